/*
 * Runs lesson audio playback as a bound Android service built on ExoPlayer, playing either a
 * downloaded file recorded in Realm or a streamed link. Bound clients reach the service through
 * MusicBinder, set the track list, index, language, grade-level label and a NotificationActionsNew
 * callback, then call instanceExoPlayer. That call tears down any previous player, picks the
 * source, builds a fresh player and attaches listener. playSong, pauseSong and the seek methods
 * share initialTimeSeconds as the resume point in seconds, and isSeekToPosition keeps the loading
 * callback from overriding a user seek. buildNotification attaches a media-style notification and
 * media session to the current player and promotes the service to the foreground, while
 * updateProgressBar polls the position into the callback and the Player activity.
 */
package br.com.brisavo.application

import android.Manifest
import android.app.ForegroundServiceStartNotAllowedException
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Binder
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.util.Log
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat

import br.com.brisavo.R
import br.com.brisavo.login.LoginActivity
import br.com.brisavo.main.MainActivity
import br.com.brisavo.model.AudioModel
import br.com.brisavo.model.entity.Profile
import br.com.brisavo.model.entity.TrackLevel
import br.com.brisavo.player.Player
import br.com.brisavo.study.StudyActivity
import br.com.brisavo.utils.isAndroidOsEqualOrSuperiorTo12
import br.com.brisavo.utils.BrisavoUtil

import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector
import com.google.android.exoplayer2.ext.mediasession.TimelineQueueNavigator
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.PlayerNotificationManager
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.messaging.FirebaseMessaging
import com.parse.FunctionCallback
import com.parse.ParseCloud
import com.parse.ParseUser
import com.tbruyelle.rxpermissions.RxPermissions

import es.dmoral.toasty.Toasty

import io.realm.Realm

/**
 * Channel id for the playback notification; the manager built in buildNotification creates the
 * channel under it, with the channelName string as its visible name.
 */
private const val PLAYBACK_CHANNEL_ID = "playback_channel"

/**
 * Notification id given to PlayerNotificationManager; the same id comes back in
 * onNotificationPosted and is passed to startForeground.
 */
private const val PLAYBACK_NOTIFICATION_ID = 1

class MusicServiceNew : Service() {

    /**
     * Every binding receives this one binder, so all clients reach the same service instance.
     */
    private val musicBind = MusicBinder()
    /**
     * Main-thread handler that runs the updateProgressBar polling loop, so the UI calls it makes
     * happen on the main thread.
     */
    private var handler = Handler(Looper.getMainLooper())

    /**
     * Single callback target for progress, player state and adapter refreshes; it is null until
     * setNotificationActions, and every call through it is skipped while null.
     */
    private var notificationActions: NotificationActionsNew? = null
    /**
     * Index into trackLevels; the loading callback reads that entry's duration to clamp the resume
     * seek, and buildNotification stores it as the selected adapter position.
     */
    var listPos: Int = 0

    /**
     * Last streamed media source, kept so that preparePlayer can rebuild a player for it after a
     * network error; the local-file branch does not set it.
     */
    private var mediaSourceAux: MediaSource? = null
    private var mediaSession: MediaSessionCompat? = null
    private var mediaSessionConnector: MediaSessionConnector? = null
    private var exoPlayer: ExoPlayer? = null

    private var realm: Realm? = null
    var progress: Int = 0

    /**
     * Resume point in seconds: instanceExoPlayer sets it from the saved progress fraction times
     * duration, pauseSong from the current position and seekToPosition from the chosen point, and
     * the loading callback and playSong seek to it.
     */
    private var initialTimeSeconds: Double = 0.0
    /**
     * True after a user seek; the next loading event clears it instead of seeking back to
     * initialTimeSeconds.
     */
    private var isSeekToPosition: Boolean = false

    /**
     * Read by clients through isNeedPrepare; deleteExoPlayer and stream errors set it, and
     * building a stream player or preparePlayer clears it.
     */
    private var playerNeedsPrepare = true
    /**
     * Makes the resume seek in the loading callback run once per player; deleteExoPlayer clears
     * it.
     */
    private var isAudioStarted: Boolean = false
    /**
     * Cached state, set by the state callback and refreshed from the player by isMusicPlaying.
     */
    private var isPlaying: Boolean = false
    /**
     * Volume saved before a streamed seek mutes the player; playSong puts it back.
     */
    private var volume: Float? = 0f

    /**
     * Lesson id that progress is saved under; it comes from the local record's lessonRelationId or
     * from the track's metadata objectId.
     */
    private var lessonId: String? = null

    private var bookLabel: String? = null
    internal var bookTitle: String? = null
    private var bookColor: String? = null
    internal var lessonTitle: String? = null
    private var actualTrackLevel: TrackLevel? = null
    /**
     * Track saved by the stream-error handler so that preparePlayer can restore actualTrackLevel,
     * which deleteExoPlayer nulls.
     */
    private var actualTrackLevelAux: TrackLevel? = null
    private var trackLevels: List<TrackLevel>? = null
    private var isEnglish: Boolean = true
    /**
     * Position in milliseconds captured at a stream error; preparePlayer seeks back to it.
     */
    private var currentPosition: Double = 0.0

    /**
     * Source uri of the current player; seekToPosition treats null as having no source, and
     * deleteExoPlayer clears it.
     */
    private var strUri: String? = null
    /**
     * "DOWNLOAD" for a local file and "STREAMING" for a link, null before any source is chosen; it
     * goes with every progress report and decides how seeks and errors are handled.
     */
    private var streamType: String? = null

    private var totalTimeLesson: Long = 0L
    /**
     * Zeroed by deleteExoPlayer; set to the wall-clock milliseconds when a new player is set up,
     * and read by callers through getInitialTimeLesson.
     */
    private var initialTimeLesson: Long = 0L

