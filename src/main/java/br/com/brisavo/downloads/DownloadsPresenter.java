/*
 * Requests a view makes to list downloaded audios or delete one.
 */
package br.com.brisavo.downloads;

import br.com.brisavo.model.AudioModel;

public interface DownloadsPresenter {
    void loadAudio();
    void deleteAudio(AudioModel model);

}
