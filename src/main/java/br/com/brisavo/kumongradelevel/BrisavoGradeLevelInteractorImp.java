/*
 * Loads a student's grade levels for a course in two steps. It first reports the rows cached in
 * the default Realm. It then fetches them from the remote API, stamps each item with the course
 * and student ids, stores them and reports the refreshed query. The listener can therefore be
 * called twice for one request, both times with the same position. A failed call goes to
 * errorGetBooksByCourse, and a non-200 response goes to ParseErrorHandler with no listener
 * callback.
 */
package br.com.brisavo.kumongradelevel;

import br.com.brisavo.application.BrisavoApplication;
import br.com.brisavo.main.MainActivity;
import br.com.brisavo.model.entity.BrisavoGradeLevel;
import br.com.brisavo.model.entity.BrisavoGradeLevelBody;
import br.com.brisavo.model.entity.BrisavoGradeLevelResult;
import br.com.brisavo.utils.ParseErrorHandler;

import com.parse.ParseUser;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.net.HttpURLConnection;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BrisavoGradeLevelInteractorImp implements BrisavoGradeLevelInteractor{

    private BrisavoGradeLevelPresenter presenter;

    public BrisavoGradeLevelInteractorImp(BrisavoGradeLevelPresenter presenter){
        this.presenter = presenter;
    }

    @Override
    public void getBooksByCourse(final String profileId, final String courseId, final onFinishedListener listener, final int currentPosition) {
        final Realm realm = Realm.getDefaultInstance();
        // Filters by course id and the current profile's object id, then sorts by order and then
        // by label; the refreshed query after storing uses the same rules.
        RealmResults<BrisavoGradeLevel> dbKumons = realm.where(BrisavoGradeLevel.class).equalTo("courseId", courseId).equalTo("studentNewId", MainActivity.profile.getObjectId()).findAll().sort("order", Sort.ASCENDING, "label", Sort.ASCENDING);
        if(dbKumons != null){
            listener.successGetBooksByCourse(dbKumons,currentPosition);
        }

        // The current Parse user's session token is sent in the body with the app id and the
        // course id.
        final String sessionToken = ParseUser.getCurrentUser().getSessionToken();
        BrisavoGradeLevelBody body = new BrisavoGradeLevelBody(BrisavoApplication.getAppId(), sessionToken, courseId);


        BrisavoApplication.getApiService().getBrisavoGradeLevelByClassSubject(body).enqueue(new Callback<BrisavoGradeLevelResult>() {
            @Override
            public void onResponse(Call<BrisavoGradeLevelResult> call, Response<BrisavoGradeLevelResult> response) {
                if (response == null )
                    return;
                int statusCode = response.raw().code();
                if (statusCode == HttpURLConnection.HTTP_OK) {
                    BrisavoGradeLevelResult brisavoResult = response.body();

                    final List<BrisavoGradeLevel> kumongradelevels = brisavoResult.getResult().getKumongradelevels();
                    // A null list leaves the cache unchanged and sends no second callback.
                    if(kumongradelevels != null) {
                        for(int i = 0; i < kumongradelevels.size(); i++){
                            // The ids are stamped before storing because the cache query filters
                            // on them.
                            kumongradelevels.get(i).setCourseId(courseId);
                            kumongradelevels.get(i).setStudentNewId(MainActivity.profile.getObjectId());
                        }

                        realm.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                // insertOrUpdate overwrites items whose primary key already exists
                                // and adds the new ones. Cached rows the server no longer returns
                                // are not removed here.
                                realm.insertOrUpdate(kumongradelevels);
                                RealmResults<BrisavoGradeLevel> dbKumons = realm.where(BrisavoGradeLevel.class).equalTo("courseId", courseId).equalTo("studentNewId", MainActivity.profile.getObjectId()).findAll().sort("order", Sort.ASCENDING, "label", Sort.ASCENDING);
                                if(dbKumons != null){
                                    // Called from inside the transaction, so the listener sees the
                                    // rows just written.
                                    listener.successGetBooksByCourse(dbKumons,currentPosition);
                                }
                            }
                        });
                    }
                } else {
                    ParseErrorHandler.handleRetrofitError(response.raw().code());
                }
            }

            @Override
            public void onFailure(Call<BrisavoGradeLevelResult> call, Throwable t) {
                // Reached on network or conversion failures; only the throwable's message is
                // passed on.
                listener.errorGetBooksByCourse(t.getMessage());
            }
        });
    }
}
