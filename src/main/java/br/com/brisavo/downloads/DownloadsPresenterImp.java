/*
 * Sorts the stored downloaded audios into four lists for the downloads screen and removes records
 * whose files are gone. loadAudio passes this presenter as the listener to a
 * DownloadsInteractorImp it creates, and that interactor calls success with the current user's
 * records. success checks each record's file on disk and tells the view, section by section, to
 * show or hide it. Deletions requested by the view and those made while sorting go through the
 * same interactor.
 */
package br.com.brisavo.downloads;

import br.com.brisavo.model.AudioModel;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownloadsPresenterImp implements DownloadsPresenter, DownloadsInteractor.onFinishedListener {

    private DownloadsView view;
    private DownloadsInteractor interactor;


    /**
     * The interactor is built here, so each presenter has its own, and it keeps a reference back
     * to this presenter.
     */
    public DownloadsPresenterImp(DownloadsView view) {
        this.view = view;
        interactor = new DownloadsInteractorImp(this);
    }

    @Override
    public void loadAudio() {
        // In DownloadsInteractorImp, success runs synchronously inside this call, and not at all
        // when MainActivity.profile is null, which leaves the view as it was.
        interactor.loadAudio(this);
    }

    @Override
    public void deleteAudio(AudioModel model) {
        // Nothing here reloads the audios or notifies the view after the delete.
        interactor.deleteAudio(model, true, this);
    }



    /**
     * A record is routed by typeDownloaded when that is set, and otherwise by getType(): true goes
     * to English, false to Japanese. In every branch a record is listed only if its file exists
     * and isAvailable() is true. A missing file deletes the record, while an existing but
     * unavailable file leaves it stored and unlisted. Example: an available ingles record with its
     * file present, a japones record whose file is missing, and an available finalizacao record
     * with its file present give one English audio and one assimilacao entry, and the japones
     * record is deleted.
     */
    @Override
    public void success(List<AudioModel> audios) {
        ArrayList<AudioModel> arrayListEnglish = new ArrayList<>();
        ArrayList<AudioModel> arrayListJapanese = new ArrayList<>();
        ArrayList<AudioModel> arrayListDiagnostico = new ArrayList<>();
        ArrayList<AudioModel> arrayListAssimilacao = new ArrayList<>();

        for (int i = 0; i < audios.size(); i++) {

            // A typeDownloaded value that matches none of the cases below is skipped: it is
            // neither listed nor deleted.
            if (audios.get(i).getTypeDownloaded() != null){
                switch (audios.get(i).getTypeDownloaded()) {
                    case "ingles":
                        File audioFileEnglish = new File(audios.get(i).getPath());
                        if(audioFileEnglish.exists() && audios.get(i).isAvailable()){
                            arrayListEnglish.add(audios.get(i));
                        }else {
                            if(!audioFileEnglish.exists()){
                                interactor.deleteAudio(audios.get(i),false,this);
                            }
                        }
                        break;
                    case "diagnostico":
                        File audioFileDiagnostico = new File(audios.get(i).getPath());
                        if(audioFileDiagnostico.exists() && audios.get(i).isAvailable()){
                            arrayListDiagnostico.add(audios.get(i));
                        }else {
                            if(!audioFileDiagnostico.exists()){
                                interactor.deleteAudio(audios.get(i),false,this);
                            }
                        }
                        break;
                    case "japones":
                        File audioFileJapones = new File(audios.get(i).getPath());
                        if(audioFileJapones.exists() && audios.get(i).isAvailable()){
                            arrayListJapanese.add(audios.get(i));
                        } else {
                            if (!audioFileJapones.exists()){
                                interactor.deleteAudio(audios.get(i),false,this);
                            }
                        }
                        break;
                    case "assimilacao":
                        File audioFileAssimilacao = new File(audios.get(i).getPath());
                        if(audioFileAssimilacao.exists() && audios.get(i).isAvailable()){
                            arrayListAssimilacao.add(audios.get(i));
                        }else {
                            if(!audioFileAssimilacao.exists()){
                                interactor.deleteAudio(audios.get(i),false,this);
                            }
                        }
                        break;
                    // finalizacao audios share the assimilacao list and section.
                    case "finalizacao":
                        File audioFileFinalizacao = new File(audios.get(i).getPath());
                        if(audioFileFinalizacao.exists() && audios.get(i).isAvailable()){
                            arrayListAssimilacao.add(audios.get(i));
                        }else {
                            if(!audioFileFinalizacao.exists()){
                                interactor.deleteAudio(audios.get(i),false,this);
                            }
                        }
                        break;
                }
            } else if (audios.get(i).getType()){
                File audioFileEnglish = new File(audios.get(i).getPath());
                if(audioFileEnglish.exists() && audios.get(i).isAvailable()){
                    arrayListEnglish.add(audios.get(i));
                }else {
                    if(!audioFileEnglish.exists()){
                        interactor.deleteAudio(audios.get(i),false,this);
                    }
                }
            }else {
                File audioFileJapanese = new File(audios.get(i).getPath());
                if(audioFileJapanese.exists() && audios.get(i).isAvailable()){
                    arrayListJapanese.add(audios.get(i));
                }else {
                    if(!audioFileJapanese.exists()){
                        interactor.deleteAudio(audios.get(i),false,this);
                    }
                }
           }
        }

        // Each section is shown or hidden on its own, so an empty section is hidden even when
        // others have audios.
        if (arrayListEnglish.isEmpty()) {
            view.hideEnglish();
        } else {
            view.showEnglishAudios(arrayListEnglish);
        }

        if (arrayListJapanese.isEmpty()) {
            view.hideJapanese();
        } else {
            view.showJapanese(arrayListJapanese);
        }

        if(arrayListDiagnostico.isEmpty()){
            view.hideDiagnostico();
        }else {
            view.showDiagnosticoAudios(arrayListDiagnostico);
        }

        if(arrayListAssimilacao.isEmpty()){
            view.hideAssimilacao();
        }else {
            view.showAssimilacao(arrayListAssimilacao);
        }

        // The empty view is added only when all four lists are empty, after every section has
        // already been hidden.
        if(arrayListEnglish.isEmpty() && arrayListJapanese.isEmpty() && arrayListDiagnostico.isEmpty() && arrayListAssimilacao.isEmpty()){
            view.showEmptyView();
        }

    }

}
