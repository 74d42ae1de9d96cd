package br.com.brisavo.application;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;

import br.com.brisavo.main.MainActivity;
import br.com.brisavo.model.AudioModel;
import br.com.brisavo.player.PassStatusDownload;
import br.com.brisavo.utils.BrisavoUtil;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.DownloadListener;
import com.parse.ParseCloud;

import io.realm.Realm;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class DownloadService extends Service {

    @Override
    public void onCreate() {
        super.onCreate();
    }

    public void downloadLesson(String link,
                               String name,
                               String id,
                               String idLessonRelation,
                               double durationTime,
                               double percentage,
                               String bookId,
                               String lessonName,
                               String bookLink,
                               boolean isEnglish,
                               Context context){
        final SharedPreferences sharedPref = context.getSharedPreferences("download", Context.MODE_PRIVATE);
        int statusDonwload = 1;
        sharedPref.edit().putInt(idLessonRelation,statusDonwload).apply();
        if(MainActivity.profile==null || MainActivity.profile.getObjectId()==null || MainActivity.profile.getObjectId().isEmpty()){
            BrisavoUtil.logout();
            return;
        }
        String userTag = MainActivity.profile.getObjectId();
        AndroidNetworking.download(link, BrisavoApplication.getAppDir(), name + id + ".mp3")
                .setTag("donloaddd")
                .setPriority(Priority.IMMEDIATE)
                .build()
                .setDownloadProgressListener((progressBytes, totalBytes) -> {
                    float progresso = (float) progressBytes / totalBytes * 100;
                    EventBus.getDefault().postSticky(new PassStatusDownload(id,progresso,1));
                })
                .startDownload(new DownloadListener() {
                    @Override
                    public void onDownloadComplete() {

                        sharedPref.edit().remove(idLessonRelation).apply();
                        EventBus.getDefault().postSticky(new PassStatusDownload(id,100f,2));
                        Realm realm = Realm.getDefaultInstance();

                        String idobject  = idLessonRelation+"/"+userTag;
                        AudioModel audio = realm.where(AudioModel.class)
                                .equalTo("user",MainActivity.profile.getObjectId())
                                .equalTo("objectId",idobject)
                                .findFirst();

                        if(audio == null){
                            audio = new AudioModel();
                            audio.setObjectId(idLessonRelation+"/"+userTag);
                            audio.setPath(BrisavoApplication.getAppDir()+ name + id + ".mp3");
                            audio.setLink(bookLink);
                            audio.setName(name);
                            audio.setBookId(bookId);
                            audio.setLessonName(lessonName);
                            audio.setDuration(durationTime);
                            audio.setType(isEnglish);
                            audio.setPercentage(percentage);
                            audio.setUser(MainActivity.profile.getObjectId());
                            audio.setAvailable(true);
                            audio.setLessonId(id);
                            audio.setLessonRelationId(idLessonRelation);
                            if(link.contains("diagnostico")){
                                audio.setTypeDownloaded("diagnostico");
                            }else{
                                if(link.contains("assimilacao")){
                                    audio.setTypeDownloaded("assimilacao");
                                }else{
                                    if(isEnglish)
                                        audio.setTypeDownloaded("ingles");
                                    else
                                        audio.setTypeDownloaded("japones");
                                }
                            }
                            AudioModel finalAudio = audio;
                            realm.executeTransaction(realm1 -> {
                                realm1.insertOrUpdate(finalAudio);
                                HashMap<String, Object> params = new HashMap<>();
                                params.put("trackLevelId",idLessonRelation);
                                ParseCloud.callFunctionInBackground("saveDownloadLesson", params, (object, e) -> {
                                });
                            });
                        }else{
                            AudioModel finalAudio = audio;
                            realm.executeTransaction(realm1 -> {
                                finalAudio.setLink(bookLink);
                                finalAudio.setAvailable(true);
                                realm1.insertOrUpdate(finalAudio);
                            });
                        }
                        realm.close();
                    }

                    @Override
                    public void onError(ANError error) {
                        int statusDonwload = 0;
                        sharedPref.edit().remove(idLessonRelation).apply();
                        EventBus.getDefault().postSticky(new PassStatusDownload(id,0f,statusDonwload));
                    }
                });
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