    private var sharedPreferences: SharedPreferences? = null

    /**
     * Read by clients through isErrorDetected; set on a stream error with no network, cleared when
     * a stream player is built or rebuilt.
     */
    private var isErrorDetected: Boolean = false
    /**
     * Built once by buildNotification and reused after that; closeMusicService detaches it from
     * the player.
     */
    private var playerNotificationManager: PlayerNotificationManager? = null

    override fun onBind(intent: Intent): IBinder = musicBind

    fun getAtualTrackLevel(): TrackLevel? = actualTrackLevel

    /**
     * Starts playback of trackLevel. A local copy recorded in Realm is used when its stored link
     * matches the track's link; otherwise the link is streamed if the network is up. A new
     * ExoPlayer is then built with playWhenReady set. With no current profile nothing happens, and
     * a profile without objectId is logged out and sent to login.
     */
    fun instanceExoPlayer(trackLevel: TrackLevel) {
        val profile = MainActivity.getCurrentProfile()
        if (profile != null) {
            val profileId = profile.objectId;

            if (profileId != null) {
                var uri: String? = null;
                // Set when a local audio record exists, which skips the streaming path
                var hasOfflineAudio: Boolean = false
                var instance = exoPlayer;
                if (instance != null) {
                    // An existing player is torn down here, playing or paused, so that its progress
                    // is saved under its own lesson before lessonId and the resume point below are
                    // set for the new one.
                    deleteExoPlayer()
                    closeMusicService();
                    listener(instance)
                }

                totalTimeLesson = 0L
                actualTrackLevel = trackLevel;

                realm = Realm.getDefaultInstance()
                actualTrackLevel?.let {
                    // Local files are looked up by their full path: the app directory, the track
                    // name and the objectId joined with no separator, plus ".mp3".
                    val audioPath = BrisavoApplication.getAppDir() + it.trackLevel.name + it.trackLevel.objectId + ".mp3"
                    val audio = realm?.where(AudioModel::class.java)?.equalTo("path", audioPath)?.findFirst()
                    val link = it.trackLevel?.link
                    audio?.let { audioModel ->
                        lessonId = audioModel.lessonRelationId
                        // A record whose link differs from the track's current link counts as
                        // outdated. uri stays null, so no player is built, and the record's owner
                        // is asked whether to download the track again. lessonId above is taken
                        // from the record in both cases.
                        if (link!!.isNotEmpty() && link == audioModel.link) {
                            uri = audioModel.path;
                            lessonTitle = audioModel.name
                            bookTitle = resources.getString(R.string.estagio) + bookLabel
                            val totalTime = audioModel.duration;
                            // Stored progress is a fraction of the duration, so 0.4 of a 300 s
                            // file gives a resume point of 120 s.
                            initialTimeSeconds = it.metadata.progress * totalTime
                            // Book, student and language are saved per profile under
                            // keyLastDownload; the streaming branch writes the same keys from the
                            // track instead of the record.
                            sharedPreferences = getSharedPreferences("keyLastDownload", Context.MODE_PRIVATE)
                            val editor = sharedPreferences?.edit()
                            editor?.putString("bookId/" + profileId, audioModel.bookId)
                            editor?.putString("studentId/" + profileId, audioModel.user)
                            editor?.putBoolean("isEnglish/" + profileId, isEnglish)
                            editor?.apply()
                            streamType = "DOWNLOAD";
                        } else {
                            if (MainActivity.profile != null && audioModel.user == profileId) {
                                showDownloadDialog(audioModel, it)
                            }
                        }
                        // Any matching record, even an outdated one, skips the streaming path
                        // below.
                        hasOfflineAudio = true
                    }
                }

                if (!hasOfflineAudio) {
                    // Offline with no local copy, only the Player activity is told, and uri stays
                    // null so no player is built.
                    if (!BrisavoUtil.isNetworkAvailable(BrisavoApplication.getCurrentActivity())) {
                        if (BrisavoApplication.getCurrentActivity() is Player) {
                            (BrisavoApplication.getCurrentActivity() as Player).showMessageErrorConection();
                        }
                    } else {
                        actualTrackLevel?.let {
                            lessonId = it.metadata.objectId
                            uri = it.trackLevel.link
                            lessonTitle = it.trackLevel?.name
                            bookTitle = resources.getString(R.string.estagio) + bookLabel
                            // Same resume rule as for local files, using the track's own duration:
                            // 0.25 of 400 gives 100 s.
                            initialTimeSeconds = it.trackLevel.duration.toDouble() * it.metadata.progress
                            sharedPreferences = getSharedPreferences("keyLastDownload", Context.MODE_PRIVATE)
                            val editor = sharedPreferences?.edit()
                            editor?.putString("bookId/" + profileId, it.gradelevelId)
                            editor?.putString("studentId/" + profileId, profileId)
                            editor?.putBoolean("isEnglish/" + profileId, isEnglish)
                            editor?.apply()
                            streamType = "STREAMING";
                        }
                    }
                }

                strUri = uri;
                // With no uri the method ends here, and the earlier player has already been
                // released.
                if (!strUri.isNullOrEmpty()) {
                    val httpDataSourceFactory = DefaultHttpDataSource.Factory()
                    val dataSourceFactory = DefaultDataSource.Factory(this, httpDataSourceFactory)

                    try {
                        // A null streamType builds no player.
                        when (streamType) {
                            null -> {}
                            "DOWNLOAD" -> {
                                // Local files attach the listener before prepare and do not set
                                // mediaSourceAux or the prepare flags.
                                val audioSource = ProgressiveMediaSource.Factory(dataSourceFactory)
                                        .createMediaSource(MediaItem.fromUri(Uri.parse(uri)))
                                deleteExoPlayer()
                                closeMusicService();
                                // A 15 s seek-back increment, the same step seekBackwards uses.
                                exoPlayer = ExoPlayer.Builder(this).setSeekBackIncrementMs(15000).build()
                                exoPlayer?.let {
                                    it.playWhenReady = true
                                    listener(it)
                                    it.setMediaSource(audioSource)
                                    it.prepare()
                                }
                            }
                            else -> {
                                val audioSource = ProgressiveMediaSource.Factory(dataSourceFactory)
                                        .createMediaSource(MediaItem.fromUri(Uri.parse(uri)))
                                // Kept for preparePlayer, which rebuilds this stream after a
                                // network error.
                                mediaSourceAux = null;
                                mediaSourceAux = audioSource
                                deleteExoPlayer()
                                closeMusicService();
                                exoPlayer = ExoPlayer.Builder(this).setSeekBackIncrementMs(15000).build()
                                exoPlayer?.let {
                                    it.playWhenReady = true
                                    it.setMediaSource(audioSource)
                                    it.prepare()
                                    listener(it)
                                }
                                // Clears the flags a previous stream error set, so clients do not
                                // rebuild this new player.
                                playerNeedsPrepare = false
                                isErrorDetected = false
                            }
                        }
                    } catch (e: Exception) {
                        // Build failures are only logged; the track and start time below are still
                        // recorded.
                        Log.d("ERROR -PROX", e.toString())
                    }
                    // deleteExoPlayer above cleared the track and its start time; they are the new
                    // player's track and the wall-clock start that the saved listening time counts from.
                    actualTrackLevel = trackLevel
                    initialTimeLesson = System.currentTimeMillis()
                }
            } else {
                logout()
                Toasty.error(this, resources.getString(R.string.dialog_error_logout), Toast.LENGTH_LONG, true).show()
                navigateToLogin()
            }
        }
    }

