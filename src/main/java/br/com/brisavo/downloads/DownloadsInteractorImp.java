package br.com.brisavo.downloads;

import android.util.Log;

import br.com.brisavo.main.MainActivity;
import br.com.brisavo.model.AudioModel;

import io.realm.Realm;
import io.realm.RealmResults;

/**
 * Realm-backed interactor; each load opens the default Realm instance and keeps it in the realm
 * field, closing the one the previous load kept; a delete uses its own instance and closes it.
 */
public class DownloadsInteractorImp implements DownloadsInteractor {

    private DownloadsPresenter presenter;
    private Realm realm;


    public DownloadsInteractorImp(DownloadsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void loadAudio(onFinishedListener listener) {
        Realm previous = realm;
        realm = Realm.getDefaultInstance();
        // Closed only once the new instance is open, so the audios already shown stay valid.
        if (previous != null) previous.close();
        RealmResults<AudioModel> results;
        // With no profile set, nothing is loaded and the listener is never called, so the view
        // keeps its current state.
        if (MainActivity.profile != null) {
            results = realm.where(AudioModel.class).equalTo("user", MainActivity.profile.getObjectId()).findAll();
            if(results != null){
                // The listener gets the live RealmResults, not a copy.
                listener.success(results);
            }else {
                Log.d("download", "cant retrieve downloads");
            }
        }
    }

    @Override
    public void deleteAudio(final AudioModel audioModel, boolean isJapanese, onFinishedListener listener) {
        Realm realm = Realm.getDefaultInstance();
        // The transaction runs synchronously on the calling thread; audioModel must belong to this
        // Realm and still be valid, or deleteFromRealm throws.
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                audioModel.deleteFromRealm();
            }
        });
        realm.close();
    }
}
