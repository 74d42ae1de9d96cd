package br.com.brisavo.chooseprofile;

import br.com.brisavo.application.BrisavoApplication;
import br.com.brisavo.model.entity.DefaultBody;
import br.com.brisavo.model.entity.DefaultResult;
import br.com.brisavo.model.entity.Profile;
import br.com.brisavo.utils.BrisavoUtil;
import br.com.brisavo.utils.ParseErrorHandler;

import com.parse.ParseUser;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reports the profiles stored in Realm for the logged-in user at once, then asks the server's
 * getProfiles, stores its answer (dropping stored profiles the server no longer returns) and
 * reports the stored list again. Blocked profiles stay in the list; the adapter hides their rows.
 */
public class ChooseProfileInteractorImp implements ChooseProfileInteractor {

    private ChooseProfilePresenter presenter;

    public ChooseProfileInteractorImp(ChooseProfilePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void logout() {
        BrisavoUtil.logout();
    }

    @Override
    public void getProfiles(final boolean pullToRefresh, final onFinishedListener listener) {
        final ParseUser parseUser = ParseUser.getCurrentUser();
        if (parseUser == null || parseUser.getObjectId() == null) {
            listener.errorGetProfiles();
            return;
        }
        final String userId = parseUser.getObjectId();
        final Realm realm = Realm.getDefaultInstance();

        // Nothing stored yet leaves the progress on screen until the server answers.
        List<Profile> storedProfiles = getStoredProfiles(realm, userId);
        if (!storedProfiles.isEmpty()) {
            listener.successGetProfiles(storedProfiles, pullToRefresh);
        }

        DefaultBody body = new DefaultBody(BrisavoApplication.getAppId(), parseUser.getSessionToken());
        BrisavoApplication.getApiService().getProfiles(body).enqueue(new Callback<DefaultResult>() {
            @Override
            public void onResponse(Call<DefaultResult> call, Response<DefaultResult> response) {
                int statusCode = response.raw().code();
                if (statusCode == HttpURLConnection.HTTP_OK && response.body() != null
                        && response.body().getResult() != null
                        && response.body().getResult().getProfiles() != null) {
                    final List<Profile> profiles = response.body().getResult().getProfiles();
                    final Set<String> remoteIds = new HashSet<>();
                    for (Profile profile : profiles) {
                        // The stored profiles are looked up by user, so each one needs its userId.
                        if (profile.getUserId() == null) {
                            profile.setUserId(userId);
                        }
                        remoteIds.add(profile.getObjectId());
                    }

                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            // Copied into a plain list so deleting does not change what is iterated.
                            List<Profile> stored = new ArrayList<>(realm.where(Profile.class).equalTo("userId", userId).findAll());
                            for (Profile storedProfile : stored) {
                                if (!remoteIds.contains(storedProfile.getObjectId())) {
                                    storedProfile.deleteFromRealm();
                                }
                            }
                            realm.insertOrUpdate(profiles);
                        }
                    });

                    listener.successGetProfiles(getStoredProfiles(realm, userId), pullToRefresh);
                } else {
                    // 400 (expired session) sends the user back to login.
                    ParseErrorHandler.handleRetrofitError(statusCode);
                    listener.errorGetProfiles();
                }
            }

            @Override
            public void onFailure(Call<DefaultResult> call, Throwable t) {
                listener.errorGetProfiles();
            }
        });
    }

    /**
     * Same order as MainActivity.getCurrentProfile: grouped by type, by nickname inside each type.
     * Detached copies, so the list can be kept after this Realm instance.
     */
    private List<Profile> getStoredProfiles(Realm realm, String userId) {
        RealmResults<Profile> profiles = realm.where(Profile.class)
                .equalTo("userId", userId)
                .sort("nickname", Sort.ASCENDING)
                .findAll()
                .sort("type", Sort.ASCENDING);
        return realm.copyFromRealm(profiles);
    }
}
