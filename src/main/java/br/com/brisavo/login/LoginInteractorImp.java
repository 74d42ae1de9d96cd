/*
 * Signs a user in through the Parse cloud function logIn, adopts the returned session and turns
 * the response into Profile and ClassSubject objects. On success it tells the listener at once,
 * while an asynchronous Realm transaction writes the profiles, and the user when no User row
 * exists yet. Every failure path closes the Realm instance opened at the start and reports a
 * message. After a success it fetches notifications grouped by month, counts the unread ones,
 * stores that count in preferences and shows it as a launcher badge.
 */
package br.com.brisavo.login;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import br.com.brisavo.application.BrisavoApplication;
import br.com.brisavo.model.entity.ClassSubject;
import br.com.brisavo.model.entity.NotificationUser;
import br.com.brisavo.model.entity.NotificationsByMonth;
import br.com.brisavo.model.entity.Profile;
import br.com.brisavo.model.entity.User;
import br.com.brisavo.shared_store.SharedStoreManager;
import br.com.brisavo.utils.BrisavoUtil;
import br.com.brisavo.utils.ParseErrorHandler;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.parse.FunctionCallback;
import com.parse.LogInCallback;
import com.parse.ParseCloud;
import com.parse.ParseException;
import com.parse.ParseUser;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

import me.leolin.shortcutbadger.ShortcutBadger;

//This class is intended to perform the backend communications with the server
public class LoginInteractorImp implements LoginInteractor {

    private LoginPresenter presenter;

    public LoginInteractorImp(LoginPresenter loginPresenter) {
        this.presenter = loginPresenter;
    }

