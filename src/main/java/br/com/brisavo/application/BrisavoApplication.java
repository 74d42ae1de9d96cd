package br.com.brisavo.application;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.IBinder;

import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDex;

import br.com.brisavo.R;
import br.com.brisavo.application.lifecycle.LifeCycleListener;
import br.com.brisavo.model.Notification;
import br.com.brisavo.model.entity.NotificationUser;
import br.com.brisavo.model.entity.NotificationsByMonth;
import br.com.brisavo.model.entity.Profile;
import br.com.brisavo.model.remote.ApiInterface;
import br.com.brisavo.model.remote.ApiBrisavo;
import br.com.brisavo.shared_store.SharedStoreManager;

import com.androidnetworking.AndroidNetworking;
import com.parse.FunctionCallback;
import com.parse.Parse;
import com.parse.ParseCloud;
import com.parse.ParseException;
import com.parse.ParseObject;
import com.parse.ParseUser;

import io.github.inflationx.calligraphy3.CalligraphyConfig;
import io.github.inflationx.calligraphy3.CalligraphyInterceptor;
import io.github.inflationx.viewpump.ViewPump;
import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.io.File;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;

import kotlin.Unit;

import me.leolin.shortcutbadger.ShortcutBadger;

public class BrisavoApplication extends Application {

    private static ApiInterface apiService;
    private static Context appContext;
    public static Realm realm;
    private static String appDir;
    public static Boolean hasOnlyOne = false;
    public static Profile currentProfile;
    private static String appId = "YOUR_PARSE_APPLICATION_ID";
    public static boolean isTest = false;
    public static boolean isAutenticated = true;
    public static Activity mCurrentActivity = null;
    public static String manufacturer;
    public static String deviceType;
    public static String model;
    public static String version;
    private static String server = System.getProperty("brisavo.server", "http://audiobook-api.example/use/");
    public static Boolean isOnBackground = false;
    public static MusicService musicSrv;
    public static MusicServiceNew musicSrvNew;
    public static boolean musicSrvIsConnected = false;
    private static Intent playIntent;
    private static boolean musicBound = false;


    public static ApiInterface getApiService() {
        return apiService;
    }

    public static String getAppId() {
        return appId;
    }

    /**
     * The Parse server URL, also the Retrofit base URL; the system property brisavo.server
     * overrides the default.
     */
    public static String getServer() {
        return server;
    }


    public static Context getAppContext() {
        return appContext;
    }

    public static Activity getCurrentActivity() {
        return mCurrentActivity;
    }

    public void setCurrentActivity(Activity mCurrentActivity) {
        BrisavoApplication.mCurrentActivity = mCurrentActivity;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();


        SharedStoreManager.INSTANCE.init(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(LifeCycleListener.Companion.getLifeCycleListener(this::onAppInBackground,this::onAppResumed));

        ParseObject.registerSubclass(Notification.class);
        ParseObject.registerSubclass(NotificationUser.class);
        Parse.initialize(new Parse.Configuration.Builder(this).applicationId(appId).enableLocalDataStore().clientKey(null).server(server).build());
        version = Build.VERSION.RELEASE;
        manufacturer = Build.MANUFACTURER;
        deviceType = "android";
        model = android.os.Build.MODEL;
        ViewPump.init(ViewPump.builder().addInterceptor(new CalligraphyInterceptor(new CalligraphyConfig.Builder().setDefaultFontPath("fonts/Calibri.ttf").setFontAttrId(R.attr.fontPath).build())).build());
        apiService = ApiBrisavo.getConnection().create(ApiInterface.class);
        Realm.init(this);

        byte[] key = new byte[64];
        new SecureRandom().nextBytes(key);

        RealmConfiguration config = new RealmConfiguration.Builder()
                .allowQueriesOnUiThread(true)
                .allowWritesOnUiThread(true)
                .deleteRealmIfMigrationNeeded()
                .build();
        Realm.setDefaultConfiguration(config);

        try {
            realm = Realm.getDefaultInstance();
        } catch (Exception e) {
            realm = Realm.getInstance(config);
        }

        MultiDex.install(this);
        appDir = getCacheDir().getAbsolutePath() + "/";
        new File(appDir).mkdirs();
        AndroidNetworking.initialize(getAppContext());
        startMusicService();
        getNotificationsCount();
    }

    private Unit onAppInBackground(){
        isOnBackground = true;
        return Unit.INSTANCE;
    }

    private Unit onAppResumed(){
        isOnBackground = false;
        return Unit.INSTANCE;
    }

    @Override
    public void onTerminate() {
        realm.close();
        super.onTerminate();
    }


    public static void startMusicService(){
        try{
            if (playIntent == null) {
                playIntent = new Intent(appContext, MusicServiceNew.class);
                appContext.bindService(playIntent, musicConnection, Context.BIND_AUTO_CREATE);
                appContext.startService(playIntent);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private static ServiceConnection musicConnection = new ServiceConnection(){
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            if (service instanceof MusicServiceNew.MusicBinder) {
                MusicServiceNew.MusicBinder binder = (MusicServiceNew.MusicBinder) service;
                musicSrvNew = binder.getService();
                musicSrvIsConnected = true;
                musicBound = true;
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            musicBound = false;
            musicSrvIsConnected = false;
        }
    };

    public static String getAppDir() {
        return appDir;
    }

    public void  getNotificationsCount(){
        if(ParseUser.getCurrentUser()!=null) {
            SharedPreferences sharedPref = getSharedPreferences("numNotificacoes", Context.MODE_PRIVATE);
            HashMap<String, Object> params = new HashMap<>();
            params.put("convertObject",true);

            ParseCloud.callFunctionInBackground("getUserNotificationsByMonth", params, new FunctionCallback<HashMap<String, Object>>() {
                public void done(HashMap<String, Object> results, ParseException e) {
                    if (e == null) {
                        ArrayList<HashMap<String, Object>> result = (ArrayList<HashMap<String, Object>>) results.get("notificationsByMonth");

                        SharedPreferences.Editor editor = sharedPref.edit();
                        ArrayList<NotificationsByMonth> listarray = new ArrayList<>();
                        for(int i=0;i<result.size();i++){
                            HashMap<String, Object> objectmap = result.get(i);
                            listarray.add(new NotificationsByMonth((String) objectmap.get("month"),null) );
                            ArrayList<NotificationUser> listNotificationsModel = (ArrayList<NotificationUser>) objectmap.get("userNotifications");
                            for(int j=0;j<listNotificationsModel.size();j++){
                                NotificationUser user = listNotificationsModel.get(j);
                                listarray.add(new NotificationsByMonth(null,user) );
                            }
                        }

                        int numBadge = getUnreadNotifications(listarray);
                        editor.putInt("numNotificacoes",numBadge);
                        editor.apply();
                    }
                }
            });
        }
    }

    public int getUnreadNotifications(ArrayList<NotificationsByMonth> items){
        int count = 0;
        for(int i=0;i<items.size();i++){
            NotificationsByMonth item = items.get(i);
            if(!item.isHeader() && !item.getNotificationUser().getRead()) {
                count+=1;
            }
        }
        if(count == 0)
            ShortcutBadger.removeCount(this);
        else
            ShortcutBadger.applyCount(this, count);

        return count;
    }
}
