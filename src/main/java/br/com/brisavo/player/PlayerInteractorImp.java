/*
 * Loads a grade level's lessons and saves lesson progress for the player. getStudentLessonsByBook
 * first answers from the local Realm database, then asks the server through Retrofit, upserts the
 * reply and reports again. It then deletes local lessons that the reply no longer lists.
 * saveLessonProgress sends progress to a Parse cloud function; on success it mirrors the
 * percentage into the matching local AudioModel, and on failure it appends a log entry to a single
 * stored LogBatch. Realm's asynchronous transactions deliver their success callbacks on the
 * calling thread, so that thread needs a Looper.
 */
package br.com.brisavo.player;

import android.os.Build;
import android.util.Log;

import br.com.brisavo.application.BrisavoApplication;
import br.com.brisavo.main.MainActivity;
import br.com.brisavo.model.AudioModel;
import br.com.brisavo.model.entity.BatchModel;
import br.com.brisavo.model.entity.LogBatch;
import br.com.brisavo.model.entity.Profile;
import br.com.brisavo.model.entity.TrackLevel;
import br.com.brisavo.model.entity.TrackLevelBody;
import br.com.brisavo.model.entity.TrackLevelResult;
import br.com.brisavo.utils.ParseErrorHandler;

import com.parse.FunctionCallback;
import com.parse.ParseCloud;
import com.parse.ParseException;
import com.parse.ParseUser;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PlayerInteractorImp implements PlayerInteractor {
    private PlayerPresenter presenter;

    public PlayerInteractorImp(PlayerPresenter pr) {
        this.presenter = pr;
    }

    @Override
    public void getStudentLessonsByBook(String profileId, String gradeLevelId, onFinishedListener listener) {

        // Opened here and reused inside the later callbacks, so it must stay open until they have
        // run.
        Realm realm = Realm.getDefaultInstance();
        // Queried before anything is written, so it holds the lessons stored by earlier loads,
        // which the cleanup after the server reply compares against the reply.
        RealmResults<TrackLevel> localLessonModel = realm.where(TrackLevel.class).equalTo("gradelevelId", gradeLevelId).findAll();

        // Runs on a background thread with its own Realm instance, which is why the query is
        // repeated there instead of using localLessonModel.
        realm.executeTransactionAsync(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmResults<TrackLevel> lessons = realm.where(TrackLevel.class).equalTo("gradelevelId", gradeLevelId).findAll();
                for (int i = 0; i < lessons.size(); i++){
                    // Every stored lesson of this grade level is marked not downloaded before the
                    // local result is reported.
                    lessons.get(i).getMetadata().setDownloaded(false);
                }

            }
        }, new Realm.Transaction.OnSuccess() {
            @Override
            public void onSuccess() {
                RealmResults<AudioModel> results = null;
                // Audio models are read only when MainActivity has a profile; otherwise results
                // stays null.
                if (MainActivity.profile != null){
                    results = realm.where(AudioModel.class).equalTo("available", true).findAll();
                }
                RealmResults<TrackLevel> localTrackLevels = realm.where(TrackLevel.class).equalTo("gradelevelId", gradeLevelId).findAll();
                // copyFromRealm hands the listener detached objects that stay usable after this
                // Realm changes or closes.
                listener.successGetStudentLessonsByBook(realm.copyFromRealm(localTrackLevels), realm.copyFromRealm(results));
            }
        });

        String langAcronym;
        // Android N added a locale list, while older versions expose a single locale, so each
        // branch reads the first language and upper-cases it.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            langAcronym = BrisavoApplication.getAppContext().getResources().getConfiguration().getLocales().get(0).getLanguage().toUpperCase();
        } else {
            langAcronym = BrisavoApplication.getAppContext().getResources().getConfiguration().locale.getLanguage().toUpperCase();
        }
        // Only Spanish is passed through, and every other language is sent as PT. For example, a
        // device set to en yields EN, which becomes PT, while es stays ES.
        if (!langAcronym.equals("ES")) {
            langAcronym = "PT";
        }

        TrackLevelBody body;
        // Without a logged-in Parse user, the request goes out with an empty session token.
        if (ParseUser.getCurrentUser() != null) {
            body = new TrackLevelBody(BrisavoApplication.getAppId(), ParseUser.getCurrentUser().getSessionToken(), gradeLevelId, profileId, langAcronym);
        } else {
            body = new TrackLevelBody(BrisavoApplication.getAppId(), "", gradeLevelId, profileId, langAcronym);
        }


        Call<TrackLevelResult> call = BrisavoApplication.getApiService().getTrackLevelProfiles(body);
        // The request is queued right after the local transaction, so the local and remote
        // callbacks may reach the listener in either order.
        call.enqueue(new Callback<TrackLevelResult>() {
            @Override
            public void onResponse(Call<TrackLevelResult> call, Response<TrackLevelResult> response) {
                if(response!=null) {
                    // Only HTTP 200 is treated as success. Any other code goes to
                    // ParseErrorHandler, and a failed request reaches onFailure, which does
                    // nothing.
                    if (response.raw().code() == 200) {
                        final List<TrackLevel> trackLevels = response.body().getResult().getTrackLevels();
                        realm.executeTransactionAsync(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                for (int i = 0; i < trackLevels.size(); i++){

                                    // The key joins the grade level id and the lesson's object id,
                                    // so the same lesson under two grade levels gets two different
                                    // keys. For example, grade g1 and lesson abc give the key
                                    // g1abc.
                                    trackLevels.get(i).setKey(gradeLevelId+trackLevels.get(i).getTrackLevel().getObjectId());

                                    // Server rows are also stored as not downloaded, matching the
                                    // local reset above.
                                    trackLevels.get(i).getMetadata().setDownloaded(false);
                                }
                                // Written once all rows have their keys.
                                realm.insertOrUpdate(trackLevels);

                            }
                        }, new Realm.Transaction.OnSuccess() {
                            @Override
                            public void onSuccess() {
                                RealmResults<AudioModel> results = null;
                                if (MainActivity.profile != null ){
                                    results = realm.where(AudioModel.class).equalTo("available", true).findAll();
                                }
                                // Only rows with a key are reported, which leaves out any stored
                                // rows of this grade level that lack one.
                                RealmResults<TrackLevel> remoteLocalTrackLevels = realm.where(TrackLevel.class).equalTo("gradelevelId", gradeLevelId).isNotNull("key").findAll();

                                if (results == null) {
                                    listener.successGetStudentLessonsByBookRemote(realm.copyFromRealm(remoteLocalTrackLevels), null);
                                } else {
                                    listener.successGetStudentLessonsByBookRemote(realm.copyFromRealm(remoteLocalTrackLevels), results);
                                }

                                // Deletes local lessons from the earlier snapshot that are absent
                                // from this server reply, looking at their keys; backwards, as
                                // deleting shrinks the live results.
                                List<String> replyKeys = new ArrayList<>();
                                // Keys were set on these same objects in the transaction above, so
                                // they are available here.
                                for (TrackLevel trackLevel : trackLevels) {
                                    replyKeys.add(trackLevel.getKey());
                                }
                                if (localLessonModel != null) {
                                    // Runs synchronously on this thread, because localLessonModel
                                    // belongs to the outer Realm and cannot be used from a
                                    // background transaction.
                                    realm.executeTransaction(new Realm.Transaction() {
                                        @Override
                                        public void execute(Realm realm) {
                                            for (int i = localLessonModel.size() - 1; i >= 0; i--){
                                                if (!replyKeys.contains(localLessonModel.get(i).getKey())){
                                                    localLessonModel.get(i).deleteFromRealm();
                                                }
                                            }
                                        }
                                    });
                                }
                            }
                        });

                    } else {
                        ParseErrorHandler.handleRetrofitError(response.raw().code());
                    }
                }

            }

            @Override
            public void onFailure (Call <TrackLevelResult> call, Throwable t){
            }
        });
    }

    @Override
    public void saveLessonProgress(final String objectId, final double progress, final long currentPosition, final String streamType, final ErrorObjectId listener) {
        // The interface names these trackLevelId, currentPosition and streamingType; they reach
        // the server as trackLevelId, progress, seconds and event.
        HashMap<String, Object> params = new HashMap<>();
        params.put("trackLevelId", objectId);
        params.put("progress", progress);
        params.put("seconds", currentPosition);
        params.put("event", streamType);

        ParseCloud.callFunctionInBackground("saveTrackLevelProgress", params, new FunctionCallback<Object>() {
            @Override
            public void done(Object object, ParseException e) {
                if (e == null) {
                    // The current profile must be non-null here, as its object id is read without
                    // a check. A profile without an id is reported through errorGetObjectId
                    // instead of updating anything.
                    Profile profile = MainActivity.getCurrentProfile();
                    if (profile.getObjectId() != null){
                        Realm realm = Realm.getDefaultInstance();
                        Log.e("saving", objectId+ " - " +currentPosition);
                        // Local audio rows are keyed per profile as trackLevelId/profileId, so
                        // lesson t1 for profile p9 is looked up as t1/p9; no match means nothing
                        // is updated.
                        final AudioModel audioModel = realm.where(AudioModel.class).equalTo("objectId", objectId+"/"+profile.getObjectId()).findFirst();
                        if (audioModel != null){
                            realm.executeTransaction(new Realm.Transaction() {
                                @Override
                                public void execute(Realm realm) {
                                    audioModel.setPercentage(progress);
                                    // Only the percentage changes; the position in seconds is sent
                                    // to the server but not stored locally.
                                    realm.insertOrUpdate(audioModel);
                                }
                            });

                        }
                        // Each Realm instance opened in this callback is closed after its
                        // synchronous transactions finish.
                        realm.close();


                    } else {
                        listener.errorGetObjectId();
                    }

                } else {
                    // The server call failed, so the progress is kept locally as a log entry
                    // instead.
                    Log.d("player", "couldnt save progress");

                    Realm realm = Realm.getDefaultInstance();
                    // Failed saves are queued in one LogBatch: the first stored batch is reused if
                    // there is one, otherwise newLogBatch is filled and inserted.
                    final LogBatch logBatch = realm.where(LogBatch.class).findFirst();

                    final LogBatch newLogBatch = new LogBatch();
                    newLogBatch.setLogBatch(new BatchModel());

                    if (logBatch == null){
                        realm.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                newLogBatch.setApplicationId("1");
                                br.com.brisavo.model.entity.Log log = new br.com.brisavo.model.entity.Log(objectId, progress, currentPosition, streamType, new Date());
                                // Each of the three lists is created on first use, so the add
                                // below never hits a null list.
                                if (newLogBatch.getLogBatch().getDownload() == null){
                                    newLogBatch.getLogBatch().setDownload(new RealmList<br.com.brisavo.model.entity.Log>());
                                }
                                if (newLogBatch.getLogBatch().getSaveDownload() == null){
                                    newLogBatch.getLogBatch().setSaveDownload(new RealmList<br.com.brisavo.model.entity.Log>());
                                }
                                if (newLogBatch.getLogBatch().getStreaming() == null){
                                    newLogBatch.getLogBatch().setStreaming(new RealmList<br.com.brisavo.model.entity.Log>());
                                }

                                // The event type picks the list case-insensitively. A null or
                                // unrecognised type still writes the batch, but the new Log is
                                // added to no list.
                                if (streamType != null) {
                                    switch (streamType.toUpperCase()) {
                                        case "STREAMING":
                                            newLogBatch.getLogBatch().getStreaming().add(log);
                                            break;
                                        case "DOWNLOAD":
                                            newLogBatch.getLogBatch().getDownload().add(log);
                                            break;
                                        case "SAVEDOWNLOAD":
                                            newLogBatch.getLogBatch().getSaveDownload().add(log);
                                            break;
                                    }
                                }
                                realm.insertOrUpdate(newLogBatch);
                            }
                        });
                    } else {
                        realm.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                br.com.brisavo.model.entity.Log log = new br.com.brisavo.model.entity.Log(objectId, progress, currentPosition, streamType, new Date());

                                // Applies the same lazy list setup and routing as for a new batch
                                // to the stored one, inside the transaction so its changes are
                                // saved.
                                if (logBatch.getLogBatch().getDownload() == null){
                                    logBatch.getLogBatch().setDownload(new RealmList<br.com.brisavo.model.entity.Log>());
                                }
                                if (logBatch.getLogBatch().getSaveDownload() == null){
                                    logBatch.getLogBatch().setSaveDownload(new RealmList<br.com.brisavo.model.entity.Log>());
                                }
                                if (logBatch.getLogBatch().getStreaming() == null){
                                    logBatch.getLogBatch().setStreaming(new RealmList<br.com.brisavo.model.entity.Log>());
                                }

                                if (streamType != null) {
                                    switch (streamType.toUpperCase()) {
                                        case "STREAMING":
                                            logBatch.getLogBatch().getStreaming().add(log);
                                            break;
                                        case "DOWNLOAD":
                                            logBatch.getLogBatch().getDownload().add(log);
                                            break;
                                        case "SAVEDOWNLOAD":
                                            logBatch.getLogBatch().getSaveDownload().add(log);
                                            break;
                                    }
                                }

                                realm.insertOrUpdate(logBatch);
                            }
                        });
                    }
                    realm.close();
                }
            }
        });
    }
}