    /**
     * Logs out of the backend and wipes local data. The FCM token is requested asynchronously, and
     * its part before the first colon is put into the map sent to the cloud "logout" function as
     * installationId. The Realm data, the Parse session and the current profile are cleared right
     * away.
     */
    fun logout() {
        val installationAccount = HashMap<String, String>()

        FirebaseMessaging.getInstance().token.addOnCompleteListener(OnCompleteListener { task ->
            if (!task.isSuccessful) {
                Log.w("ContentValues", "Fetching FCM registration token failed", task.exception)
                return@OnCompleteListener
            }

            // Get new FCM registration token
            val token = task.result
            val splitToken = token.split(":").dropLastWhile { it.isEmpty() }.toTypedArray()
            installationAccount["installationId"] = splitToken[0]
        })

        ParseCloud.callFunctionInBackground("logout", installationAccount, FunctionCallback<ParseUser> { _, e ->
            if (e == null) {
                // On success the cloud call is followed by a second Parse logout.
                ParseUser.logOutInBackground()
            }
        })

        BrisavoUtil.deleteAllFromRealm()
        ParseUser.logOutInBackground()
        BrisavoApplication.currentProfile = null
    }

    fun navigateToLogin() {
        val intent = Intent(this, LoginActivity::class.java)
        // NEW_TASK is required to start an activity from a service context; CLEAR_TOP removes
        // activities above an existing LoginActivity.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
    }

    /**
     * Forwards to the current activity only when it is a Player; otherwise the values are dropped.
     */
    fun setInfoInPlayerActivity(progress: Int, tempoInicial: String, tempoTotal: String) {
        val currentActivity = BrisavoApplication.getCurrentActivity()
        if (currentActivity is Player) {
            currentActivity.setInfoInPlayerActivity(progress, tempoInicial, tempoTotal)
        }
    }

    /**
     * Rebuilds a player from mediaSourceAux after a stream error and restores the track saved in
     * actualTrackLevelAux, since deleteExoPlayer nulls actualTrackLevel. It then plays and seeks
     * back to currentPosition, the milliseconds saved at the error. Without a saved source it only
     * calls playSong.
     */
    fun preparePlayer() {
        mediaSourceAux?.let { source ->
            deleteExoPlayer()
            closeMusicService();
            exoPlayer = ExoPlayer.Builder(this).setSeekBackIncrementMs(15000).build()
            exoPlayer?.let {
                it.playWhenReady = true
                it.setMediaSource(source)
                it.prepare()
                listener(it)
            }
            actualTrackLevel = actualTrackLevelAux
            actualTrackLevelAux = null
            playerNeedsPrepare = false
            isErrorDetected = false

        }

        // playSong also seeks to initialTimeSeconds, which pauseSong set at the error; the seek
        // below then moves to the position captured in milliseconds.
        playSong()
        exoPlayer?.seekTo(currentPosition.toLong())
    }

