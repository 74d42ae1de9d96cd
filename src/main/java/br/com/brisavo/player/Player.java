/*
 * Presents the lessons of one book, sorted by order and then by name, and keeps the on-screen
 * controls in step with the shared music service held in static fields of BrisavoApplication.
 * onCreate reads the intent extras and installs callbacks on that service. It then asks the
 * presenter for the lessons, and the presenter answers through the success and error methods,
 * which fill the adapter. While the screen runs, service callbacks swap the play and pause
 * buttons, move the lesson rows forward and save progress through the presenter. Between onStart
 * and onStop, sticky EventBus events deliver the profile picture, notification refreshes and
 * download status.
 */
package br.com.brisavo.player;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import br.com.brisavo.R;
import br.com.brisavo.application.DownloadService;
import br.com.brisavo.application.BrisavoApplication;
import br.com.brisavo.application.MusicServiceNew;
import br.com.brisavo.chooseprofile.ChooseProfileActivity;
import br.com.brisavo.login.LoginActivity;
import br.com.brisavo.main.MainActivity;
import br.com.brisavo.model.entity.Profile;
import br.com.brisavo.model.entity.TrackLevel;
import br.com.brisavo.notifications.NotificationsActivity;
import br.com.brisavo.utils.BaseActivity;
import br.com.brisavo.utils.BrisavoUtil;
import br.com.brisavo.utils.PassNotificationInfo;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.material.snackbar.Snackbar;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import es.dmoral.toasty.Toasty;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Screen that lists a book's lessons and drives playback through the shared music service held on
 * BrisavoApplication; it never plays audio itself and only reflects the service's state in the
 * controls.
 */
public class Player extends BaseActivity implements PlayerView, PlayerInteractor.ErrorObjectId {

