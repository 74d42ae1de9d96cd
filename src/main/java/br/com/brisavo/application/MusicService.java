/*
 * Plays lesson audio tracks as a bound Android service around a single MediaPlayer. For each track
 * it chooses between a downloaded file recorded in Realm and the track's network link. Clients
 * bind through MusicBinder, pass in the track list, list position and book details with the
 * setters, and then send BROADCAST_PLAY_NEW_AUDIO. The receiver for that broadcast either resumes
 * from resumePosition or loads the track through playSong, after which prepare, buffering and seek
 * callbacks start playback. The notificationActions callback and a polling MediaObserver thread
 * keep the UI informed of status and position. Notification buttons come back through
 * onStartCommand into the MediaSession callback, which calls the same play, pause and skip methods
 * the UI uses.
 */
package br.com.brisavo.application;

import android.Manifest;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.session.MediaSessionManager;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;
import android.os.RemoteException;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.NotificationCompat;

import br.com.brisavo.R;
import br.com.brisavo.main.MainActivity;
import br.com.brisavo.model.AudioModel;
import br.com.brisavo.model.entity.TrackLevel;
import br.com.brisavo.player.Player;
import br.com.brisavo.utils.BrisavoUtil;

import com.tbruyelle.rxpermissions.RxPermissions;

import es.dmoral.toasty.Toasty;

import io.realm.Realm;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import rx.Observable;
import rx.functions.Func1;

/**
 * The service itself implements every MediaPlayer listener and the audio focus listener, so
 * initMusicPlayer and requestAudioFocus register this one instance as the target of all those
 * callbacks.
 */
