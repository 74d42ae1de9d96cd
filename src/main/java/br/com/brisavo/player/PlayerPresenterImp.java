/*
 * Presents a book's lessons to the player screen. A request shows the progress indicator and goes
 * to the interactor, which answers through the onFinishedListener callbacks implemented here. Both
 * success callbacks hide the indicator and match each track level to the audio entries by lesson
 * id. Each matched track's downloaded flag is set in a Realm write transaction, based on whether
 * its audio file is on disk, before the list goes to the view. Lesson progress is saved by adding
 * the time since the lesson started to the total kept by the application's music service.
 */
package br.com.brisavo.player;

import br.com.brisavo.application.BrisavoApplication;
import br.com.brisavo.model.AudioModel;
import br.com.brisavo.model.entity.TrackLevel;
import br.com.brisavo.utils.BrisavoUtil;

import io.realm.Realm;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class PlayerPresenterImp implements PlayerPresenter, PlayerInteractor.onFinishedListener {

    private PlayerView view;

    private PlayerInteractor interactor;

    /**
     * The interactor gets this presenter as its finished listener, so its results come back
     * through the success and error callbacks below.
     */
    public PlayerPresenterImp(PlayerView view) {
        this.view = view;
        interactor = new PlayerInteractorImp(this);

    }

    @Override
    public void getStudentLessonsByBook(String studentIdString, String bookId) {
        view.showProgress();
        // This presenter is passed again as the callback target for this request.
        interactor.getStudentLessonsByBook(studentIdString,bookId,this);
    }

    @Override
    public void errorGetStudentLessonsByBook(String errorMessage) {
        // Progress is hidden before the error is shown, so the indicator does not stay up after a
        // failed load.
        view.hideProgress();
        view.errorGetStudentLessonsByBook(errorMessage);
    }


    @Override
    public void logout() {
        BrisavoUtil.logout();
    }


    @Override
    public void successGetStudentLessonsByBook(List<TrackLevel> trackLevelList, List<AudioModel> audioModelList) {
        view.hideProgress();

        // A Realm instance is opened here and closed once the flags are written.
        Realm realm = Realm.getDefaultInstance();



            // Every track is compared with every audio entry, so the work grows as tracks times
            // entries. A track matched by several entries keeps the flag set by the last one.
            for (int i = 0; i < trackLevelList.size(); i++) {
                for (int j = 0; j < audioModelList.size(); j++) {
                    if (trackLevelList.get(i).getTrackLevel().getObjectId().equals(audioModelList.get(j).getLessonId())) {
                        File audioFile = new File(audioModelList.get(j).getPath());
                        // Here only the file's existence decides the flag; the entry's
                        // availability is not checked as it is in the remote path.
                        if (audioFile.exists()) {
                            // i is copied to an effectively final local so the anonymous
                            // transaction can capture it.
                            int trackIndex = i;
                            realm.executeTransaction(new Realm.Transaction() {
                                @Override
                                public void execute(Realm realm) {
                                    TrackLevel trackLevel = trackLevelList.get(trackIndex);
                                    trackLevel.getMetadata().setDownloaded(true);
                                    // insertOrUpdate writes the changed track level back into
                                    // Realm, creating the row if it is absent.
                                    realm.insertOrUpdate(trackLevel);
                                }
                            });
                        } else {
                            int trackIndex = i;
                            realm.executeTransaction(new Realm.Transaction() {
                                @Override
                                public void execute(Realm realm) {
                                    TrackLevel trackLevel = trackLevelList.get(trackIndex);
                                    trackLevel.getMetadata().setDownloaded(false);
                                    realm.insertOrUpdate(trackLevel);
                                }
                            });
                        }
                    }
                }
        }
        realm.close();
        // The view receives the same list objects whose flags were just set.
        view.successGetStudentLessonsByBook(trackLevelList);
    }

    @Override
    public void successGetStudentLessonsByBookRemote(List<TrackLevel> trackLevelList, List<AudioModel> audioModelList) {

        view.hideProgress();

        Realm realm = Realm.getDefaultInstance();

        // A null audio list skips matching, so every flag stays as received.
        if(audioModelList != null) {
            for (int i = 0; i < trackLevelList.size(); i++) {
                for (int j = 0; j < audioModelList.size(); j++) {
                    if (trackLevelList.get(i).getTrackLevel().getObjectId().equals(audioModelList.get(j).getLessonId())) {
                        File audioFile = new File(audioModelList.get(j).getPath());
                        // A track counts as downloaded only if its file exists and the entry
                        // reports itself available. For example, a file on disk whose entry is
                        // unavailable sets false.
                        if (audioFile.exists() && audioModelList.get(j).isAvailable()) {
                            int trackIndex = i;
                            realm.executeTransaction(new Realm.Transaction() {
                                @Override
                                public void execute(Realm realm) {
                                    TrackLevel trackLevel = trackLevelList.get(trackIndex);
                                    // Unlike the local path, the track is not passed to
                                    // insertOrUpdate; the flag is only changed on the object
                                    // inside the transaction.
                                    trackLevel.getMetadata().setDownloaded(true);
                                }
                            });
                        } else {
                            int trackIndex = i;
                            realm.executeTransaction(new Realm.Transaction() {
                                @Override
                                public void execute(Realm realm) {
                                    TrackLevel trackLevel = trackLevelList.get(trackIndex);
                                    trackLevel.getMetadata().setDownloaded(false);
                                }
                            });
                        }
                    }
                }
            }
        }
        realm.close();

        view.successGetStudentLessonsByBookRemote(trackLevelList);


    }    @Override
    public void saveLessonProgress(String trackLevelId, double progress, String streamingType, PlayerInteractor.ErrorObjectId errorObjectId) {
        // Elapsed time since the lesson started is truncated to whole seconds, so a start 90,500
        // ms ago gives 90.
        long elapsedTimeinSec = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis() - BrisavoApplication.musicSrvNew.getInitialTimeLesson());
        // The stored total is added as is, so with 90 above and a total of 120 the interactor
        // receives 210.
        elapsedTimeinSec += BrisavoApplication.musicSrvNew.getTotalTimeLesson();
        interactor.saveLessonProgress(trackLevelId,progress,elapsedTimeinSec,streamingType,errorObjectId);
    }


}