    @BindView(R.id.progress_view)
    CircularProgressView progressView;
    @BindView(R.id.playerItemRecyclerView)
    RecyclerView playerItemRecyclerView;
    @BindView(R.id.player_view)
    PlayerControlView playerView;
    @BindView(R.id.player_progress)
    SeekBar playerProgress;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbarCircleImageViewProfile)
    CircleImageView toolbarCircleImageViewProfile;
    @BindView(R.id.constraintlayout_playerview)
    ConstraintLayout constraintLayoutPlayerView;
    @BindView(R.id.textview_trackname)
    TextView playerNomeTextView;
    @BindView(R.id.textview_exo_position)
    TextView textViewExoPosition;
    @BindView(R.id.exo_duration)
    TextView textViewExoDuration;
    @BindView(R.id.corditanorLayout)
    ViewGroup cordinatorLayout;
    @BindView(R.id.text1)
    TextView text1;
    /**
     * Points at the same view id as playerNomeTextView and is looked up again in onCreate;
     * setTextInTextViewNameAudio writes through this reference.
     */
    TextView playerNameText = null;
    LinearLayoutManager linearLayoutManager;
    private PlayerItemAdapterKt adapter;

    private String lessonName;

    private Menu menuActionBar;
    /**
     * Read from the intent and defaults to true. It picks the English or Japanese colours and is
     * passed to the adapter, so it must be set before setUpAdapters runs.
     */
    private boolean isEnglish;

    public PlayerPresenter presenter;
    private DownloadService downloadService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);

        // Binding must come before anything below, because every @BindView field stays null until
        // this call.
        ButterKnife.bind(this);

        playerNameText = findViewById(R.id.textview_trackname);

        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Drawable icon = ContextCompat.getDrawable(this, R.drawable.ic_arrow_back);
        getSupportActionBar().setHomeAsUpIndicator(icon);

        // Needs the bound playerView, and must run before any playback event arrives, or the
        // service has no callbacks pointing at this screen.
        addNotificationsActionsInPlayer();

        setUpListeners();

        presenter = new PlayerPresenterImp(this);
        downloadService = new DownloadService();

        ImageView pauseView = playerView.findViewById(R.id.exo_pause);
        pauseView.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_button_pause));

        lessonName = getIntent().getStringExtra("lessonName");
        String studentId = getIntent().getStringExtra("studentId");
        String bookId = getIntent().getStringExtra("bookId");
        isEnglish = getIntent().getBooleanExtra("isEnglish", true);

        String labelName = getIntent().getStringExtra("label");
        String colorTrack = getIntent().getStringExtra("color");

        // The background and spinner colour depend on the language flag read just above.
        tradeColor(isEnglish);

        setUpAdapters();

        // The grade label and colour only reach the service when both extras are present and the
        // service is connected; otherwise they are dropped.
        if (labelName != null && colorTrack != null) {
            if (BrisavoApplication.musicSrvIsConnected) {
                BrisavoApplication.musicSrvNew.setGradeLevelDetails(labelName, colorTrack);
            }
        }

        //ir para activity do player e ja toca a música porque ela ja esta tocando
        if (BrisavoApplication.musicSrvNew != null) {
            // When audio is already playing on entry, this shows the progress block and the pause
            // button at once instead of waiting for the next service callback.
            if (BrisavoApplication.musicSrvNew.isMusicPlaying()) {
                playerView.findViewById(R.id.constraintlayout_progress_info).setVisibility(View.VISIBLE);
                playerView.findViewById(R.id.exo_pause).setVisibility(View.VISIBLE);
                playerView.findViewById(R.id.exo_play).setVisibility(View.GONE);
            }
        }

        if(toolbarCircleImageViewProfile != null){
            toolbarCircleImageViewProfile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens profile selection in a cleared task with "fromPlayer" set, then
                    // finishes this task and every activity in its affinity, so back does not
                    // return here.
                    Intent intent = new Intent(Player.this, ChooseProfileActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);


                    intent.putExtra("fromPlayer", true);
                    Player.this.startActivity(intent);
                    finishAndRemoveTask();
                    Player.this.finishAffinity();
                }
            });
        }



        // Runs last, so the adapter and presenter it uses already exist.
        whereItWasCalled(studentId, bookId);
    }

    private void setUpAdapters(){

        // Starts with an empty list; the presenter's success callbacks fill it later.
        adapter = new PlayerItemAdapterKt(new ArrayList<>(), this,isEnglish);
        playerItemRecyclerView.setAdapter(adapter);
        linearLayoutManager = new LinearLayoutManager(this);
        playerItemRecyclerView.setLayoutManager(linearLayoutManager);
        // Change animations are switched off so that frequent in-place row updates, such as
        // progress ticks, redraw without the default cross-fade.
        playerItemRecyclerView.setItemAnimator(new DefaultItemAnimator());
        ((SimpleItemAnimator) playerItemRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

    }

    /**
     * Picks where the lesson list comes from. Without the "fromDisciplinas" flag, it uses the
     * studentId and bookId extras, or falls back to the last saved book when either is null. With
     * the flag, it uses the profile and grade-level ids, and loads nothing if either is null.
     */
    private void whereItWasCalled(String studentId, String bookId) {
        if (getIntent().getBooleanExtra("fromDisciplinas", false) == false) {
            if (studentId != null && bookId != null) {
                presenter.getStudentLessonsByBook(studentId, bookId);
            } else {
                getLastAudio();
            }
        }else{

            String profileID = getIntent().getStringExtra("profileObjectId");
            String disciplinaId = getIntent().getStringExtra("gradeLevelObjectId");

            if(profileID != null && disciplinaId != null) {
                presenter.getStudentLessonsByBook(profileID, disciplinaId);
            }
        }
    }

    /**
     * Sets the bar to a 0–100 percentage, writes both time labels and re-enables the play button
     * once real timing data has arrived.
     */
    public void setInfoInPlayerActivity(int progress, String currentPosition, String duration) {
        playerProgress.setProgress(progress);
        textViewExoPosition.setText(validStringTime(currentPosition));
        textViewExoDuration.setText(validStringTime(duration));
        playerView.findViewById(R.id.exo_play).setClickable(true);
    }

    /**
     * Time strings longer than six characters are shown as blank. For example, "12:34" (5
     * characters) is kept, while a 7-character string becomes "".
     */
    private String validStringTime(String time) {
        return time.length() > 6 ? "" : time;
    }

    public void setTextInTextViewNameAudio(String textName) {
        playerNameText.setText(BrisavoUtil.verifyLanguageAndReplaceAccordingLanguage(textName));
    }

    /**
     * The primary bar shows the played share and the secondary bar shows the buffered share, both
     * as percentages of the same duration.
     */
    public void updateProgressBar(Long progress, Long duration, Long bufferedPosition) {
        setInfoInPlayerActivity(progressBarValue(progress, duration), BrisavoUtil.convertLongToStringTime(progress),
                BrisavoUtil.convertLongToStringTime(duration));

        playerProgress.setSecondaryProgress(progressBarValue(bufferedPosition, duration));
    }

    private void addNotificationsActionsInPlayer() {

        if (BrisavoApplication.musicSrvIsConnected) {
            // Attaches the service's ExoPlayer to the control view only when the service is
            // connected; otherwise the controls stay unbound.
            playerView.setPlayer(BrisavoApplication.musicSrvNew.getExoPlayer());
        }

        if (BrisavoApplication.musicSrvNew != null) {
            BrisavoApplication.musicSrvNew.setNotificationActions(new MusicServiceNew.NotificationActionsNew() {
                @Override
                public void updatePlayer(MusicServiceNew.PlaybackStatus playbackStatus, String lessonObjectId, double lessonProgress, String streamType) {
                    // On pause, the play button is shown and progress is saved. The saved value is
                    // the adapter's current progress, not the lessonProgress argument, and nothing
                    // is saved while that progress is exactly 0.0.
                    if (playbackStatus.equals(MusicServiceNew.PlaybackStatus.PAUSED)) {
                        playerView.findViewById(R.id.constraintlayout_progress_info).setVisibility(View.VISIBLE);
                        playerView.findViewById(R.id.exo_pause).setVisibility(View.GONE);
                        playerView.findViewById(R.id.exo_play).setVisibility(View.VISIBLE);
                        if (adapter != null && adapter.getProgress() != 0.0) {
                            presenter.saveLessonProgress(lessonObjectId, adapter.getProgress(), streamType, Player.this);
                        }

                    } else {
                        playerView.findViewById(R.id.constraintlayout_progress_info).setVisibility(View.VISIBLE);
                        playerView.findViewById(R.id.exo_pause).setVisibility(View.VISIBLE);
                        playerView.findViewById(R.id.exo_play).setVisibility(View.GONE);
                    }
                }

                @Override
                public void updatePlayerBar(int currentPositionMilliseconds) {
                    if (adapter != null) {
                        adapter.updatePlayerInterface(currentPositionMilliseconds);
                    }
                }

                @Override
                public void saveProgress(String lessonObjectId, double progress, String streamType) {
                    if (adapter != null && adapter.getProgress() != 0.0) {
                       presenter.saveLessonProgress(lessonObjectId, adapter.getProgress(), streamType, Player.this);
                    }
                }

                @Override
                public void updateAdapter() {
                    if (adapter != null) {
                        adapter.updateItems();
                    }
                }

            });
        }
    }

    /**
     * All button handlers first check that the service is connected; if it is not, they show the
     * service error dialog, whose only button closes this screen.
     */
    private void setUpListeners() {
        //ATALHO BOTÃO 10+
        playerView.findViewById(R.id.exo_add_time).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (BrisavoApplication.musicSrvIsConnected) {
                    //se não tiver conexão e tiver ocorrido algum erro
                    if ((!BrisavoUtil.isNetworkAvailable(BrisavoApplication.getCurrentActivity())) && BrisavoApplication.musicSrvNew.isErrorDetected()) {
                        showMessageErrorConection();
                    } else {
                        if (BrisavoApplication.musicSrvNew.isMusicPlaying()) {
                            BrisavoApplication.musicSrvNew.seekForward();
                        }
                    }
                } else {
                    showDiaglogServiceError();
                }
            }
        });

        //ATALHO BOTÃO  10-
        playerView.findViewById(R.id.exo_sub_time).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BrisavoApplication.musicSrvIsConnected) {
                    // Same checks as the forward skip, but it seeks backwards.
                    if ((!BrisavoUtil.isNetworkAvailable(BrisavoApplication.getCurrentActivity())) && BrisavoApplication.musicSrvNew.isErrorDetected()) {
                        showMessageErrorConection();
                    } else {
                        if (BrisavoApplication.musicSrvNew.isMusicPlaying()) {
                            BrisavoApplication.musicSrvNew.seekBackwards();
                        }
                    }
                } else {
                    showDiaglogServiceError();
                }
            }
        });

        //ATALHO BOTÃO  PAUSE
        playerView.findViewById(R.id.exo_pause).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BrisavoApplication.musicSrvIsConnected) {
                    // Buttons are swapped locally right after the request, without waiting for the
                    // service callback.
                    BrisavoApplication.musicSrvNew.pauseSong();
                    playerView.findViewById(R.id.exo_pause).setVisibility(View.GONE);
                    playerView.findViewById(R.id.exo_play).setVisibility(View.VISIBLE);
                } else {
                    showDiaglogServiceError();
                }
            }
        });

        //ATALHO BOTÃO PLAY
        playerView.findViewById(R.id.exo_play).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (BrisavoApplication.musicSrvIsConnected) {
                    // Resuming needs a selected lesson; a selected position of -1 means none is
                    // selected, and the tap is then ignored.
                    if (adapter != null && adapter.getSelectedPosition() != -1) {
                        BrisavoApplication.musicSrvNew.continuePlayer();
                        playerView.findViewById(R.id.exo_pause).setVisibility(View.VISIBLE);
                        playerView.findViewById(R.id.exo_play).setVisibility(View.GONE);
                    }
                } else {
                    showDiaglogServiceError();
                }
            }
        });


        playerProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            // The seek happens only when the drag ends, not on every change, so dragging does not
            // flood the service with seeks. Without the service the user gets its error dialog.
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (BrisavoApplication.musicSrvIsConnected) {
                    // The seek bar's value (0–100 as set by setInfoInPlayerActivity) is passed
                    // straight to the service.
                    BrisavoApplication.musicSrvNew.seekToPosition(seekBar.getProgress());
                } else {
                    showDiaglogServiceError();
                }
            }
        });
    }


    /**
     * Order matters here: the player is released and the service closed before progress is saved
     * and the notification callbacks are dropped, and the service is stopped last. When the service
     * is not connected, only the callbacks this screen installed are dropped.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (BrisavoApplication.musicSrvIsConnected) {
            BrisavoApplication.musicSrvNew.deleteExoPlayer();
            BrisavoApplication.musicSrvNew.closeMusicService();
            BrisavoApplication.musicSrvNew.saveProgress();
            BrisavoApplication.musicSrvNew.deleteNotificationsActions();

            // After the service has been closed, the adapter is given the last known position in
            // seconds, but only when the service can still report one.
            if (adapter != null && adapter.getItemCount() > 0) {
                Integer seconds = BrisavoApplication.musicSrvNew.returnCurrentTimeSecs();
                if (seconds != null) {
                    adapter.updatePlayerInterface(seconds);
                }
            }

            // The service instance is stopped by class through the base context.
            stopService(new Intent(getBaseContext(), MusicServiceNew.class));
        } else if (BrisavoApplication.musicSrvNew != null) {
            // Only reached when the application still holds a service reference but the connected
            // flag is false.
            BrisavoApplication.musicSrvNew.deleteNotificationsActions();
        }
    }

    @Override
    public void onStart() {
        // Registration comes before super.onStart, so sticky events already posted are delivered
        // as soon as the screen starts.
        EventBus.getDefault().register(this);
        super.onStart();
    }

    @Override
    public void onStop() {
        // Unregistering stops event delivery while the screen is not visible.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    protected void onResume() {
        // The badge can only be refreshed after onCreateOptionsMenu has stored the menu; on the
        // first resume the menu is usually not built yet, and that method sets the badge itself.
        if (menuActionBar != null) {
            SharedPreferences sharedPreferences = getSharedPreferences("numNotificacoes",
                    Context.MODE_PRIVATE);

            long numContents = sharedPreferences.getInt("numNotificacoes", 0);

            LayerDrawable icon = (LayerDrawable) menuActionBar.findItem(R.id.menuNotificacao).getIcon();
            BrisavoUtil.setBadgeCount(this, icon, numContents + "");
        }

        // Registers this screen as the application's current activity; the skip handlers later
        // read it back to check the network.
        setActivityForApplication();
        super.onResume();
    }


    private void setActivityForApplication() {
        try {
            ((BrisavoApplication) getApplicationContext()).setCurrentActivity(this);


        } catch (ClassCastException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Remembers the selected row per book-like key: the preference name is
        // "keyAdapterSelectedPosition" followed by the selected id. For example, id "abc" at
        // position 3 stores keyAdapterSelectedPosition + "abc" = 3. commit writes synchronously
        // before the screen finishes.
        SharedPreferences sharedPreferences = getSharedPreferences("keyAdapterSelectedPosition", MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        if (adapter != null && adapter.getSelectedPositionId() != null) {

            editor.putInt("keyAdapterSelectedPosition" + adapter.getSelectedPositionId(), adapter.getSelectedPosition());
            editor.commit();
        }


        finish();
    }

    @Override
    public void navigateToLogin() {
        Intent intent = new Intent(Player.this, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        finish();
        startActivity(intent);
    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void successGetStudentLessonsByBook(List<TrackLevel> trackLevels) {
        // A null list is ignored and leaves the spinner showing.
        if(trackLevels != null){

            // Sorts a copy, so the list the presenter passed in keeps its own order.
            ArrayList<TrackLevel> trackLevelCopy = new ArrayList<>(trackLevels);

            Collections.sort(trackLevelCopy, new Comparator<TrackLevel>() {
                public int compare(TrackLevel o1, TrackLevel o2) {
                    // Orders by order value, then by name. For example, (2,"B"), (1,"Z"), (2,"A")
                    // sorts to (1,"Z"), (2,"A"), (2,"B").
                    int infoCompare = o1.getTrackLevel().getOrder().compareTo(o2.getTrackLevel().getOrder());
                    if(infoCompare == 0){
                        return o1.getTrackLevel().getName().compareTo(o2.getTrackLevel().getName());
                    }else{
                        return infoCompare;
                    }
                }
            });

            // The local result replaces the whole list; the remote result below merges only
            // changed items instead.
            adapter.clear();
            adapter.addAll(trackLevelCopy);
            progressView.setVisibility(View.GONE);
            playerItemRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Its only button closes this screen, so every place that shows this dialog also leaves the
     * player.
     */
    public void showDiaglogServiceError(){
        new AlertDialog.Builder(this)
                .setTitle(getResources().getString(R.string.dialogTitleServiceError))
                .setMessage(getResources().getString(R.string.dialogTextServiceError))
                .setPositiveButton(android.R.string.yes, (dialog,which)  -> { finish(); })
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }

    @Override
    public void successGetStudentLessonsByBookRemote(List<TrackLevel> trackLevels) {

        // The remote list is copied before sorting; unlike the local callback, it is not checked
        // for null.
        ArrayList<TrackLevel> trackLevelCopy = new ArrayList<>();
        trackLevelCopy.addAll(trackLevels);

        Collections.sort(trackLevelCopy, new Comparator<TrackLevel>() {
            @Override
            public int compare(TrackLevel lhs, TrackLevel rhs) {
                // Compares the int values of the orders, so two orders with equal value tie and
                // fall through to name comparison, matching the local sort.
                if (lhs.getTrackLevel().getOrder().intValue() < rhs.getTrackLevel().getOrder().intValue()) {
                    return -1;
                } else if (lhs.getTrackLevel().getOrder().intValue() > rhs.getTrackLevel().getOrder().intValue()) {
                    return 1;
                } else {
                    return lhs.getTrackLevel().getName().compareTo(rhs.getTrackLevel().getName());
                }
            }
        });

        // Merges into the rows already shown rather than replacing them, so current selection and
        // progress in those rows can stay.
        adapter.addAllThatChanged(trackLevelCopy);
        progressView.setVisibility(View.GONE);
        playerItemRecyclerView.setVisibility(View.VISIBLE);
    }


    @Override
    public void errorGetStudentLessonsByBook(String error) {
        // Shows the presenter's error text as a short toast; the spinner and list visibility are
        // left as they are.
        Toasty.error(this, error, Toast.LENGTH_SHORT, true).show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_notificacao, menu);

        // The badge is drawn only when the stored notification count is above zero.
        SharedPreferences sharedPreferences = getSharedPreferences("numNotificacoes", MODE_PRIVATE);

        long numContentes = sharedPreferences.getInt("numNotificacoes", 0);

        if (numContentes > 0) {
            BrisavoUtil.setBadgeCount(
                    Player.this,
                    (LayerDrawable) menu.findItem(R.id.menuNotificacao).getIcon(),
                    numContentes + "");
        }

        // Kept so onResume can redraw the badge later.
        menuActionBar = menu;

        // Force the menu to show icons next to its items
        if (menu.getClass().getSimpleName().equals("MenuBuilder")) {
            try {
                // Calls MenuBuilder's hidden setOptionalIconsVisible through reflection. A missing
                // method is only logged, while any other failure is rethrown as a
                // RuntimeException.
                Method m = menu.getClass().getDeclaredMethod(
                        "setOptionalIconsVisible", Boolean.TYPE);
                m.setAccessible(true);
                m.invoke(menu, true);
            } catch (NoSuchMethodException e) {
                Log.e("MENU", "onMenuOpened", e);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == R.id.menuNotificacao) {
            // Playback is paused before the notifications screen opens, and only when the service
            // is connected; otherwise the error dialog closes this screen.
            if (BrisavoApplication.musicSrvIsConnected) {
                if (BrisavoApplication.musicSrvNew != null) {
                    BrisavoApplication.musicSrvNew.pauseSong();
                }
                Intent i_notifiacoesActivity = new Intent(this, NotificationsActivity.class);
                startActivity(i_notifiacoesActivity);
            }else{
                showDiaglogServiceError();
            }

            return true;
        } else if (id == android.R.id.home) {
            // Toolbar back goes through onBackPressed, so the selected row is saved the same way
            // as with the system back button.
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);

    }
    /**
     * Sticky, so the last posted Profile arrives as soon as the screen registers in onStart.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(Profile profiles) {

        // Student profiles show their photo, or the anonymous picture when the photo is missing or
        // empty, with the same picture as placeholder and on load failure. Other profiles get a
        // 100×100 coloured circle with their initials in text1.
        if (BrisavoApplication.currentProfile != null &&
            BrisavoApplication.currentProfile.getType() != null &&
                BrisavoApplication.currentProfile.getType().equals("student"))
        {

            if (profiles.getPhoto() != null && !profiles.getPhoto().isEmpty()) {
                Picasso.get().load(profiles.getPhoto()).
                        placeholder(ContextCompat.getDrawable(this, R.drawable.perfil_anonimo))
                        .error(ContextCompat.getDrawable(this, R.drawable.perfil_anonimo))
                        .into(toolbarCircleImageViewProfile);
            } else {
                Picasso.get().load(R.drawable.perfil_anonimo).into(toolbarCircleImageViewProfile);
            }
        } else {

            if(BrisavoApplication.currentProfile != null) {

                ShapeDrawable bgShapeDrawable = BrisavoUtil.drawCircle(100, 100, BrisavoApplication.currentProfile.getCircleColor());
                text1.setText(BrisavoUtil.getInitials(BrisavoApplication.currentProfile.getNickname()));
                toolbarCircleImageViewProfile.setImageDrawable(bgShapeDrawable);
            }
        }
    }

    /**
     * Applies the language colour to the player area background and to the loading spinner.
     */
    public void tradeColor(boolean isEnglish) {

        if (isEnglish) {
            constraintLayoutPlayerView.setBackgroundColor(ContextCompat.getColor(Player.this, R.color.colorInglesPlayer));
            progressView.setColor(ContextCompat.getColor(Player.this, R.color.colorInglesPlayer));
        } else {
            constraintLayoutPlayerView.setBackgroundColor(ContextCompat.getColor(Player.this, R.color.colorJaponesPlayer));
            progressView.setColor(ContextCompat.getColor(Player.this, R.color.colorJaponesPlayer));
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(PassNotificationInfo passNotificationInfo) {
        // Only notifications flagged as arrived rerun onResume, which rereads the badge count and
        // re-registers the current activity.
        if (passNotificationInfo.isCameNotification()) {
            onResume();
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onFinishDownload(PassStatusDownload passStatusDownload) {
        if(passStatusDownload != null) {
            if(adapter != null) {

                // Download progress is cast to int before it goes to the adapter, which finds the
                // row by the object id.
                adapter.updateDownloadStatus(passStatusDownload.getObjectId(),(int)passStatusDownload.getProgress(), passStatusDownload.getStatus());
            }
        }
    }

    /**
     * Only forwards the call; the arguments are passed on in DownloadService's own order, which
     * differs from this method's.
     */
    public void startDownload(String id, String link, String name, String idLessonRelation, double durationTime, double percentage, String lessonName, String bookId, String bookLink, boolean isEnglish) {

        downloadService.downloadLesson(link, name, id, idLessonRelation, durationTime, percentage, bookId, lessonName, bookLink, isEnglish, this);
    }

    /**
     * Action behind the "try again" button of the connection snackbar; it asks the service to play
     * again.
     */
    public class ReconectListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            BrisavoApplication.musicSrvNew.playSong();
        }
    }

    ;

    /**
     * Short snackbar with yellow text on the coordinator layout, used for plain messages from
     * other parts of the screen.
     */
    public void showMessageSnack(String mensagem) {
        Snackbar snackbar;
        snackbar = Snackbar.make(cordinatorLayout, mensagem, Snackbar.LENGTH_SHORT);
        View sbView = snackbar.getView();
        TextView textView = sbView.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.YELLOW);
        snackbar.show();
    }

    /**
     * Same styling as showMessageSnack, plus a retry action that calls playSong on the service.
     */
    public void showMessageErrorConection() {
        Snackbar snackbar;
        snackbar = Snackbar.make(cordinatorLayout, R.string.no_internet_conection, Snackbar.LENGTH_SHORT);
        View sbView = snackbar.getView();
        TextView textView = sbView.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.YELLOW);
        snackbar.setAction(R.string.try_again, new ReconectListener());
        snackbar.show();
    }

    /**
     * Shows the progress block together with the pause button, the playing state.
     */
    public void setButtonPauseVisible() {
        playerView.findViewById(R.id.constraintlayout_progress_info).setVisibility(View.VISIBLE);
        playerView.findViewById(R.id.exo_pause).setVisibility(View.VISIBLE);
        playerView.findViewById(R.id.exo_play).setVisibility(View.GONE);
    }

    /**
     * Shows the progress block together with the play button, the paused state.
     */
    public void setButtonPlayVisible() {
        playerView.findViewById(R.id.constraintlayout_progress_info).setVisibility(View.VISIBLE);
        playerView.findViewById(R.id.exo_pause).setVisibility(View.GONE);
        playerView.findViewById(R.id.exo_play).setVisibility(View.VISIBLE);
    }

    public void setProgressVisible() {
        playerView.findViewById(R.id.constraintlayout_progress_info).setVisibility(View.VISIBLE);
        playerView.findViewById(R.id.exo_pause).setVisibility(View.VISIBLE);
        playerView.findViewById(R.id.exo_play).setVisibility(View.GONE);
    }


    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so every view inflated by this screen goes through
        // its interceptors.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    public void errorGetObjectId() {
        BrisavoUtil.logout();
        BrisavoApplication.musicSrvNew.closeMusicService();
        BrisavoApplication.musicSrvNew.deleteExoPlayer();
        BrisavoApplication.musicSrvNew.deleteNotificationsActions();
    }

    /**
     * Turns a millisecond position into a 0–100 percentage with integer division. For example,
     * 30000 of 120000 gives 3000000 / 120000 = 25. A position of 0 returns 0 without dividing.
     */
    private int progressBarValue(Long position, Long totalDuration) {
        return position != 0 ? (int) ((position * 100) / totalDuration) : 0;
    }

    void getLastAudio() {

        // Without a profile on MainActivity, nothing is loaded and the spinner stays.
        if (MainActivity.profile != null) {
            SharedPreferences sharedPreferences = getSharedPreferences("keyLastDownload", Context.MODE_PRIVATE);
            // Both ids are stored per profile under "bookId/" and "studentId/" plus the profile's
            // object id; if either is missing, no request is made.
            String bookId = sharedPreferences.getString("bookId/" + MainActivity.profile.getObjectId(), "");
            String studentId = sharedPreferences.getString("studentId/" + MainActivity.profile.getObjectId(), "");

            if (!bookId.isEmpty() && !studentId.isEmpty()) {
                if (isEnglish) {
                    // This colours playerView itself, not constraintLayoutPlayerView, which
                    // tradeColor already coloured in onCreate.
                    playerView.setBackgroundColor(ContextCompat.getColor(this, R.color.colorInglesPlayer));
                    progressView.setColor(ContextCompat.getColor(this, R.color.colorInglesPlayer));
                } else {
                    playerView.setBackgroundColor(ContextCompat.getColor(this, R.color.colorJaponesPlayer));
                    progressView.setColor(ContextCompat.getColor(this, R.color.colorJaponesPlayer));
                }
                presenter.getStudentLessonsByBook(studentId, bookId);

            }

        }
    }
}