    //Performs the login request and stores the returned profiles and user
    //If any error occurs, it is reported to the listener
    @Override
    public void login(final String login, String password, final LoginInteractor.onFinishedListener listener) {
        // Opened on the calling thread and closed on whichever path ends the attempt: a cloud
        // error, a session error, an empty profile list or the end of the write transaction.
        final Realm realm = Realm.getDefaultInstance();
        // Concurrent, because the token callback below may add to it while the cloud call reads it.
        ConcurrentHashMap<String, Object> parametros = new ConcurrentHashMap<>();

        parametros.put("convertObject", false);
        parametros.put("login", login);
        parametros.put("password", password);

        // Nothing waits for this task before the cloud call below is issued, so installationId is
        // part of the request only when the token arrives first; a failed fetch only logs and
        // leaves it out.
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(Task<String> task) {
                        if (!task.isSuccessful()) {
                            Log.w("ContentValues", "Fetching FCM registration token failed", task.getException());
                            return;
                        }

                        // Get new FCM registration token
                        String token = task.getResult().split(":")[0];
                        // Keeps the part of the token before its first colon, so "abc:xyz" gives
                        // "abc"; a token without a colon is kept whole.
                        parametros.put("installationId", token);
                    }
                });

        Log.d("login", login);
        ParseCloud.callFunctionInBackground("logIn", parametros, new FunctionCallback<HashMap<String, Object>>() {
            @Override
            public void done(final HashMap<String, Object> result, ParseException e) {
                if(e == null){
                    // The result must hold a user map; its sessionToken is stored in
                    // SharedStoreManager and also used to make that user the current Parse user.
                    final HashMap<String, Object> userHashMap = (HashMap<String, Object>) result.get("user");
                    final ArrayList<HashMap<String, Object>> profiles = (ArrayList<HashMap<String, Object>>) result.get("profiles");
                    SharedStoreManager.INSTANCE.setSessionToken((String) userHashMap.get("sessionToken"));
                    ParseUser.becomeInBackground((String) userHashMap.get("sessionToken"), new LogInCallback() {
                        @Override
                        public void done(ParseUser parseUser, ParseException e) {
                            if (e != null) {
                                realm.close();
                                ParseErrorHandler.handleParseError(e);
                                listener.errorLogin(e.getMessage());
                            } else if (profiles == null || profiles.isEmpty()) {
                                // A valid session with no profiles still counts as a failure, and
                                // the empty message makes the presenter show the invalid-login
                                // error rather than the network one.
                                realm.close();
                                // No exception here, so report a generic login error
                                listener.errorLogin("");
                            }else{
                                // Each profile map must carry a boolean blocked and lists under
                                // classsubjects and testssubjects, because these are unboxed and
                                // iterated without null checks.
                                final RealmList<Profile> realmProfiles = new RealmList<>();
                                for (int i = 0; i < profiles.size(); i++) {
                                    HashMap<String, Object> profileMap = profiles.get(i);
                                    RealmList<ClassSubject> classSubjectRealmList = createClassSubjectRealmList((ArrayList<Object>) profileMap.get("classsubjects"));
                                    RealmList<ClassSubject> testSubjectRealmList = createClassSubjectRealmList((ArrayList<Object>) profileMap.get("testssubjects"));
                                    Profile profile = new Profile((boolean) profileMap.get("blocked"), (String) profileMap.get("color"), (String) profileMap.get("nickname"), (String) profileMap.get("photo"), (String) profileMap.get("objectId"), classSubjectRealmList, testSubjectRealmList, (String) profileMap.get("userId"), (String) profileMap.get("type"), (String) profileMap.get("pin"));
                                    Log.d("teste11", profile.getObjectId());
                                    Log.d("teste12", profile.getClassSubjects().toString());
                                    realmProfiles.add(profile);
                                    // The flag is rewritten on every pass with the same value. A
                                    // single profile becomes BrisavoApplication.currentProfile
                                    // with onlyOne true; with three profiles the flag is set false
                                    // three times and no current profile is chosen.
                                    if (profiles.size() <= 1) {
                                        BrisavoApplication.currentProfile = profile;
                                        BrisavoUtil.setOnlyOne(true);
                                    } else {
                                        BrisavoUtil.setOnlyOne(false);
                                    }
                                }
                                // The transaction is asynchronous, so successLogin runs before
                                // profiles and user are actually saved to the database; the
                                // instance is closed once the transaction has completed.
                                realm.executeTransactionAsync(new Realm.Transaction() {
                                    @Override
                                    public void execute(Realm realm) {
                                        realm.insertOrUpdate(realmProfiles);
                                        // An existing User row is left as it is; only when none
                                        // exists is one built from the user map, serialized back
                                        // to JSON.
                                        User u = realm.where(User.class).findFirst();
                                        if (u == null) {
                                            Gson gson = new GsonBuilder().create();
                                            realm.createObjectFromJson(User.class, gson.toJson(userHashMap));
                                        }
                                    }
                                }, realm::close);
                                listener.successLogin(realmProfiles);
                                // Runs after the listener has been told of the success, and its
                                // outcome never reaches the listener.
                                getNotificationsCount();
                            }
                        }
                    });
                }else{
                    realm.close();
                    ParseErrorHandler.handleParseError(e);
                    listener.errorLogin(e.getMessage());
                }
            }
        });

    }

    /**
     * Turns each element, which must be a map, into a ClassSubject from its name, color, objectId
     * and blocked keys; an empty list gives an empty RealmList.
     */
    private RealmList<ClassSubject> createClassSubjectRealmList(ArrayList<Object> result){
        RealmList<ClassSubject> returnValue = new RealmList<>();
        for(int j = 0; j<result.size(); j++){
            HashMap<String, Object> subjectMap = (HashMap<String, Object>) result.get(j);
            returnValue.add(new ClassSubject((String)subjectMap.get("name"),(String)subjectMap.get("color"),(String)subjectMap.get("objectId"),(boolean)subjectMap.get("blocked")));
        }
        return returnValue;
    }

    public void getNotificationsCount() {
        // Does nothing without a current Parse user, and asks the server only when the stored
        // count is 0, so a nonzero stored count is kept and the badge is not refreshed here.
        if(ParseUser.getCurrentUser() != null) {
            SharedPreferences sharedPref = BrisavoApplication.getAppContext().getSharedPreferences(
                    "numNotificacoes", Context.MODE_PRIVATE);

            long count = sharedPref.getInt("numNotificacoes", 0);
            if (count == 0) {
                HashMap<String, Object> params = new HashMap<>();
                params.put("convertObject", true);

                ParseCloud.callFunctionInBackground("getUserNotificationsByMonth", params,
                        new FunctionCallback<HashMap<String, Object>>() {
                            @Override
                            public void done(HashMap<String, Object> result, ParseException e) {
                                // On error nothing is stored, so the count stays 0 and the next
                                // call fetches again.
                                if (e == null) {
                                    // Flattens the months into one list: a header entry for each
                                    // month, followed by one entry for each of its notifications.
                                    // Two months with 2 and 1 notifications give 5 entries.
                                    ArrayList<HashMap<String, Object>> notificationsByMonth = (ArrayList<HashMap<String, Object>>) result.get("notificationsByMonth");

                                    SharedPreferences.Editor editor = sharedPref.edit();

                                    ArrayList<NotificationsByMonth> notifications = new ArrayList<>();
                                    for (int i = 0; i < notificationsByMonth.size(); i++) {
                                        HashMap<String, Object> notification = notificationsByMonth.get(i);
                                        String month = (String) notification.get("month");
                                        notifications.add(new NotificationsByMonth(month, null));

                                        ArrayList<NotificationUser> userNotifications = (ArrayList<NotificationUser>) notification.get("userNotifications");
                                        for (int j = 0; j < userNotifications.size(); j++) {
                                            notifications.add(new NotificationsByMonth(null, userNotifications.get(j)));
                                        }
                                    }

                                    int unreadNotifications = getUnreadNotifications(notifications);

                                    editor.putInt("numNotificacoes", unreadNotifications);
                                    editor.apply();
                                }
                            }
                        });
            }
        }
    }

    /**
     * Counts entries that are not headers and whose notification is unread, then sets the launcher
     * badge to that number, or removes it at 0. For the entries header, unread, read, header,
     * unread it returns 2.
     */
    public int getUnreadNotifications(ArrayList<NotificationsByMonth> notificationsByMonth){
        int unreadNotifications = 0;

        for(int i=0; i < notificationsByMonth.size(); i++){
            NotificationsByMonth n = notificationsByMonth.get(i);
            if(!n.isHeader() && !n.getNotificationUser().getRead()){
                unreadNotifications++;
            }
        }

        if(unreadNotifications == 0){
            ShortcutBadger.removeCount(BrisavoApplication.getAppContext());
        } else {
            ShortcutBadger.applyCount(BrisavoApplication.getAppContext(), unreadNotifications);
        }

        return unreadNotifications;
    }
 }