public class MusicService extends Service implements
        MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnSeekCompleteListener,
        MediaPlayer.OnBufferingUpdateListener, AudioManager.OnAudioFocusChangeListener {


    //Binding this Client to the AudioPlayer Service

    public class MusicBinder extends Binder {
        /**
         * This is the local-binder pattern: clients in the same process get a direct reference to
         * the running service and call its public methods on it.
         */
        MusicService getService() {
            return MusicService.this;
        }
    }

    //MediaPlayer
    private MediaPlayer player;

    public notificationActions getNotificationActions() {
        return notificationActions;
    }

    public void setNotificationActions(notificationActions notificationActions) {
        this.notificationActions = notificationActions;
    }

    /**
     * UI callback contract. Progress values passed through it are a fraction of the track: the
     * current position divided by getDur(), both in milliseconds.
     */
    public interface notificationActions {
        /**
         * At every call site the last argument is streamType ("DOWNLOAD" or "STREAMING"). lessonId
         * is null when the call comes from playMedia.
         */
        void updatePlayer(PlaybackStatus playbackStatus, String lessonId, double progress, String lesson);

        /**
         * Receives MediaPlayer.getCurrentPosition() in milliseconds, about every 500 ms, from the
         * MediaObserver background thread rather than the main thread.
         */
        void updatePlayerBar(int pos);

        void updateAdapter();

        /**
         * Only stopMedia calls this. For example, 45000 ms played of a 180000 ms track is sent as
         * 0.25.
         */
        void saveProgress(String lesson, double progress, String type);
    }

    /**
     * Fired once when a track plays to its end, before the service clears its offsets and
     * notification.
     */
    public interface onCompletion {
        void onCompletionListener();
    }

    /**
     * Most call sites null-check this, but playMedia, pausePlayer, stopMedia and MediaObserver
     * call it directly, so it must be set before playback starts.
     */
    private notificationActions notificationActions;
    private onCompletion onCompletion;

    public void setOnCompletion(onCompletion onCompletion) {
        this.onCompletion = onCompletion;
    }

    /**
     * bookLabel is appended to R.string.estagio to build bookTitle when playSong runs, so
     * setGradeLevelDetails must come first. bookColor must be a string Color.parseColor accepts;
     * when it is null or empty the notification circle falls back to red.
     */
    private String bookLabel;
    private String bookColor;

    public void setGradeLevelDetails(String label, String color) {
        bookLabel = label;
        bookColor = color;
    }

    public String getLabel() {
        return bookLabel;
    }

    //iBinder
    private final IBinder musicBind = new MusicBinder();


    //titles shown in the notification
    private String bookTitle;
    /**
     * Both notification titles are filled in only by playSong and reused by every later
     * buildNotification.
     */
    private String lessonTitle;

    //Used to pause/resume MediaPlayer
    private int resumePosition;
    /**
     * Holds at most one entry, because setMusicPLaying clears it before each update.
     */
    private SparseBooleanArray playingItem = new SparseBooleanArray();

    //audio focus
    private AudioManager audioManager;

    //current position/item of the song
    private int listPos;

    /**
     * Every notification is posted under this single id, so each buildNotification replaces the
     * previous one instead of stacking a new one.
     */
    private static final int NOTIFICATION_ID = 101;
    private static final String PLAYBACK_CHANNEL_ID = "playback_channel";
    private MediaSessionManager mediaSessionManager;
    private MediaSessionCompat mediaSession;
    /**
     * Stays null until initMediaSession runs. handleIncomingActions uses it to turn notification
     * intents into session callbacks.
     */
    public MediaControllerCompat.TransportControls transportControls;

    /**
     * Indexed by listPos. setTrackLevel stores the list reference exactly as given.
     */
    private List<TrackLevel> trackLevels;
    /**
     * Broadcast action that starts or resumes playback. The receiver for it is registered in
     * onCreate and removed in onDestroy.
     */
    public static final String BROADCAST_PLAY_NEW_AUDIO = "br.com.usemobile.brisavo.playNewAudio";

    private SharedPreferences sharedPreferences;

    /**
     * Set from the Realm record's lesson relation id for downloaded tracks, or from the metadata
     * object id for streamed ones, and passed back to the UI with each status update.
     */
    private String lessonId;

    /**
     * Start offset in seconds, computed as track duration times the saved progress fraction; for
     * example, 200 s × 0.5 = 100 s. It is a boxed Double that onPrepared and onBufferingUpdate
     * unbox, so it must have been assigned before they run.
     */
    private Double initialTimeSeconds;

    private boolean isEnglish;
    /**
     * "DOWNLOAD" for a local file or "STREAMING" for the network link. onPrepared calls equals on
     * it, so it must be set before preparation completes.
     */
    private String streamType;
    /**
     * Reassigned from Realm.getDefaultInstance() in playSong and in both dialog buttons.
     */
    private Realm realm;

    public void setTrackLevel(List<TrackLevel> level) {
        trackLevels = level;
    }

    /**
     * Only moves the index. Unlike setNewSong, it neither stops the current track nor clears
     * started.
     */
    public void setSong(int pos) {
        listPos = pos;
    }

    public MusicService() {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return musicBind;
    }

    /**
     * listPos of -1 means no track is selected, and playSong refuses to load anything in that
     * state. Both receivers are registered here and unregistered in onDestroy, so the two calls
     * stay paired. Because mediaSessionManager is still null at this point, initMusicPlayer
     * creates the media session and attaches the listeners now.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        //Perform one-time setup procedures

        listPos = -1;

        //ACTION_AUDIO_BECOMING_NOISY -- change in audio outputs -- BroadcastReceiver
        registerBecomingNoisyReceiver();


        //Listen for new Audio to play -- BroadcastReceiver
        register_playNewAudio();

        player = new MediaPlayer();
        initMusicPlayer();

    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Releases the session and clears notifications when clients unbind. The player and its
        // position are kept; the session is created again by the next start command or play.
        mediaSession.release();
        mediaSessionManager = null;
        removeNotification();
        return super.onUnbind(intent);
    }


    @Override
    public void onTaskRemoved(Intent rootIntent) {
        // Runs the same cleanup as onUnbind when the app's task is swiped away.
        super.onTaskRemoved(rootIntent);
        //The user has swept away the application
        mediaSession.release();
        mediaSessionManager = null;
        removeNotification();
    }


    /**
     * Taps on notification buttons arrive here as PendingIntents. stopSelf does not return early,
     * so the incoming action is still dispatched even when audio focus is refused.
     */
    @Override
    public int onStartCommand(Intent intent, int flag, int startId) {
        //Request audio focus
        if (!requestAudioFocus()) {
            //Could not gain focus
            stopSelf();
        }

        // Normally already set from onCreate, so this branch only runs if the session was never
        // created.
        if (mediaSessionManager == null) {
            try {
                initMediaSession();
                initMusicPlayer();
            } catch (RemoteException e) {
                e.printStackTrace();
                stopSelf();
            }
        }
        handleIncomingActions(intent);
        return super.onStartCommand(intent, flag, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stop before release so the native player leaves playback before its resources are freed.
        if (player != null) {
            stopPlayer();
            player.release();
        }

        removeAudioFocus();
        removeNotification();

        //unregister BroadcastReceivers
        unregisterReceiver(becomingNoisyReceiver);
        // Receivers registered in onCreate must be unregistered here, or the service would leak
        // them.
        unregisterReceiver(playNewAudio);
    }


    /**
     * Regaining focus only recreates a missing player and never resumes playback; the user must
     * press play. Ducking is ignored, so playback continues at full volume.
     */
    @Override
    public void onAudioFocusChange(int focusChange) {
        //Invoked when the audio focus of the system is updated
        switch (focusChange) {

            case AudioManager.AUDIOFOCUS_GAIN:
                //resume playback
                if (player == null) initMusicPlayer();
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
                //Lost focus for an unbounded amount of time.
                //Pause playback
                pausePlayer();
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                //Lost focus for a short time, but we have to stop
                //playback. We don't release the media player because playback
                //is likely to resume
                pausePlayer();
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                break;
        }
    }

    /**
     * Requests permanent focus for the music stream and keeps the AudioManager so removeAudioFocus
     * can later abandon focus. continuePlayer calls this again on every resume and ignores the
     * result.
     */
    private boolean requestAudioFocus() {
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        int result = audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        return result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
    }

    /**
     * Returns false when focus was never requested, because audioManager is then still null.
     */
    private boolean removeAudioFocus() {
        return audioManager != null && AudioManager.AUDIOFOCUS_REQUEST_GRANTED
                == audioManager.abandonAudioFocus(this);
    }

    /**
     * Audio attributes and listeners are applied only on the pass that first creates the media
     * session. On later calls this method only makes sure a player instance exists.
     */
    public void initMusicPlayer() {
        if (player == null) player = new MediaPlayer();
        if (mediaSessionManager == null) {
            try {
                initMediaSession();
                //set player properties
                player.setWakeMode(getApplicationContext(), PowerManager.PARTIAL_WAKE_LOCK);
                player.setAudioAttributes(new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .build());
                //Set up MediaPlayer eventlisteners
                player.setOnPreparedListener(this);
                player.setOnCompletionListener(this);
                player.setOnErrorListener(this);
                player.setOnSeekCompleteListener(this);
                player.setOnBufferingUpdateListener(this);
            } catch (RemoteException e) {
                e.printStackTrace();
                stopSelf();
            }
        }
    }

    /**
     * Clearing started lets the next full buffer perform the initial seek again. stopMedia saves
     * progress for the outgoing track before the player is reset.
     */
    public void setNewSong(int playFromPosition) {
        listPos = playFromPosition;
        started = false;
        stopMedia();
    }

    public int getSong() {
        return listPos;
    }

    public void setEnglish(boolean english) {
        isEnglish = english;
    }

    //to the end of the media file
    @Override
    public void onCompletion(MediaPlayer mp) {
        // Reset returns the player to the idle state, so playSong can call setDataSource again.
        // The order is: notify the listener, stop the observer thread, clear the notification,
        // zero the offsets, and finally report PAUSED with progress 0.
        mp.reset();
        if (onCompletion != null) onCompletion.onCompletionListener();
        if (observer != null) {
            observer.stop();
        }
        removeNotification();
        resumePosition = 0;
        initialTimeSeconds = 0.0;
        if (notificationActions != null)
            notificationActions.updatePlayer(PlaybackStatus.PAUSED, lessonId, 0.0, streamType);
    }

    //Handle errors
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Clears the same offsets as onCompletion. Returning false tells MediaPlayer the error was
        // not handled, which makes it call onCompletion as well.
        mp.reset();
        removeNotification();
        resumePosition = 0;
        initialTimeLesson = 0;
        initialTimeSeconds = 0.0;
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        // Records in the "keyHasStudy" preferences, keyed by profile object id, that the profile
        // has a last lesson. MainActivity.profile must be non-null here.
        sharedPreferences = getSharedPreferences("keyHasStudy", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("hasLastLesson/" + MainActivity.profile.getObjectId(), true);
        editor.apply();

        // Only local files start playing here. Streams start from onBufferingUpdate, whose seek
        // leads to onSeekComplete and then playMedia.
        if (streamType.equals("DOWNLOAD")) {
            buildNotification(PlaybackStatus.PLAYING);
            playMedia(mp);
            // Example: an offset of 90.7 s becomes 90 × 1000 = 90000 ms against a 180 s track of
            // 180000 ms, so the player seeks to 90000. A saved progress of 1.0 makes the offset
            // equal the duration, so the track restarts from 0.
            if (initialTimeSeconds > 0) {
                int initialTime = initialTimeSeconds.intValue() * 1000;
                int duration = trackLevels.get(listPos).getTrackLevel().getDuration().intValue() * 1000;
                if (initialTime >= duration) {
                    mp.seekTo(0);
                } else {
                    mp.seekTo(initialTime);
                }
            }
        }
    }

    @Override
    public void onSeekComplete(MediaPlayer mp) {
        // A position read while paused becomes the new resume point. Every completed seek then
        // shows PLAYING and starts playback, including a seek made while paused; playMedia does
        // nothing if playback is already running.
        if (!isMusicPlaying()) {
            resumePosition = mp.getCurrentPosition();
        }
        buildNotification(PlaybackStatus.PLAYING);
        playMedia(mp);
    }

    /**
     * Finds the selected track's download in Realm by path: app dir + track name + track object id
     * + ".mp3", for example appDir + "Lesson1abc.mp3". Matching record with the same link: play
     * the local file. Matching record with a different link: show the update dialog and prepare
     * nothing. No record: stream the link if the network is up, otherwise show an error on the
     * Player screen.
     */
    public void playSong() {
        // Only ever assigned 0 in this class.
        totalTimeLesson = 0;
        AudioModel audioModel = null;
        realm = Realm.getDefaultInstance();
        TrackLevel level = null;
        // Any out-of-range or unset index leaves level null, so trackUrl stays empty and nothing
        // is prepared.
        if (trackLevels != null && !trackLevels.isEmpty() && listPos != -1 && trackLevels.size() > listPos) {
            level = trackLevels.get(listPos);
            audioModel = realm.where(AudioModel.class)
                    .equalTo("path", BrisavoApplication.getAppDir() +
                            level.getTrackLevel().getName() + level.getTrackLevel().getObjectId() + ".mp3")
                    .findFirst();
        }
        String trackUrl = "";

        if (level != null) {
            String internetTrackUrl = level.getTrackLevel().getLink();
            if (audioModel != null) {
                lessonId = audioModel.getLessonRelationId();
                if (internetTrackUrl != null && !internetTrackUrl.isEmpty() && internetTrackUrl.equals(audioModel.getLink())) {
                    //Cenário 2 - Possui bagulho no aparelho e é igual ao salvo no banco.
                    trackUrl = audioModel.getPath();
                    lessonTitle = audioModel.getName();
                    bookTitle = getResources().getString(R.string.estagio) + bookLabel;
                    // Example: a stored duration of 300 s with saved progress 0.4 gives a 120 s
                    // start offset.
                    initialTimeSeconds = audioModel.getDuration() * level.getMetadata().getProgress();

                    if (MainActivity.profile != null && MainActivity.profile.getObjectId() != null) {
                        // Records the last played book, student and language in "keyLastDownload",
                        // keyed by profile object id.
                        sharedPreferences = getSharedPreferences("keyLastDownload", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putString("bookId/" + MainActivity.profile.getObjectId(), audioModel.getBookId());
                        editor.putString("studentId/" + MainActivity.profile.getObjectId(), audioModel.getUser());
                        editor.putBoolean("isEnglish/" + MainActivity.profile.getObjectId(), isEnglish);
                        editor.apply();
                    }
                    streamType = "DOWNLOAD";
                } else {
                    //Cenário 4 - Possui bagulho no adroid mas é diferente do que está salvo no banco
                    //Banco apagar bagulho do android e realizar wizard igual Cenário 3
                    if (MainActivity.profile != null && audioModel.getUser().equals(MainActivity.profile.getObjectId())) {
                        showDownloadDialog(audioModel, level);
                    }
                }

            } else {
                // Cenário 3 - Não tem bagulho no android mas tem no banco
                if (BrisavoUtil.isNetworkAvailable(BrisavoApplication.getCurrentActivity())) {
                    // Streaming uses the metadata object id as the lesson id and the track's own
                    // link and duration.
                    lessonId = level.getMetadata().getObjectId();
                    trackUrl = level.getTrackLevel().getLink();
                    lessonTitle = level.getTrackLevel().getName();
                    bookTitle = getResources().getString(R.string.estagio) + bookLabel;
                    initialTimeSeconds = level.getTrackLevel().getDuration().doubleValue() * level.getMetadata().getProgress();
                    if (MainActivity.profile != null && MainActivity.profile.getObjectId() != null) {

                        sharedPreferences = getSharedPreferences("keyLastDownload", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putString("bookId/" + MainActivity.profile.getObjectId(), level.getGradelevelId());
                        editor.putString("studentId/" + MainActivity.profile.getObjectId(), MainActivity.profile.getObjectId());
                        editor.putBoolean("isEnglish/" + MainActivity.profile.getObjectId(), isEnglish);
                        editor.apply();
                    }
                    streamType = "STREAMING";
                } else {
                    //Cenário 1 - Não tem bagulho nem no banco nem no android
                    //Sem internet
                    if (BrisavoApplication.getCurrentActivity() instanceof Player) {
                        ((Player) BrisavoApplication.getCurrentActivity()).showMessageErrorConection();
                    }
                }
            }
        }

        // setDataSource needs an idle player, which stopMedia, onCompletion and onError provide
        // through reset. Any exception from a wrong state or an unreadable source is logged here
        // and playback does not start.
        try {
            if (trackUrl != null && !trackUrl.isEmpty()) {
                player.setDataSource(trackUrl);
                player.prepareAsync();
            }
        } catch (Exception e) {
            Log.e("MUSIC SERVICE", "Error getting data from local file", e);
        }
    }

    /**
     * The dialog is built on the current activity's context because a service has no window to
     * host it. Both buttons delete the stale Realm record.
     */
    public void showDownloadDialog(final AudioModel audio, final TrackLevel trackLevel) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(BrisavoApplication.getCurrentActivity());
        alertDialogBuilder.setMessage(R.string.download_update);

        alertDialogBuilder.setPositiveButton(R.string.sim, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int arg1) {
                dialog.dismiss();

                // Deleting the record inside a transaction means the playSong call below no longer
                // finds it and takes the streaming branch.
                realm = Realm.getDefaultInstance();
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        audio.deleteFromRealm();
                    }
                });

                // The download call casts the current activity to Player, so this path requires
                // the Player screen to be in front. A single space is passed instead of bookLabel
                // when no label is set.
                RxPermissions rxPermissions = new RxPermissions(BrisavoApplication.getCurrentActivity());
                Observable<Object> observable = rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).map(new Func1<Boolean, Object>() {
                    @Override
                    public Object call(Boolean aBoolean) {
                        if (aBoolean) {
                            if (bookLabel != null) {
                                ((Player) BrisavoApplication.getCurrentActivity()).startDownload(trackLevel.getTrackLevel().getObjectId(), trackLevel.getTrackLevel().getLink(), trackLevel.getTrackLevel().getName(), trackLevel.getMetadata().getObjectId(),
                                        trackLevel.getTrackLevel().getDuration().doubleValue(), trackLevel.getMetadata().getProgress(), bookLabel, trackLevel.getGradelevelId(), trackLevel.getTrackLevel().getLink(), isEnglish);
                            } else {
                                ((Player) BrisavoApplication.getCurrentActivity()).startDownload(trackLevel.getTrackLevel().getObjectId(), trackLevel.getTrackLevel().getLink(), trackLevel.getTrackLevel().getName(), trackLevel.getMetadata().getObjectId(),
                                        trackLevel.getTrackLevel().getDuration().doubleValue(), trackLevel.getMetadata().getProgress(), " ", trackLevel.getGradelevelId(), trackLevel.getTrackLevel().getLink(), isEnglish);
                            }

                            playSong();
                        } else {
                            Toasty.error(BrisavoApplication.getCurrentActivity(), getString(R.string.download_permission), Toast.LENGTH_SHORT, true).show();
                        }
                        return null;
                    }
                });
                // Nothing is requested until this subscribe. Without it the map function, the
                // download and the replay never run.
                observable.subscribe();
            }
        });
        alertDialogBuilder.setNegativeButton(R.string.nao, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int arg1) {
                // Deletion, the downloaded flag, the adapter refresh and the replay all run inside
                // the transaction body, so playSong starts before the transaction commits.
                realm = Realm.getDefaultInstance();
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        audio.deleteFromRealm();
                        trackLevel.getMetadata().setDownloaded(false);
                        notificationActions.updateAdapter();
                        playSong();
                    }
                });
                dialog.dismiss();
            }
        });

        final AlertDialog dialog = alertDialogBuilder.create();
        // Colors are set in the show listener because getButton returns the dialog buttons only
        // once the dialog has been shown.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(getResources().getColor(R.color.colorTextEditText));
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(getResources().getColor(R.color.colorTextEditText));
            }
        });

        dialog.show();
    }

    /**
     * Keeps at most one position marked as playing. Passing false leaves the array empty.
     */
    public void setMusicPLaying(int listPos, boolean playing) {
        playingItem.clear();
        if (playing)
            playingItem.put(listPos, playing);
        else
            playingItem.delete(listPos);
    }

    public boolean isMusicPlaying() {
        if (player != null)
            return player.isPlaying();
        else
            return false;
    }


    /**
     * Duration in milliseconds. Progress values divide the current position by it.
     */
    public int getDur() {

        return player.getDuration();
    }

    /**
     * Acts only after playMedia has created an observer at least once. Progress is saved first,
     * while the player still holds its position; an exception from the callback is caught so the
     * stop still happens. The observer is stopped but the field keeps it, so later calls still
     * pass this check.
     */
    public void stopMedia() {
        if (observer != null) {
            try {
                notificationActions.saveProgress(lessonId, (double) getCurrentPLayingPosition() / getDur(), streamType);
            } catch (Exception e) {
                e.printStackTrace();
            }

            stopPlayer();
            player.reset();
            removeNotification();
            resumePosition = 0;
            initialTimeSeconds = 0.0;
            totalTimeLesson = 0;
            observer.stop();
        }

    }

    /**
     * An idle player (never prepared, or reset after a completion or an error) has nothing to
     * stop and refuses the call; release and reset take it from there.
     */
    private void stopPlayer() {
        try {
            player.stop();
        } catch (IllegalStateException e) {
            Log.d("MUSIC SERVICE", "stop on an idle player", e);
        }
    }

    /**
     * Each start launches a new MediaObserver thread, reports PLAYING with a null lesson id and
     * progress 0, then starts the player. It does nothing if the player is already playing, which
     * keeps the follow-up call from onSeekComplete harmless.
     */
    private void playMedia(MediaPlayer mediaPlayer) {
        if (!mediaPlayer.isPlaying()) {
            // The observer of an earlier start (e.g. before a pause) is stopped, so one thread polls.
            if (observer != null) {
                observer.stop();
            }
            observer = new MediaObserver();
            new Thread(observer).start();
            notificationActions.updatePlayer(PlaybackStatus.PLAYING, null, 0.0, streamType);
            mediaPlayer.start();
        }
    }


    /**
     * seekTo is asynchronous and start runs right after it. The later onSeekComplete sees the
     * player running, so its playMedia call does nothing. Without notificationActions only the
     * seek happens.
     */
    public void continuePlayer() {
        if (!player.isPlaying()) {
            player.seekTo(resumePosition);
            if (notificationActions != null) {
                notificationActions.updatePlayer(PlaybackStatus.PLAYING, lessonId, (double) getCurrentPLayingPosition() / getDur(), streamType);
                buildNotification(PlaybackStatus.PLAYING);
                requestAudioFocus();
                player.start();
            }
        }
    }

    /**
     * The position is read after pausing so the next continuePlayer resumes at exactly this point.
     */
    public void pausePlayer() {
        if (player != null && player.isPlaying()) {
            player.pause();
            resumePosition = player.getCurrentPosition();
            notificationActions.updatePlayer(PlaybackStatus.PAUSED, lessonId, (double) getCurrentPLayingPosition() / getDur(), streamType);
            buildNotification(PlaybackStatus.PAUSED);
        }
    }

    /**
     * A value above 0 makes the play broadcast resume playback instead of reloading the track.
     */
    public void setResumePosition(int resumePosition) {
        this.resumePosition = resumePosition;
    }

    public int getCurrentPLayingPosition() {
        return player.getCurrentPosition();
    }

    /**
     * Example: at 170000 ms of a 180000 ms track, 170000 + 15000 = 185000 exceeds the duration, so
     * the player seeks to 180000. onSeekComplete then starts playback if it was paused.
     */
    public void seekForward() {
        int currentPosition = getCurrentPLayingPosition() + 15000;
        if (currentPosition <= getDur()) {
            player.seekTo(currentPosition);
        } else player.seekTo(getDur());
        if (!player.isPlaying()) {
            if (notificationActions != null) {
                notificationActions.updatePlayer(PlaybackStatus.PLAYING, lessonId, (double) getCurrentPLayingPosition() / getDur(), streamType);
                buildNotification(PlaybackStatus.PLAYING);
            }
        }
    }

    /**
     * Example: at 10000 ms, 10000 - 15000 = -5000, so the player seeks to 0.
     */
    public void seekBackwards() {
        int currentPosition = getCurrentPLayingPosition() - 15000;
        if (currentPosition > 0) {
            player.seekTo(currentPosition);
        } else player.seekTo(0);
        if (!player.isPlaying()) {
            if (notificationActions != null) {
                notificationActions.updatePlayer(PlaybackStatus.PAUSED, lessonId, (double) getCurrentPLayingPosition() / getDur(), streamType);
            }
            buildNotification(PlaybackStatus.PLAYING);
        }
    }

    /**
     * position is a percentage from 0 to 100 and the arithmetic is int. For example, 50 × 180000 /
     * 100 = 90000 ms, which requires position × duration to fit in an int.
     */
    public void seekToPosition(int position) {
        player.seekTo((position * player.getDuration()) / 100);
    }

    /**
     * The system sends this broadcast when output is about to move to the speaker, for example
     * when headphones are unplugged.
     */
    private BroadcastReceiver becomingNoisyReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            //pause audio on ACTION_AUDIO_BECOMING_NOISY
            pausePlayer();
        }
    };

    private void registerBecomingNoisyReceiver() {
        IntentFilter intentFilter = new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
        registerReceiver(becomingNoisyReceiver, intentFilter);
    }

    /**
     * Wall-clock milliseconds set when the play broadcast arrives, and cleared to 0 in onError.
     */
    public long getInitialTimeLesson() {
        return initialTimeLesson;
    }

    public long getTotalTimeLesson() {
        return totalTimeLesson;
    }

    //Dados marcação
    private long initialTimeLesson = 0;
    private long totalTimeLesson = 0;
    /**
     * Makes onBufferingUpdate perform its initial seek only once per track. setNewSong clears it.
     */
    public boolean started = false;

    @Override
    public void onBufferingUpdate(MediaPlayer mediaPlayer, int percent) {
        // Fires only when the buffer is full, the player is idle and the initial seek has not
        // happened yet. The seek then triggers onSeekComplete, which starts playback. If the index
        // is out of range the duration stays 0, so any positive offset is at least the duration
        // and the player seeks to 0. A negative offset matches neither branch.
        if (percent == 100 && !mediaPlayer.isPlaying() && !started) {
            if (initialTimeSeconds > 0) {
                int initialTime = initialTimeSeconds.intValue() * 1000;
                int duration = 0;
                if (trackLevels.size() > listPos && !trackLevels.isEmpty()) {
                    duration = trackLevels.get(listPos).getTrackLevel().getDuration().intValue() * 1000;
                }
                if (initialTime >= duration) {
                    mediaPlayer.seekTo(0);
                } else {
                    mediaPlayer.seekTo(initialTime);
                }
                started = true;
            } else if (initialTimeSeconds == 0) {
                mediaPlayer.seekTo(0);
                started = true;
            }

        }
    }


    /**
     * Polls the player every 500 ms on its own thread until stop is called. Exceptions from the
     * player or the callback are printed and the loop continues.
     */
    private class MediaObserver implements Runnable {
        /**
         * Atomic so a stop called from the main thread is seen by the polling thread's loop.
         */
        private AtomicBoolean stop = new AtomicBoolean(false);

        public void stop() {
            stop.set(true);
        }

        @Override
        public void run() {
            while (!stop.get()) {
                try {
                    if (player.isPlaying())
                        notificationActions.updatePlayerBar(getCurrentPLayingPosition());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    Thread.sleep(500);
                } catch (InterruptedException ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    private MediaObserver observer;

    //Create MediaSession for receiving transport commands
    //from the media notification controls.
    private void initMediaSession() throws RemoteException {
        // mediaSessionManager doubles as the "already initialized" flag for the session, its
        // controls and its callback.
        if (mediaSessionManager != null) return;//mediaSessionManager already initialized

        mediaSessionManager = (MediaSessionManager) getSystemService(Context.MEDIA_SESSION_SERVICE);
        //Create a new MediaSession
        mediaSession = new MediaSessionCompat(getApplicationContext(), "AudioPlayer");
        //Get MediaSessions transport controls
        transportControls = mediaSession.getController().getTransportControls();
        //Set mediaSession active
        mediaSession.setActive(true);
        //Indicate that mediaSession handles transport control commands
        mediaSession.setFlags(MediaSessionCompat.FLAG_HANDLES_TRANSPORT_CONTROLS);

        //Attach callback to receive MediaSession updates
        mediaSession.setCallback(new MediaSessionCompat.Callback() {
            // Session commands reuse the UI methods. Next and previous skip 15 seconds within the
            // track rather than changing tracks.
            @Override
            public void onPlay() {
                super.onPlay();
                continuePlayer();
            }

            @Override
            public void onPause() {
                super.onPause();
                pausePlayer();
            }

            @Override
            public void onSkipToNext() {
                seekForward();
            }

            @Override
            public void onSkipToPrevious() {
                seekBackwards();
            }
        });
    }


    /*Show media controls.
    Show playing status
    Show notification with anctions
    * */

    public enum PlaybackStatus {
        PLAYING,
        PAUSED
    }

    /**
     * actionNumber also serves as the request code, so the four PendingIntents stay distinct: 0
     * play, 1 pause, 2 next, 3 back. Any other value returns null. Each intent targets this
     * service, so a tap arrives in onStartCommand.
     */
    private PendingIntent playbackAction(int actionNumber) {
        Intent playbackAction = new Intent(this, MusicService.class);
        switch (actionNumber) {
            case 0:
                //Play
                playbackAction.setAction(ACTION_PLAY);
                return PendingIntent.getService(this, actionNumber, playbackAction, PendingIntent.FLAG_IMMUTABLE);
            case 1:
                //Pause
                playbackAction.setAction(ACTION_PAUSE);
                return PendingIntent.getService(this, actionNumber, playbackAction, PendingIntent.FLAG_IMMUTABLE);
            case 2:
                //Next
                playbackAction.setAction(ACTION_NEXT);
                return PendingIntent.getService(this, actionNumber, playbackAction, PendingIntent.FLAG_IMMUTABLE);
            case 3:
                //Back
                playbackAction.setAction(ACTION_PREVIOUS);
                return PendingIntent.getService(this, actionNumber, playbackAction, PendingIntent.FLAG_IMMUTABLE);
            default:
                break;
        }
        return null;
    }

    public static final String ACTION_NEXT =
            "br.com.usemobile.brisavo.ACTION_NEXT";
    public static final String ACTION_PLAY =
            "br.com.usemobile.brisavo.ACTION_PLAY";
    public static final String ACTION_PAUSE =
            "br.com.usemobile.brisavo.ACTION_PAUSE";
    public static final String ACTION_PREVIOUS =
            "br.com.usemobile.brisavo.ACTION_PREVIOUS";

    /**
     * Matching is case-insensitive. transportControls must already exist, which initMediaSession
     * ensures from onCreate.
     */
    private void handleIncomingActions(Intent playbackAction) {
        if (playbackAction == null || playbackAction.getAction() == null) return;
        String actionString = playbackAction.getAction();
        if (actionString.equalsIgnoreCase(ACTION_PLAY)) {
            transportControls.play();
        } else if (actionString.equalsIgnoreCase(ACTION_PAUSE)) {
            transportControls.pause();
        } else if (actionString.equalsIgnoreCase(ACTION_NEXT)) {
            transportControls.skipToNext();
        } else if (actionString.equalsIgnoreCase(ACTION_PREVIOUS)) {
            transportControls.skipToPrevious();
        }
    }

    /**
     * PLAYING shows the pause icon with the pause intent, and PAUSED shows the play icon with the
     * play intent.
     */
    private void buildNotification(PlaybackStatus playbackStatus) {

        int notificationAction = R.drawable.ic_button_pause;//needs to be initialized
        PendingIntent play_pauseAction = null;

        if (playbackStatus == PlaybackStatus.PLAYING) {
            notificationAction = R.drawable.ic_button_pause;
            //create the pause action
            play_pauseAction = playbackAction(1);
        } else if (playbackStatus == PlaybackStatus.PAUSED) {
            notificationAction = R.drawable.ic_button_play;
            //create the play action
            play_pauseAction = playbackAction(0);
        }

        // The compact view shows actions 0, 1 and 2 in the order they are added below: rewind,
        // play/pause, forward.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, PLAYBACK_CHANNEL_ID)
                .setShowWhen(false)
                .setStyle(new androidx.media.app.NotificationCompat.MediaStyle()
                        .setMediaSession(mediaSession.getSessionToken())
                        .setShowActionsInCompactView(0, 1, 2))
                .setColor(getResources().getColor(R.color.colorPrimary))
                .setSmallIcon(R.drawable.ic_notification);

        // CLEAR_TOP with SINGLE_TOP brings back an existing Player screen instead of stacking a
        // new one.
        Intent intent = new Intent(this, Player.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        notificationBuilder.setContentIntent(PendingIntent.getActivity(MusicService.this, 0, intent, PendingIntent.FLAG_IMMUTABLE));
        SpannableString spannableString = null;

        // Only on API 24 is a large icon drawn: a 100×100 colored circle with the book label on
        // top, rendered to a bitmap. Other versions show text only, and from O onward the title is
        // not set.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N) {
            if (bookTitle != null) {
                spannableString = new SpannableString(bookTitle);
                spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, bookTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            ImageView imageCircle = new ImageView(MusicService.this);
            if (bookColor == null || bookColor.isEmpty()) {
                imageCircle.setImageDrawable(BrisavoUtil.drawCircle(100, 100, Color.RED));
            } else {
                imageCircle.setImageDrawable(BrisavoUtil.drawCircle(100, 100, Color.parseColor(bookColor)));
            }
            imageCircle.setPadding(20, 20, 20, 20);
            TextView levelTextView = new TextView(this);
            levelTextView.setTextColor(Color.WHITE);
            levelTextView.setTextSize(7);
            levelTextView.setGravity(Gravity.CENTER);
            levelTextView.setMaxLines(1);
            levelTextView.setMaxEms(2);
            levelTextView.setEllipsize(TextUtils.TruncateAt.END);

            if (bookLabel != null) {
                levelTextView.setText(bookLabel);

            } else {
                levelTextView.setText(" ");
            }

            FrameLayout frameLayout = new FrameLayout(MusicService.this);
            frameLayout.setLayoutParams(new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));
            frameLayout.addView(imageCircle);
            frameLayout.addView(levelTextView);
            Bitmap bitmap = BrisavoUtil.getBitmapFromView(frameLayout);
            // The bold book title is used only when a label exists. Otherwise a fixed title is
            // shown.
            if (bookLabel != null && spannableString != null) {
                notificationBuilder.setLargeIcon(bitmap)
                        .setContentTitle(spannableString)
                        .setContentText(lessonTitle);
            } else {
                notificationBuilder.setLargeIcon(bitmap)
                        .setContentTitle("Brisavo")
                        .setContentText(lessonTitle);
            }

        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notificationBuilder.setContentText(bookTitle + " - " + lessonTitle);
            } else {
                notificationBuilder
                        .setContentTitle("Brisavo")
                        .setContentText(bookTitle + " - " + lessonTitle);
            }
        }
        notificationBuilder.addAction(R.drawable.ic_button_voltar_quinze_notificacao, "rewind", playbackAction(3))
                .addAction(notificationAction, "pause", play_pauseAction)
                .addAction(R.drawable.ic_button_avancar_quinze_notificacao, "forward", playbackAction(2));


        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // From Android 8 a notification is posted only on a channel; creating an existing one again
        // does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(PLAYBACK_CHANNEL_ID,
                    getString(R.string.channelName), NotificationManager.IMPORTANCE_LOW));
        }
        // Posting under the same id replaces the notification already shown.
        notificationManager.notify(NOTIFICATION_ID, notificationBuilder.build());
    }


    private void removeNotification() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            // cancelAll removes every notification this app has posted, not just NOTIFICATION_ID.
            notificationManager.cancelAll();
        }
    }

    //Broadcast receivers

    private BroadcastReceiver playNewAudio = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Marks the wall-clock start. A saved resume position continues the paused track;
            // otherwise the player is made ready and the track at listPos is loaded.
            initialTimeLesson = System.currentTimeMillis();
            if (resumePosition > 0) {
                //continue playing
                continuePlayer();
            } else {
                initMusicPlayer();
                playSong();
            }
        }
    };

    private void register_playNewAudio() {
        //Register playNewMedia receiver
        IntentFilter filter = new IntentFilter(MusicService.BROADCAST_PLAY_NEW_AUDIO);
        registerReceiver(playNewAudio, filter);
    }
}