    /**
     * Adds a new listener on each call, and the listener stays until that player is released. Its
     * loading, state and error callbacks drive the resume seek, the buttons of the visible
     * activity and recovery from stream errors.
     */
    fun listener(exoPlayerInstance: ExoPlayer) {
        val profile: Profile = MainActivity.getCurrentProfile()

        if (profile.objectId != null) {
            exoPlayerInstance.addListener(object : com.google.android.exoplayer2.Player.Listener {
                override fun onRepeatModeChanged(repeatMode: Int) {}
                override fun onIsLoadingChanged(isLoading: Boolean) {
                    if (isLoading) {
                        // Whenever loading starts, keyHasStudy records that this profile has a
                        // last lesson, with its book label and color.
                        sharedPreferences = getSharedPreferences("keyHasStudy", Context.MODE_PRIVATE);
                        val editor: SharedPreferences.Editor? = sharedPreferences?.edit();
                        editor?.putBoolean("hasLastLesson/" + profile.objectId, true)
                        editor?.putBoolean("hasLastLessonAdv/" + profile.objectId, true)
                        editor?.putString("hasLastLessonBookLabel/" + profile.objectId, bookLabel);
                        editor?.putString("hasLastLessonBookColor/" + profile.objectId, bookColor);
                        editor?.apply();

                        // A load caused by a user seek only clears the flag, so the resume seek
                        // does not undo the user's choice.
                        if (!isSeekToPosition) {
                            actualTrackLevel?.let {
                                // Runs once per player, and only when the resume point lies inside
                                // the track's duration, compared in the same unit.
                                if (it.trackLevel?.duration!! > initialTimeSeconds && !isAudioStarted) {
                                    isAudioStarted = true

                                    // isPlaying is true here only if the state callback has
                                    // already seen playWhenReady with STATE_READY.
                                    if (isPlaying) {
                                        buildNotification()
                                        playMedia()
                                    }

                                    if (initialTimeSeconds > 0) {
                                        // Seconds are truncated, turned into milliseconds and
                                        // checked against the duration of the listPos entry. 95.7
                                        // s gives 95000 ms: playback starts there on a 300 s
                                        // track, but from 0 if the entry lasts 90 s. With no list
                                        // set, nothing seeks.
                                        var initialTime = initialTimeSeconds.toInt()
                                        initialTime *= 1000;
                                        val duration = trackLevels?.get(listPos)?.trackLevel?.duration?.times(1000)

                                        duration?.let { dur ->
                                            if (initialTime >= dur) {
                                                exoPlayerInstance.seekTo(0)
                                            } else {
                                                exoPlayerInstance.seekTo(initialTime.toLong())
                                            }
                                        }
                                    } else if (initialTimeSeconds == 0.0) {
                                        exoPlayerInstance.seekTo(0)
                                    }
                                }
                            }
                        } else {
                            isSeekToPosition = false
                        }

                    }
                }

                override fun onTracksChanged(tracks: Tracks) {}
                override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
                    // Every state change restarts the polling loop, which stops itself once the
                    // player is idle or ended.
                    updateProgressBar()

                    if (playWhenReady) {
                        if (playbackState == com.google.android.exoplayer2.Player.STATE_READY) {
                            if (BrisavoApplication.getCurrentActivity() is Player) {
                                (BrisavoApplication.getCurrentActivity() as Player).setButtonPauseVisible()
                            }
                        }

                        // At the end playback is paused, so the next playSong sees the position at
                        // the duration and rebuilds the player from the start.
                        if (playbackState == com.google.android.exoplayer2.Player.STATE_ENDED) {
                            initialTimeSeconds = 0.0;
                            pauseSong()
                            if (BrisavoApplication.getCurrentActivity() is Player) {
                                (BrisavoApplication.getCurrentActivity() as Player).setButtonPlayVisible();
                            }
                        }
                    }

                    // Only ready-and-playing counts; buffering with playWhenReady set does not.
                    isPlaying = playWhenReady && playbackState == com.google.android.exoplayer2.Player.STATE_READY
                }

                override fun onPlayerError(error: PlaybackException) {
                    // Only source errors while streaming with no network are handled; other errors
                    // reach no code here.
                    if (streamType != null) {
                        if (error is ExoPlaybackException && error.type == ExoPlaybackException.TYPE_SOURCE) {
                            if (streamType != "DOWNLOAD" && !BrisavoUtil.isNetworkAvailable(BrisavoApplication.getCurrentActivity())) {
                                // Saves what is needed to resume: the position in ms and the track
                                // for preparePlayer, plus progress through the callback as
                                // position over duration, so 60000 over 240000 gives 0.25.
                                currentPosition = exoPlayerInstance.currentPosition.toDouble()
                                actualTrackLevelAux = actualTrackLevel
                                streamType?.let { stream ->
                                    notificationActions?.updatePlayer(PlaybackStatus.PLAYING, lessonId, currentPosition, stream)
                                }
                                lessonId?.let {id ->
                                    streamType?.let { stream ->
                                        notificationActions?.saveProgress(id, exoPlayerInstance.currentPosition.toDouble() / exoPlayerInstance.duration, stream)
                                    }
                                }
                                pauseSong()
                                // Clients read isNeedPrepare and isErrorDetected to know that they
                                // must call preparePlayer once the network is back.
                                playerNeedsPrepare = true
                                isErrorDetected = true

                                if (BrisavoApplication.getCurrentActivity() is Player) {
                                    (BrisavoApplication.getCurrentActivity() as Player).setButtonPlayVisible();
                                } else if (BrisavoApplication.getCurrentActivity() is StudyActivity) {
                                    (BrisavoApplication.getCurrentActivity() as StudyActivity).setButtonPlayVisible()
                                }
                            }
                        }
                    }
                }
            })
        } else {
            // A profile without objectId gets no listener; the user is logged out and sent to
            // login.
            logout()
            Toasty.error(this, resources.getString(R.string.dialog_error_logout), Toast.LENGTH_LONG, true).show()
            navigateToLogin()
        }
    }

    /**
     * Only sets playWhenReady, and only when not already playing; unlike playSong, it does not
     * seek.
     */
    fun playMedia() {
        if (!isPlaying) {
            exoPlayer?.playWhenReady = true
        }
    }

    /**
     * Reports a paused state with progress as content position over duration, so 60000 of 240000
     * ms sends 0.25. Nothing is sent without a player, a stream type or a callback.
     */
    fun saveProgress() {
        if (exoplayerHasIstanciate()) {
            exoPlayer?.let { exoPlayerInstance ->
                streamType?.let { stream ->
                    notificationActions?.updatePlayer(PlaybackStatus.PAUSED, lessonId, exoPlayerInstance.contentPosition.toDouble() / exoPlayerInstance.duration, stream)
                }
            }
        }
    }

    /**
     * Whole seconds: position / 1000, truncated.
     */
    fun returnCurrentTimeSecs(): Int? = exoPlayer?.let { it.currentPosition?.div(1000)?.toInt() }

    /**
     * Saves the player's progress under lessonId as a fraction of the duration, then releases it
     * and resets the per-player state. lessonId, streamType, mediaSourceAux and initialTimeSeconds
     * are kept, and the pauseSong call here sets initialTimeSeconds to the stopping position in
     * seconds.
     */
    fun deleteExoPlayer() {
        exoPlayer?.let { exoPlayerInstance ->
            lessonId?.let {id ->
                streamType?.let { stream ->
                    notificationActions?.saveProgress(id, exoPlayerInstance.currentPosition.toDouble() / exoPlayerInstance.duration, stream)
                }
            }
        }

        pauseSong()
        exoPlayer?.release()
        exoPlayer = null
        strUri = null;
        actualTrackLevel = null
        totalTimeLesson = 0L;
        initialTimeLesson = 0L
        isSeekToPosition = false;
        playerNeedsPrepare = true
        isPlaying = false;
        isAudioStarted = false
    }

    /**
     * Resumes and refreshes the notification only when a player exists.
     */
    fun continuePlayer() {
        if (exoPlayer != null) {
            playSong();
            buildNotification();
        }
    }

    fun isNeedPrepare(): Boolean = playerNeedsPrepare

    fun isErrorDetected(): Boolean = isErrorDetected

    /**
     * Detaches the notification manager from the player and cancels every notification this app
     * has posted; the service itself keeps running.
     */
    fun closeMusicService() {
        playerNotificationManager?.setPlayer(null)
        val notifyManager = this.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notifyManager.cancelAll()
    }

    /**
     * Asks whether an outdated local copy should be downloaded again. Yes deletes the record,
     * requests READ_MEDIA_AUDIO from API 33 or WRITE_EXTERNAL_STORAGE below that, and hands the
     * result to downloadDialogPermissionGranted. No deletes the record, marks the track as not
     * downloaded, refreshes the adapter and calls playSong.
     */
    private fun showDownloadDialog(audio: AudioModel, trackLevel: TrackLevel) {
        val builder: AlertDialog.Builder = AlertDialog.Builder(BrisavoApplication.getCurrentActivity())
        builder.setMessage(R.string.download_update)
        builder.setPositiveButton(R.string.sim) { dialog, _ ->
            dialog.dismiss();
            realm = Realm.getDefaultInstance()
            realm?.executeTransaction {
                // The record may already have been removed, hence the validity check.
                if (audio.isValid) {
                    audio.deleteFromRealm()
                }
            }
            val rxPermission = RxPermissions(BrisavoApplication.getCurrentActivity())
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                rxPermission.request(Manifest.permission.READ_MEDIA_AUDIO)
                        .map { aBoolean ->
                            if (aBoolean != null) {
                                downloadDialogPermissionGranted(aBoolean, trackLevel);
                            }
                        }
                        .subscribe()
            } else {
                rxPermission.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .map { aBoolean ->
                            if (aBoolean != null) {
                                downloadDialogPermissionGranted(aBoolean, trackLevel);
                            }
                        }
                        .subscribe()
            }
        }

        builder.setNegativeButton(R.string.nao) { dialog, _ ->
            realm = Realm.getDefaultInstance()
            realm?.executeTransaction {
                audio.deleteFromRealm();
                trackLevel.metadata.downloaded = false;
                // The adapter refresh and playSong run inside the Realm transaction, after the
                // record is deleted.
                notificationActions?.updateAdapter(); playSong()
            }
            dialog.dismiss();
        }

        val dialog: AlertDialog = builder.create()
        // Both buttons take colorTextEditText once the dialog is shown, since getButton returns
        // them only after that.
        dialog.setOnShowListener { ContextCompat.getColor(this, R.color.colorTextEditText).let { dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(it) };
            ContextCompat.getColor(this, R.color.colorTextEditText).let { dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(it) } }
        dialog.show()
    }

    /**
     * On a grant, asks a visible Player activity to download the track. It passes the link, name,
     * lesson id, duration, saved progress, book label (" " when unset), grade level and language,
     * then calls playSong whichever activity is showing. A refusal shows an error toast.
     */
    internal fun downloadDialogPermissionGranted(granted: Boolean, trackLevel: TrackLevel) {
        if (granted) {
            if (BrisavoApplication.getCurrentActivity() is Player) {
                (BrisavoApplication.getCurrentActivity() as Player).startDownload(trackLevel.trackLevel.objectId,
                        trackLevel.trackLevel.link, trackLevel.trackLevel.name, trackLevel.metadata.objectId,
                        trackLevel.trackLevel.duration.toDouble(), trackLevel.metadata.progress,
                        bookLabel ?: " ", trackLevel.gradelevelId, trackLevel.trackLevel.link, isEnglish)
            }
            playSong();
        } else {
            Toasty.error(BrisavoApplication.getCurrentActivity(), getString(R.string.download_permission), Toast.LENGTH_SHORT, true).show();
        }
    }

    /**
     * Plays the current player, or rebuilds it from 0 if it has finished; otherwise it seeks to
     * the resume point before playing. It then rebuilds the notification, and the Player activity
     * shows its progress indicator, or the play button when there is no player.
     */
    fun playSong() {
        if (exoPlayer != null) {
            val currentPosition: Long? = exoPlayer?.contentPosition
            val totalDuration: Long? = exoPlayer?.duration
            // A position of 240000 ms on a 240000 ms track counts as finished; a duration of 0 or
            // less never does, and the track is rebuilt through instanceExoPlayer.
            if (totalDuration!! <= currentPosition!! && totalDuration > 0) {
                actualTrackLevel?.let { trackLevel ->
                    deleteExoPlayer()
                    closeMusicService();
                    instanceExoPlayer(trackLevel)
                    exoPlayer?.seekTo(0)
                    exoPlayer?.playWhenReady = true

                }
            } else {
                // Resumes where pauseSong or seekToPosition left initialTimeSeconds, so 80 s seeks
                // to 80000 ms; a point of zero keeps the current position.
                if (initialTimeSeconds > 0) {
                    exoPlayer?.seekTo((initialTimeSeconds * 1000).toLong())
                }
                // A streamed seek muted the player; its saved volume comes back with playback.
                if (exoPlayer?.volume == 0f) volume?.let { exoPlayer?.volume = it }
                exoPlayer?.playWhenReady = true
            }
            buildNotification()
        }

        if (exoPlayer != null) {
            if (BrisavoApplication.getCurrentActivity() is Player) {
                (BrisavoApplication.getCurrentActivity() as Player).setProgressVisible()
            }
        } else {
            if (BrisavoApplication.getCurrentActivity() is Player) {
                (BrisavoApplication.getCurrentActivity() as Player).setButtonPlayVisible()
            }
        }
    }

    fun pauseSong() {
        exoPlayer?.let {
            // The position is stored in seconds before pausing, so 65432 ms becomes 65.432, which
            // the next playSong seeks back to.
            initialTimeSeconds = it.currentPosition.toDouble() / 1000
        }
        exoPlayer?.playWhenReady = false
    }

    /**
     * One instance is kept so that removeCallbacks can cancel the pending tick.
     */
    private val updateProgressAction = Runnable { updateProgressBar() }

    private fun updateProgressBar() {
        // With no player, every value reads 0 and the state reads STATE_IDLE, so the loop ends
        // after one update.
        val dur: Long = exoPlayer?.duration ?: 0
        val pos: Long = exoPlayer?.currentPosition ?: 0
        exoPlayer?.let {
            notificationActions?.updatePlayerBar((it.currentPosition).toInt())
        }
        val buf: Long = exoPlayer?.bufferedPosition ?: 0
        updateProgressBarInPlayerAndStudyActivity(pos, dur, buf)
        // Drops any pending tick, so repeated calls keep a single loop.
        handler.removeCallbacks(updateProgressAction)
        var playbackState: Int = exoPlayer?.playbackState ?: com.google.android.exoplayer2.Player.STATE_IDLE
        if (playbackState == com.google.android.exoplayer2.Player.STATE_IDLE || playbackState == com.google.android.exoplayer2.Player.STATE_ENDED) {
            return;
        }
        var delayMs: Long
        // While playing, the next tick lands on the next whole second of position: at 12300 ms it
        // waits 700 ms, and at 12850 ms the 150 ms gap is too short, so it waits 1150 ms. Paused
        // or buffering, it waits 1000 ms.
        if (exoPlayer?.playWhenReady!! && playbackState == com.google.android.exoplayer2.Player.STATE_READY) {
            delayMs = 1000 - pos % 1000
            if (delayMs < 200) {
                delayMs += 1000
            }
        } else {
            delayMs = 1000
        }
        if (exoPlayer != null) {
            handler.postDelayed(updateProgressAction, delayMs)
        }
    }

    /**
     * Only a Player activity receives the values.
     */
    private fun updateProgressBarInPlayerAndStudyActivity(pos: Long, dur: Long, buf: Long) {
        val currentActivity = BrisavoApplication.getCurrentActivity()
        if (currentActivity is Player) {
            currentActivity.updateProgressBar(pos, dur, buf)
        }
    }

    /**
     * Gives bound clients in this process direct access to the service instance.
     */
    inner class MusicBinder : Binder() {
        fun getService(): MusicServiceNew {
            return this@MusicServiceNew
        }
    }

    /**
     * Track list whose listPos entry supplies the duration for the resume check.
     */
    fun setTrackLevel(trackLevels: List<TrackLevel>) {
        this.trackLevels = trackLevels
    }

    fun setSong(songIndex: Int) {
        listPos = songIndex
    }

    fun setEnglish(isEnglish: Boolean) {
        // Saved with the last-download preferences and passed along with downloads.
        this.isEnglish = isEnglish
    }

    /**
     * Refreshes the cached isPlaying from the player; returns false when there is no player.
     */
    fun isMusicPlaying(): Boolean {
        exoPlayer?.let {
            isPlaying = it.isPlaying
            return isPlaying
        }
        return false
    }

    fun getLabel(): String? = bookLabel

    fun setGradeLevelDetails(label: String, color: String) {
        // When a track starts, the label forms bookTitle as the estagio string plus the label;
        // label and color both go into the keyHasStudy preferences on load.
        bookLabel = label
        bookColor = color
    }

    /**
     * Status passed to NotificationActionsNew.updatePlayer.
     */
    enum class PlaybackStatus {
        PLAYING,
        PAUSED
    }

    /**
     * Implemented by the bound UI. updatePlayer and saveProgress carry the lesson, a progress
     * value and the stream type, updatePlayerBar receives the position in ms, and updateAdapter
     * asks for a list refresh.
     */
    interface NotificationActionsNew {
        fun updatePlayer(playbackStatus: PlaybackStatus, lessonId: String?, progress: Double, streamType: String)
        fun updatePlayerBar(progress: Int)
        fun saveProgress(lessonId: String, progress: Double, streamType: String)
        fun updateAdapter()
    }

    /**
     * progress is a percentage of the duration and is also kept in the progress field; direct
     * seeks set isSeekToPosition, so the load that follows does not jump back to the old resume
     * point.
     */
    fun seekToPosition(progress: Int) {
        this.progress = progress
        exoPlayer?.let {
            // In seconds, as playSong reads it: 40 on a 200000 ms track gives 80 s.
            initialTimeSeconds = it.duration * (progress / 100.0) / 1000
        }
        // A player already muted by an earlier seek keeps the volume saved before it.
        if (exoPlayer?.volume != 0f) volume = exoPlayer?.volume;
        // Streamed audio is muted and paused on seek, and the progress indicator is shown; playSong
        // then seeks to the chosen point and restores the volume. Local files seek directly to
        // progress percent of the duration.
        if (strUri != null) {
            if (streamType != "DOWNLOAD") {
                exoPlayer?.volume = 0f;
                // Paused without pauseSong, which would replace the chosen point with the current one.
                exoPlayer?.playWhenReady = false
                val currentActivity = BrisavoApplication.getCurrentActivity()
                if (currentActivity is Player) {
                    currentActivity.setProgressVisible()
                }
            } else {
                exoPlayer?.let {
                    // 25 percent of a 200000 ms track seeks to 50000 ms.
                    it.seekTo(progress * it.duration / 100)
                    isSeekToPosition = true
                }
            }
        } else {
            exoPlayer?.let {
                it.seekTo(progress * it.duration / 100)
                isSeekToPosition = true
            }
        }
    }

    /**
     * Jumps back 15 s, clamped at 0: 10000 ms becomes 0 and 40000 ms becomes 25000. While paused,
     * it reports the new position as a fraction and rebuilds the notification.
     */
    fun seekBackwards() {
        exoPlayer?.let {
            var currentPosition = it.contentPosition
            currentPosition -= 15 * 1000
            if (currentPosition > 0) {
                it.seekTo(currentPosition)
            } else {
                it.seekTo(0)
            }
            isSeekToPosition = true;
            if (!isPlaying) {
                if (notificationActions != null && streamType != null) {
                    streamType?.let { stream ->
                        if (notificationActions != null) {
                            notificationActions?.updatePlayer(PlaybackStatus.PAUSED, lessonId, it.contentPosition.toDouble() / it.duration, stream)
                        }
                    }


                }
                buildNotification()
            }
        }
    }

    /**
     * Jumps forward 15 s, clamped at the duration, so 230000 ms on a 240000 ms track lands at
     * 240000. While paused, the new fraction is reported and the notification rebuilt, both only
     * when a callback is set.
     */
    fun seekForward() {
        exoPlayer?.let {
            var currentPosition = it.contentPosition
            currentPosition += 15 * 1000
            if (currentPosition <= it.duration) {
                it.seekTo(currentPosition)
            } else {
                it.seekTo(it.duration)
            }
            isSeekToPosition = true
            if (!isPlaying) {
                if (notificationActions != null) {
                    streamType?.let { stream ->
                        if (notificationActions != null) {
                            notificationActions?.updatePlayer(PlaybackStatus.PAUSED, lessonId, it.contentPosition.toDouble() / it.duration, stream)
                        }
                    }
                    buildNotification()
                }
            }
        }
    }

    /**
     * Wall-clock ms when the current player was set up; 0 after deleteExoPlayer.
     */
    fun getInitialTimeLesson(): Long = initialTimeLesson

    fun getTotalTimeLesson(): Long = totalTimeLesson

    /**
     * Public APIs
     */
    fun setNotificationActions(notificationActions: NotificationActionsNew) {
        // Only one callback is held; a later call replaces the earlier one.
        this.notificationActions = notificationActions
    }

    fun deleteNotificationsActions() {
        // Callbacks stop until a new target is set.
        notificationActions = null
    }

    /**
     * Renders a drawable resource into an ARGB_8888 bitmap at its intrinsic size; wrap and mutate
     * give a private copy, so drawing does not change the shared drawable state. Returns null when
     * getDrawable gives none.
     */
    internal fun getBitmapFromVectorDrawable(context: Context, drawableId: Int): Bitmap? {
        val drawable = ContextCompat.getDrawable(context, drawableId)
        return if (drawable != null) {
            val wrappedDrawable = DrawableCompat.wrap(drawable).mutate()
            val bitmap =
                    Bitmap.createBitmap(wrappedDrawable.intrinsicWidth, wrappedDrawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            wrappedDrawable.setBounds(0, 0, canvas.width, canvas.height)
            wrappedDrawable.draw(canvas)
            bitmap
        } else {
            null
        }
    }

    /**
     * Called on play, on resume and on seeks while paused. It attaches the notification and a
     * fresh media session to the current player and saves listPos for the adapter.
     */
    private fun buildNotification() {

        val builder = PlayerNotificationManager.Builder(applicationContext, PLAYBACK_NOTIFICATION_ID, PLAYBACK_CHANNEL_ID)
                .setChannelNameResourceId(R.string.channelName)
                .setMediaDescriptionAdapter(object : PlayerNotificationManager.MediaDescriptionAdapter {
                    override fun getCurrentContentTitle(player: com.google.android.exoplayer2.Player): String {
                        // The title joins bookTitle and lessonTitle with " - ", the same text the
                        // media session description uses.
                        return bookTitle + " - " + lessonTitle
                    }

                    override fun createCurrentContentIntent(player: com.google.android.exoplayer2.Player): PendingIntent? {
                        // Tapping opens StudyActivity when that is the current activity and Player
                        // otherwise; CLEAR_TOP with SINGLE_TOP reuses an existing instance, and
                        // Android 12 and later require a mutability flag such as FLAG_IMMUTABLE.
                        val intent: Intent
                        val currentActivity = BrisavoApplication.getCurrentActivity()
                        if (currentActivity is Player) {
                            intent = Intent(this@MusicServiceNew, Player::class.java)
                        } else if (currentActivity is StudyActivity) {
                            intent = Intent(this@MusicServiceNew, StudyActivity::class.java)
                        } else {
                            intent = Intent(this@MusicServiceNew, Player::class.java)
                        }

                        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                        return PendingIntent.getActivity(this@MusicServiceNew, 0, intent, PendingIntent.FLAG_IMMUTABLE)
                    }

                    override fun getCurrentLargeIcon(
                            player: com.google.android.exoplayer2.Player,
                            callback: PlayerNotificationManager.BitmapCallback
                    ): Bitmap? {
                        return getBitmapFromVectorDrawable(applicationContext, R.mipmap.ic_launcher)
                    }

                    override fun getCurrentContentText(player: com.google.android.exoplayer2.Player): String? {
                        return null
                    }
                })
                .setNotificationListener(object : PlayerNotificationManager.NotificationListener {
                    override fun onNotificationPosted(notificationId: Int, notification: Notification, ongoing: Boolean) {
                        // An ongoing notification means playback: the pause button shows and the
                        // service is promoted to the foreground. A non-ongoing one shows the play
                        // button and leaves the foreground while keeping the notification.
                        if (ongoing) {
                            if (BrisavoApplication.getCurrentActivity() is Player) {
                                (BrisavoApplication.getCurrentActivity() as Player).setButtonPauseVisible()
                            }
                            handleForegroundService(BrisavoApplication.isOnBackground, notification, notificationId)
                        } else {
                            if (BrisavoApplication.getCurrentActivity() is Player) {
                                (BrisavoApplication.getCurrentActivity() as Player).setButtonPlayVisible()
                            }
                            stopForeground(false)
                        }
                    }

                    override fun onNotificationCancelled(notificationId: Int, dismissedByUser: Boolean) {
                        // Dismissing the notification ends playback: the player is released after
                        // saving progress, notifications are cleared and the service stops.
                        deleteExoPlayer()
                        closeMusicService()
                        stopSelf()
                    }
                });

        builder.setSmallIconResourceId(R.drawable.ic_notification);

        // One manager is built and kept, for later builds to reuse and closeMusicService to detach.
        val manager = playerNotificationManager ?: builder.build()
        playerNotificationManager = manager
        manager.setUseNextAction(false)
        manager.setUseStopAction(false)
        manager.setUsePreviousAction(false)
        manager.setColor(ContextCompat.getColor(this, R.color.colorPrimary))
        manager.setSmallIcon(R.drawable.ic_notification)

        manager.setPlayer(exoPlayer);

        // Saves listPos under keyAdapterSelectedPosition plus the track objectId, synchronously
        // through commit, and only when both a list and a track are set.
        sharedPreferences = getSharedPreferences("keyAdapterSelectedPosition", MODE_PRIVATE);
        val editor: SharedPreferences.Editor? = sharedPreferences?.edit()
        trackLevels?.let {
            actualTrackLevel?.let {
                editor?.putInt("keyAdapterSelectedPosition" + actualTrackLevel?.trackLevel?.objectId, listPos)
                editor?.commit()
            }
        }

        try {
            // Every notification build creates a new active media session connected to the current
            // player; the previous session and its connector are released first.
            mediaSessionConnector?.setPlayer(null)
            mediaSession?.release()
            mediaSession = MediaSessionCompat(applicationContext, "AudioPlayer").apply {
                isActive = true
            }
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
        // The session token gives the notification media-style controls, and the connector mirrors
        // the player's state into the session.
        mediaSession?.let { mediaSessionInstance ->
            manager.setMediaSessionToken(mediaSessionInstance.getSessionToken())

            mediaSessionConnector = MediaSessionConnector(mediaSessionInstance)
            mediaSessionConnector?.let {
                // The session's queue description uses the notification icon as art and the same
                // title as the notification.
                it.setQueueNavigator(object : TimelineQueueNavigator(mediaSessionInstance) {
                    override fun getMediaDescription(player: com.google.android.exoplayer2.Player, windowIndex: Int): MediaDescriptionCompat {
                        val bitmap = getBitmapFromVectorDrawable(this@MusicServiceNew, R.drawable.ic_notification)
                        val extras = Bundle()
                        extras.putParcelable(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, bitmap)
                        extras.putParcelable(
                                MediaMetadataCompat.METADATA_KEY_DISPLAY_ICON, bitmap)
                        val discription: String = bookTitle + " - " + lessonTitle
                        return MediaDescriptionCompat.Builder()
                                .setIconBitmap(bitmap)
                                .setTitle(discription)
                                .setExtras(extras)
                                .build()
                    }
                })
                it.setPlayer(exoPlayer)
            }
        }
    }

    /**
     * On Android 12 and later, as checked by isAndroidOsEqualOrSuperiorTo12, the foreground start
     * is tried only while the app is not in the background, since the platform refuses background
     * foreground starts there; earlier versions promote the service directly.
     */
    private fun handleForegroundService(isOnBackground: Boolean, notification: Notification, notificationId: Int) {
        if (isAndroidOsEqualOrSuperiorTo12()) {
            startForegroundOnlyIfAppIsNotOnBackground(isOnBackground,
                    notification, notificationId)
        } else {
            startForeground(notificationId, notification)
        }
    }

    private fun startForegroundOnlyIfAppIsNotOnBackground(isOnBackground: Boolean, notification: Notification, notificationId: Int) {
        // In the background nothing happens and the service stays out of the foreground; a refused
        // start shows error_play_audio.
        if (!isOnBackground)
            try {
                startForeground(notificationId, notification)
            } catch (exception: ForegroundServiceStartNotAllowedException) {
                showErrorMessage(R.string.error_play_audio)
                exception.printStackTrace()
            }
    }

    private fun showErrorMessage(message: Int) {
        Toasty.error(this, resources.getString(message), Toast.LENGTH_LONG, true).show()
    }

    /**
     * True while a player exists; deleteExoPlayer makes it false.
     */
    fun exoplayerHasIstanciate(): Boolean = exoPlayer != null

    fun getExoPlayer(): ExoPlayer? = exoPlayer

}
