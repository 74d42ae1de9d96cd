/*
 * Callbacks the presenter uses to fill or hide each of the four download sections and to show the
 * empty state when none of them has audios.
 */
package br.com.brisavo.downloads;

import br.com.brisavo.model.AudioModel;

import java.util.ArrayList;

public interface DownloadsView {

        void showEnglishAudios(ArrayList<AudioModel> audios);

    void showJapanese(ArrayList<AudioModel> audios);

    void hideJapanese();

        void hideEnglish();

    void showDiagnosticoAudios(ArrayList<AudioModel> audioModelArrayList);

    void showAssimilacao(ArrayList<AudioModel> audioModelArrayList);

    void hideDiagnostico();

    void hideAssimilacao();

    void showEmptyView();

}
