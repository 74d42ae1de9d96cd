package br.com.brisavo.downloads;

import br.com.brisavo.model.AudioModel;

import java.util.List;

/**
 * Loads and deletes downloaded audio records, reporting loaded lists through onFinishedListener.
 */
public interface DownloadsInteractor {
      interface onFinishedListener{
         void success(List<AudioModel> audios);
      }

      void loadAudio(onFinishedListener listener);
      /**
       * isJapanese and listener are accepted, but DownloadsInteractorImp ignores both.
       */
      void deleteAudio(AudioModel audioModel, boolean isJapanese, onFinishedListener listener);
}
