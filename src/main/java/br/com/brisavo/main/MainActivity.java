/*
 * Hosts the main screen for a logged-in profile: a bottom bar drives a Navigation component host
 * and one of four toolbar layouts, and two radio buttons choose the subject (a language, or a
 * diagnostic or assimilation test) to show. The active profile lives in the static profile field
 * and in BrisavoApplication.currentProfile. onCreate fills it, and setUpBottomBar derives the
 * advisor flag from it. Tab, radio and resume handlers then call changeRadioSelected, which posts
 * the chosen subject as a sticky EventBus event for its subscribers. Registration follows onStart
 * and onStop, and posted Profile events refresh the toolbars. Resume also stores the unread
 * notification count and sets the launcher badge, and creation may show a 30-day rating prompt
 * that leads to Play in-app review or to written feedback.
 */
package br.com.brisavo.main;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import androidx.navigation.fragment.NavHostFragment;

import br.com.brisavo.R;
import br.com.brisavo.application.BrisavoApplication;
import br.com.brisavo.chooseprofile.ChooseProfileActivity;
import br.com.brisavo.model.entity.ClassSubject;
import br.com.brisavo.model.entity.NotificationUser;
import br.com.brisavo.model.entity.NotificationsByMonth;
import br.com.brisavo.model.entity.Profile;
import br.com.brisavo.player.Player;
import br.com.brisavo.utils.BaseActivity;
import br.com.brisavo.utils.ColorUtils;
import br.com.brisavo.utils.BrisavoUtil;
import br.com.brisavo.utils.PassClassSubjectInfo;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.testing.FakeReviewManager;
import com.google.android.play.core.tasks.Task;
import com.jgabrielfreitas.core.BlurImageView;
import com.parse.FunctionCallback;
import com.parse.ParseCloud;
import com.parse.ParseException;
import com.parse.ParseUser;
import com.roughike.bottombar.BottomBar;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity {

    @BindView(R.id.bottomBar)
    BottomBar bottomBar;

    @BindView(R.id.toolbar_collapsing)
    Toolbar toolbarCollapsing;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.toolbar_disciplinas)
    Toolbar toolbarDisciplinas;

    @BindView(R.id.toolbarEstudo)
    Toolbar toolbarEstudo;

    @BindView(R.id.collapsingToolbarBacgroundAlpha)
    LinearLayout collapsingToolbarBacgroundAlpha;

    @BindView(R.id.collapsingToolbarTextView)
    TextView collapsingToolbarTextView;

    @BindView(R.id.collapsingToolbarCircleImageView)
    CircleImageView collapsingToolbarCircleImageView;

    @BindView(R.id.collapsingToolbarBackground)
    BlurImageView collapsingToolbarBackground;

    @BindView(R.id.colapsingToolbar)
    RelativeLayout colapsingToolbar;

    @BindView(R.id.toolbarDisciplinasCircleImageViewProfile)
    CircleImageView toolbarDisciplinasCircleImageViewProfile;

    @BindView(R.id.toolbarCircleImageViewProfile)
    CircleImageView toolbarCircleImageViewProfile;

    @BindView(R.id.toolbarEstudoCircleImageViewProfile)
    CircleImageView toolbarEstudoCircleImageViewProfile;

    @BindView(R.id.text1)
    TextView text1;
    @BindView(R.id.text2)
    TextView text2;
    @BindView(R.id.text3)
    TextView text3;
    @BindView(R.id.text4)
    TextView text4;

    ShapeDrawable drawable;

    @BindView(R.id.radioButtonIngles)
    RadioButton radioButtonIngles;

    @BindView(R.id.radioButtonJapones)
    RadioButton radioButtonJapones;

    /**
     * Literal fallback for the assimilation test name. changeRadioSelected compares it alongside
     * the localized string resource, so a subject stored under this exact text is still recognized
     * when the resource text differs.
     */
    private static final String ASSIMILACAO = "Assimilação";

    NavController navController;
    /**
     * Static so other classes can read the active profile. onCreate, onResume and onEvent
     * overwrite it. changeRadioSelected, showLogoutDialog and the tab handlers read it directly,
     * while the setToolbar methods receive a profile parameter that shadows it.
     */
    public static Profile profile;

    /**
     * Set only by setUpBottomBar when the profile type is "advisor". It must be settled before the
     * pager adapter is built in onCreate, because the adapter receives its value once at
     * construction.
     */
    private boolean isAdvisor = false;

    /**
     * Language the selector currently shows. The radio listeners flip it only when the newly
     * checked button differs from it, and setToolbarDisciplinas uses it to decide which button to
     * check.
     */
    public boolean isEnglish = true;

    /**
     * When true, changeRadioSelected takes the subject from the profile's test subjects instead of
     * its class subjects. The tab handlers set it before calling that method.
     */
    private boolean isTest = false;
    /**
     * True when the profile is missing, has no type, or has type "student". Such profiles get
     * their photo in the toolbar avatars; all other profiles get a drawn color circle with
     * initials.
     */
    private boolean isStudent = false;

    /**
     * Remembered state of the Inglês button. It is captured on pause, on entering the selection
     * layout and at the end of setToolbarDisciplinas, and setToolbarDisciplinas reads it to choose
     * which subject to post again.
     */
    private boolean isRadioButtonInglesChecked = true;

    FragmentPagerAdapter fragmentPagerAdapter;

    /**
     * Subject handed in by showSelectedSubject. While cameFromPerfilAluno is true, entering the
     * selection layout checks the radio button that matches it.
     */
    private PassClassSubjectInfo currentClassSubject;
    /**
     * Set by showSelectedSubject and cleared when the user toggles a language. While it is set,
     * setToolbarDisciplinas skips re-posting the remembered subject, so the one passed in stays in
     * effect.
     */
    public boolean cameFromPerfilAluno = false;

    /**
     * Null until the asynchronous review request completes successfully; showReviewFlow does
     * nothing while it is null.
     */
    private ReviewInfo reviewInfo = null;
    private ReviewManager reviewManager;
    private Task<ReviewInfo> requestFlow;


    /**
     * Views of the rating prompt, looked up again from a freshly inflated layout each time
     * showDialogFeedback runs.
     */
    private View dialogFeedback;
    private TextView txtEvaluateLater;
    private ImageView imgEvaluatePositive;
    private ImageView imgEvaluateNegative;

    /**
     * Views of the written-feedback dialog. txtSendFeedback is also read by the text watcher that
     * verifyFieldEmpty installs.
     */
    private View dialogWriteFeedback;
    private EditText txtFeedback;
    private TextView txtSendFeedback;
    private TextView txtCancelFeedback;

    /**
     * Binds the views, resolves the profile, shapes the bottom bar, installs the radio, tab and
     * interception listeners, registers for events, and may show the rating prompt. Everything
     * here must follow ButterKnife.bind, because each bound field is null before it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        // getCurrentProfile logs out and yields null when no Parse user is signed in, which is why
        // the branches below test profile for null.
        profile = getCurrentProfile();

        // Receives the application-wide profile, which is the object just returned. This call sets
        // isAdvisor, so it has to run before anything below reads that flag.
        setUpBottomBar(BrisavoApplication.currentProfile);

        BrisavoUtil.setJustLogged(false);

        // Non-student profiles get a circle in their profile color with their initials. Students
        // get photos instead, loaded by the setToolbar methods on resume.
        if (profile != null && profile.getType() != null && !profile.getType().equals("student")) {

            // -1 marks a circle color not yet computed; the color is then parsed from the
            // profile's color string once and stored on the profile.
            if (profile.getCircleColor() == -1) {
                profile.setCircleColor(Color.parseColor(profile.getColor()));
            }

            // One drawable instance is shared by all five image views below.
            drawable = BrisavoUtil.drawCircle(100, 100, profile.getCircleColor());

            toolbarCircleImageViewProfile.setImageDrawable(drawable);
            toolbarDisciplinasCircleImageViewProfile.setImageDrawable(drawable);
            toolbarEstudoCircleImageViewProfile.setImageDrawable(drawable);

            collapsingToolbarCircleImageView.setImageDrawable(drawable);
            collapsingToolbarBackground.setImageDrawable(drawable);

            text1.setText(BrisavoUtil.getInitials(profile.getNickname()));
            text2.setText(BrisavoUtil.getInitials(profile.getNickname()));
            text3.setText(BrisavoUtil.getInitials(profile.getNickname()));
            text4.setText(BrisavoUtil.getInitials(profile.getNickname()));

        } else {
            // Also reached when there is no profile or no type, so those cases are treated as
            // students for the avatar logic.
            isStudent = true;
        }

        // Tapping any toolbar avatar acts like the back button, so it can leave the screen or open
        // the logout dialog.
        toolbarCircleImageViewProfile.setOnClickListener(c -> onBackPressed());
        toolbarDisciplinasCircleImageViewProfile.setOnClickListener(c -> onBackPressed());
        toolbarEstudoCircleImageViewProfile.setOnClickListener(c -> onBackPressed());

        // Looks up the NavController from the mainContentContainer host; navigateTo retries this
        // lookup if it was not ready.
        setUpNavController();

        // A newly checked button posts its language only when it differs from isEnglish, so
        // setChecked calls that merely reconfirm the current language do not post again. The text
        // color follows the checked state in both cases.
        radioButtonIngles.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                if (!isEnglish) {
                    if (profile != null) {
                        changeRadioSelected(0);
                    }
                    isEnglish = true;
                    cameFromPerfilAluno = false;
                }
                radioButtonIngles.setTextColor(Color.WHITE);
            } else {
                radioButtonIngles.setTextColor(getResources().getColor(R.color.colorPrimary));
            }
        });

        radioButtonJapones.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                if (isEnglish) {
                    if (profile != null) {
                        changeRadioSelected(1);
                    }
                    isEnglish = false;
                    cameFromPerfilAluno = false;
                }
                radioButtonJapones.setTextColor(Color.WHITE);
            } else {
                radioButtonJapones.setTextColor(getResources().getColor(R.color.colorPrimary));
            }
        });

        // Set up viewPagerAdapter
        fragmentPagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager(),
                4, isAdvisor);
        // Each tab picks a nav destination and a toolbar layout. For subject screens it first sets
        // isTest and the radio labels, then posts the subject through changeRadioSelected before
        // navigating.
        bottomBar.setOnTabSelectListener(tabId -> {
            switch (tabId) {
                case R.id.bottomBarDisciplinas:
                    if (BrisavoApplication.currentProfile != null) {
                        isTest = false;
                        setToolbarDisciplinas(BrisavoApplication.currentProfile);
                    }

                    // For advisors this tab opens the test selector. The labels switch to the
                    // diagnostic and assimilation names only when there are at least two test
                    // subjects, and the index-0 test is posted.
                    if (isAdvisor) {
                        BrisavoApplication.isTest = true;
                        if (profile.getTestsSubjects() != null && profile.getTestsSubjects().size() >= 2) {
                            radioButtonIngles.setText(getString(R.string.disciplinas_diagnostico));
                            radioButtonJapones.setText(getString(R.string.disciplinas_assimilacao));
                        }

                        isTest = true;
                        changeRadioSelected(0);

                        radioButtonIngles.setChecked(true);
                        radioButtonJapones.setChecked(false);

                        // 2 -> Disciplinas
                        navigateTo(R.id.brisavoGradeLevelFragment);
                        navigateToNewFragment(2);
                    } else {
                        isTest = false;
                        BrisavoApplication.isTest = false;
                        changeRadioSelected(0);
                        radioButtonIngles.setChecked(true);
                        radioButtonJapones.setChecked(false);

                        navigateTo(R.id.brisavoGradeLevelFragment);
                        if (profile != null) {
                            if (profile.getClassSubjects() != null && profile.getClassSubjects().size() >= 2) {
                                radioButtonIngles.setText(getString(R.string.disciplinas_ingles));
                                radioButtonJapones.setText(getString(R.string.disciplinas_japones));
                            }
                        }

                        navigateToNewFragment(2);
                    }
                    break;

                // Advisors get the language selector under this tab, with the same steps the
                // Disciplinas tab runs for other profiles.
                case R.id.bottomBarEstudo:
                    if (isAdvisor) {
                        isTest = false;
                        BrisavoApplication.isTest = false;
                        changeRadioSelected(0);

                        radioButtonIngles.setChecked(true);
                        radioButtonJapones.setChecked(false);

                        navigateTo(R.id.brisavoGradeLevelFragment);
                        if (profile.getClassSubjects() != null && profile.getClassSubjects().size() >= 2) {
                            radioButtonIngles.setText(getString(R.string.disciplinas_ingles));
                            radioButtonJapones.setText(getString(R.string.disciplinas_japones));
                        }
                        // 2 -> Disciplinas
                        navigateToNewFragment(2);
                    }

                    // Non-advisors go to the study destination with the study toolbar layout.
                    if (!isAdvisor) {
                        BrisavoApplication.isTest = false;
                        navigateTo(R.id.studyFragment);
                        // 1 -> Estudo
                        navigateToNewFragment(1);
                    }
                    break;

                // Runs the same test-mode setup for every profile type. Unlike the advisor
                // Disciplinas branch, it relabels the buttons as soon as one test subject exists.
                case R.id.bottomBarTests:
                    BrisavoApplication.isTest = true;
                    if (profile.getTestsSubjects() != null && profile.getTestsSubjects().size() > 0) {
                        radioButtonIngles.setText(getString(R.string.disciplinas_diagnostico));
                        radioButtonJapones.setText(getString(R.string.disciplinas_assimilacao));
                    }

                    isTest = true;
                    changeRadioSelected(0);

                    radioButtonIngles.setChecked(true);
                    radioButtonJapones.setChecked(false);


                    navigateTo(R.id.brisavoGradeLevelFragment);
                    isRadioButtonInglesChecked = true;

                    // 2 -> Disciplinas
                    navigateToNewFragment(2);

                    // Must come after navigateToNewFragment(2). setToolbarDisciplinas, called from
                    // there, makes both buttons visible; this call then either keeps both (two
                    // tests) or lets changeRadioSelected hide the button with no matching test.
                    setToolbarTestAD(profile);
                    break;

                case R.id.bottomBarDownloads:
                    navigateTo(R.id.downloadsFragment);
                    // 3 -> Downloads
                    navigateToNewFragment(3);
                    break;

                case R.id.bottomBarPerfil:
                    // 0 -> Perfil
                    navigateToNewFragment(0);
                    navigateTo(R.id.studentFragment);
                    break;
            }
        });

        // Intercepts only the Estudo tab, and only when there is a profile. Returning true cancels
        // that selection and instead redirects to position 1 or opens the Player. Every other
        // change returns false and reaches the select listener.
        bottomBar.setTabSelectionInterceptor((oldPosition, newTabId) -> {

            // Study progress is stored per profile under keys suffixed with the profile id. For
            // example, id "abc" reads "hasLastLesson/abc" and "hasLastLessonAdv/abc".
            SharedPreferences pref = getSharedPreferences("keyHasStudy", MODE_PRIVATE);

            if (profile != null) {
                final boolean hasStudyStudent = pref.getBoolean("hasLastLesson/" + profile.getObjectId(), false);
                final boolean hasStudyAdvisor = pref.getBoolean("hasLastLessonAdv/" + profile.getObjectId(), false);

                // Without a stored last lesson the user is sent to position 1. With one, both
                // student types also need the advisor-side flag before the player opens; otherwise
                // they are redirected the same way.
                if (newTabId == R.id.bottomBarEstudo) {
                    if (!hasStudyStudent) {
                        bottomBar.selectTabAtPosition(1);
                    } else if (profile.getType() != null
                            && ((profile.getType().equals("student") && hasStudyAdvisor)
                            || (profile.getType().equals("studentByAdvisor") && hasStudyAdvisor))) {
                        // When the music service exists and both the book label and the color were
                        // saved, the player is primed with them before it starts.
                        if (BrisavoApplication.musicSrvNew != null) {

                            String gradeLevel = pref.getString("hasLastLessonBookLabel/" + profile.getObjectId(), null);
                            String subjectColor = pref.getString("hasLastLessonBookColor/" + profile.getObjectId(), null);

                            if (gradeLevel != null && subjectColor != null) {
                                BrisavoApplication.musicSrvNew.setGradeLevelDetails(gradeLevel, subjectColor);
                            }
                        }

                        // CLEAR_TOP closes any activities above an existing Player instance
                        // instead of stacking a new one. isEnglish passes the language selected
                        // last.
                        Intent playerIntent = new Intent(this, Player.class);
                        playerIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        playerIntent.putExtra("isEnglish", isEnglish);
                        startActivity(playerIntent);
                    } else {
                        bottomBar.selectTabAtPosition(1);
                    }
                    return true;
                }
            }
            return false;
        });

        // EventBus rejects a second registration of the same subscriber with an exception, hence
        // the isRegistered check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Advisors start on position 1, which fires the tab listener and sets up that tab; any
        // exception here is only logged.
        try {
            if (isAdvisor) {
                bottomBar.selectTabAtPosition(1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        bottomBar.setTabTitleTextAppearance(R.style.bottomBarTextView);

        /**
         * In App Review - Dialog de Avaliação do Google Play
         */

        initReviewInfo();

        // The rating prompt appears only when no opt-out was saved, a non-empty value is stored
        // under the show key, and at least 30 days have passed since the last stamp.
        if (getStringShowDialog(getString(R.string.save_not_show_dialog)).equals("")) {
            if (!getStringShowDialog(getString(R.string.save_show_dialog)).equals("")) {
                if (showDialogWithThirtyDays()) {
                    showDialogFeedback();
                }
            }
        }

        // Called from onCreate because registerForActivityResult must run before the activity
        // reaches STARTED.
        requestPermissionForNotificationInAndroid13();
    }

    /**
     * Leaves navController null when the host fragment is not found. In that case navigateTo drops
     * its request and tries this lookup again.
     */
    private void setUpNavController() {
        NavHostFragment mainContentContainerNavHostFragment =
                (NavHostFragment) getSupportFragmentManager()
                        .findFragmentById(R.id.mainContentContainer);
        if (mainContentContainerNavHostFragment != null) {
            navController = mainContentContainerNavHostFragment.getNavController();
        }
    }

    /**
     * With exactly two test subjects, both buttons are shown and Inglês is checked. With any other
     * count, changeRadioSelected(0) posts the test, and for a single subject it also hides the
     * button that does not match it.
     */
    private void setToolbarTestAD(Profile profile) {
        if (profile.getTestsSubjects().size() == 2) {
            radioButtonIngles.setVisibility(View.VISIBLE);
            radioButtonJapones.setVisibility(View.VISIBLE);
            radioButtonIngles.setChecked(true);
        } else {
            changeRadioSelected(0);
        }
    }

    /**
     * On Android 13 and later this asks for the notification permission and ignores the result.
     * Calling it after the activity has started would throw, because registration must come before
     * STARTED.
     */
    public void requestPermissionForNotificationInAndroid13() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerForActivityResult(
                    new ActivityResultContracts.RequestPermission(),
                    new ActivityResultCallback<Boolean>() {
                        @Override
                        public void onActivityResult(Boolean isGranted) {

                        }
                    }
            ).launch(Manifest.permission.POST_NOTIFICATIONS);
        }
    }

    /**
     * Returns the cached application profile, loading it on first use: the current Parse user's
     * Realm profiles are sorted, and the first unblocked one becomes current. It also records
     * whether the user has at most one profile. It returns null when no user is signed in (after
     * logging out) or when every profile is blocked.
     */
    public static Profile getCurrentProfile() {
        if (BrisavoApplication.currentProfile == null) {
            Realm realm = Realm.getDefaultInstance();

            ParseUser pUser = ParseUser.getCurrentUser();

            // A missing user, or a null or empty id, triggers logout; currentProfile is returned
            // unchanged, and it is null on this path.
            if (pUser == null || pUser.getObjectId() == null || pUser.getObjectId().isEmpty()) {
                realm.close();
                BrisavoUtil.logout();
                return BrisavoApplication.currentProfile;
            }

            // Sorted by nickname, then re-sorted by type, so the type order decides which
            // unblocked profile is picked first.
            RealmResults<Profile> profiles = realm.where(Profile.class)
                    .equalTo("userId", pUser.getObjectId())
                    .sort("nickname", Sort.ASCENDING)
                    .findAll()
                    .sort("type", Sort.ASCENDING);
            // The profiles are copied out before the Realm closes, because managed objects cannot
            // be read once their Realm is closed, and the cached profile outlives this method.
            List<Profile> listCopy = realm.copyFromRealm(profiles);
            realm.close();
            if (listCopy != null && !listCopy.isEmpty()) {
                try {
                    // Example: types sorted as [advisor (blocked), student] make the student
                    // current. If every profile is blocked, currentProfile stays null, but the
                    // onlyOne flag below is still updated.
                    for (int i = 0; i < listCopy.size(); i++) {
                        if (!listCopy.get(i).getBlocked()) {
                            BrisavoApplication.currentProfile = listCopy.get(i);
                            break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // An empty result skips this step and leaves the onlyOne flag as it was.
                if (listCopy.size() <= 1) {
                    BrisavoUtil.setOnlyOne(true);
                } else {
                    BrisavoUtil.setOnlyOne(false);
                }
            }
        }
        return BrisavoApplication.currentProfile;
    }

    /**
     * When launched with "notificationsId_empty" set, this repeats the Disciplinas tab setup for
     * the profile type and then selects position 2.
     */
    private void getIntentFromNotifications() {
        if (getIntent().getBooleanExtra("notificationsId_empty", false)) {
            if (isAdvisor) {
                BrisavoApplication.isTest = true;
                if (profile.getTestsSubjects() != null && profile.getTestsSubjects().size() >= 2) {
                    radioButtonIngles.setText(getString(R.string.disciplinas_diagnostico));
                    radioButtonJapones.setText(getString(R.string.disciplinas_assimilacao));
                }

                isTest = true;
                changeRadioSelected(0);

                radioButtonIngles.setChecked(true);
                radioButtonJapones.setChecked(false);

                // 2 -> Disciplinas
                navigateTo(R.id.brisavoGradeLevelFragment);
                navigateToNewFragment(2);
            } else {
                isTest = false;
                BrisavoApplication.isTest = false;
                changeRadioSelected(0);
                radioButtonIngles.setChecked(true);
                radioButtonJapones.setChecked(false);

                navigateTo(R.id.brisavoGradeLevelFragment);
                if (profile != null) {
                    if (profile.getClassSubjects() != null && profile.getClassSubjects().size() >= 2) {
                        radioButtonIngles.setText(getString(R.string.disciplinas_ingles));
                        radioButtonJapones.setText(getString(R.string.disciplinas_japones));
                    }
                }

                navigateToNewFragment(2);
            }
            bottomBar.selectTabAtPosition(2);
            // Handled once: later resumes keep the tab the user is on.
            getIntent().removeExtra("notificationsId_empty");
        }
    }

    void finishActivity() {
        finish();
    }

    /**
     * Re-syncs the screen each time it returns: adopts a profile switched elsewhere, refreshes the
     * notification count, re-posts the current radio choice, reloads the toolbar avatars, and
     * handles a launch from a notification.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // Swaps only when both profiles exist and their ids differ; a null static profile stays
        // null here.
        if (BrisavoApplication.currentProfile != null && profile != null) if (!BrisavoApplication.currentProfile.getObjectId().equals(profile.getObjectId())) {
            profile = BrisavoApplication.currentProfile;
        }

        ((BrisavoApplication) getApplicationContext()).setCurrentActivity(this);

        // Notifications
        getNotificationsCount();

        // radioButtonChecked
        isRadioButtonInglesChecked = radioButtonIngles.isChecked();

        // changeRadioSelected posts the subject for the checked language again, replacing any
        // sticky event that onEvent cleared in the meantime.
        if (isRadioButtonInglesChecked) {
            changeRadioSelected(0);
            radioButtonIngles.setChecked(true);
            radioButtonJapones.setChecked(false);
        } else {
            changeRadioSelected(1);
            radioButtonIngles.setChecked(false);
            radioButtonJapones.setChecked(true);
        }

        // The avatars are loaded from the application profile, so they follow the profile adopted
        // above.
        if (BrisavoApplication.currentProfile != null) {
            setToolbarStudent(BrisavoApplication.currentProfile);
            setToolbar(BrisavoApplication.currentProfile);
            setToolbarEstudo(BrisavoApplication.currentProfile);
        }

        // This runs on every resume, but the notification extra is removed once handled, so it
        // reselects position 2 only on the first resume after the launch.
        getIntentFromNotifications();

    }

    /**
     * Captures the Inglês state before the screen is left.
     */
    @Override
    protected void onPause() {
        isRadioButtonInglesChecked = radioButtonIngles.isChecked();
        super.onPause();
    }

    /**
     * Turns a radio index (0 for the left button, 1 for the right) into a PassClassSubjectInfo and
     * posts it as a sticky event, so subscribers that register later still receive it. Outside
     * test mode it looks up the class subject by language name; in test mode it picks a test
     * subject by name. Without a profile nothing is posted.
     */
    public void changeRadioSelected(int currentRadioButton) {

        if (profile != null) {
            if (currentRadioButton == 1) {
                if (!isTest) {
                    // The class subject id is found by its Portuguese name, here "Japonês".
                    PassClassSubjectInfo info = new PassClassSubjectInfo(false, false, 1, profile.getObjectId(), BrisavoUtil.getClassSubjectId(profile.getClassSubjects(), "Japonês"));
                    EventBus.getDefault().postSticky(info);

                } else {
                    PassClassSubjectInfo info;

                    // With two tests, the assimilation test is chosen: index 0 if its name matches
                    // the localized or literal assimilation name, otherwise index 1. Example:
                    // [Diagnóstico, Assimilação] gives index 1.
                    if (profile.getTestsSubjects() != null && profile.getTestsSubjects().size() >= 2) {

                        if (Objects.equals(profile.getTestsSubjects().get(0).getName(), getString(R.string.disciplinas_assimilacao))
                                || Objects.equals(profile.getTestsSubjects().get(0).getName(), ASSIMILACAO)) {
                            info = new PassClassSubjectInfo(true, true, 1, profile.getObjectId(), profile.getTestsSubjects().get(0).getObjectId());
                        } else {
                            info = new PassClassSubjectInfo(true, true, 1, profile.getObjectId(), profile.getTestsSubjects().get(1).getObjectId());
                        }

                    } else if (profile.getTestsSubjects() != null && profile.getTestsSubjects().size() == 1) {
                        // A single test keeps only the button that matches it visible. Checking a
                        // button here can fire the onCreate listener, which calls back into this
                        // method when the language flag differs.
                        if (Objects.equals(profile.getTestsSubjects().get(0).getName(), getString(R.string.disciplinas_diagnostico))) {
                            radioButtonIngles.setChecked(true);
                            radioButtonJapones.setVisibility(View.GONE);
                        } else {
                            radioButtonIngles.setVisibility(View.GONE);
                            radioButtonJapones.setChecked(true);
                        }
                        info = new PassClassSubjectInfo(true, true, 1, profile.getObjectId(), profile.getTestsSubjects().get(0).getObjectId());
                        EventBus.getDefault().postSticky(info);
                    } else {
                        // With no test subjects, the event still goes out, with a null subject id.
                        info = new PassClassSubjectInfo(true, true, 1, profile.getObjectId(), null);
                    }
                    EventBus.getDefault().postSticky(info);
                }
            } else if (currentRadioButton == 0) {
                // "Inglês" is used the same way as "Japonês" in the index-1 branch.
                if (!isTest) {
                    PassClassSubjectInfo info = new PassClassSubjectInfo(true, false, 0, profile.getObjectId(), BrisavoUtil.getClassSubjectId(profile.getClassSubjects(), "Inglês"));
                    EventBus.getDefault().postSticky(info);
                } else {
                    PassClassSubjectInfo info;
                    // With two tests, the diagnostic test is chosen: index 1 if its name matches
                    // the diagnostic string, otherwise index 0. Example: [Diagnóstico,
                    // Assimilação] gives index 0.
                    if (profile.getTestsSubjects() != null && profile.getTestsSubjects().size() >= 2) {
                        if (Objects.equals(profile.getTestsSubjects().get(1).getName(), getString(R.string.disciplinas_diagnostico))) {
                            info = new PassClassSubjectInfo(true, true, 0, profile.getObjectId(), profile.getTestsSubjects().get(1).getObjectId());
                        } else {
                            info = new PassClassSubjectInfo(true, true, 0, profile.getObjectId(), profile.getTestsSubjects().get(0).getObjectId());
                        }
                        EventBus.getDefault().postSticky(info);
                    } else if (profile.getTestsSubjects() != null && profile.getTestsSubjects().size() == 1) {
                        if (Objects.equals(profile.getTestsSubjects().get(0).getName(), getString(R.string.disciplinas_diagnostico))) {
                            radioButtonIngles.setChecked(true);
                            radioButtonJapones.setVisibility(View.GONE);
                        } else {
                            radioButtonIngles.setVisibility(View.GONE);
                            radioButtonJapones.setChecked(true);
                        }
                        info = new PassClassSubjectInfo(true, true, 0, profile.getObjectId(), profile.getTestsSubjects().get(0).getObjectId());
                        EventBus.getDefault().postSticky(info);
                    } else {
                        info = new PassClassSubjectInfo(true, true, 0, profile.getObjectId(), null);
                        EventBus.getDefault().postSticky(info);
                    }

                }
            }
        }
    }

    /**
     * Navigates only when the target id is a node of the current graph, because
     * NavController.navigate throws for a destination it cannot resolve. Without a controller the
     * request is dropped and setup is retried.
     */
    private void navigateTo(int destinationId) {
        if (navController != null) {
            NavDestination currentNavDestination = navController.getCurrentDestination();
            if (currentNavDestination != null) {
                if (currentNavGraphNotNullAndDestinationExists(
                        getCurrentNavGraph(currentNavDestination),
                        destinationId)) {
                    navController.navigate(destinationId);
                }
            }
        } else{
            setUpNavController();
        }
    }

    /**
     * A current destination that is itself a graph is searched directly; otherwise its parent
     * graph is used.
     */
    private NavGraph getCurrentNavGraph(NavDestination currentNavDestination) {
        if (currentNavDestination instanceof NavGraph) {
            return (NavGraph) currentNavDestination;
        } else {
            return currentNavDestination.getParent();
        }
    }

    private Boolean currentNavGraphNotNullAndDestinationExists(NavGraph currentNavGraph, int destinationId) {
        return currentNavGraph != null && currentNavGraph.findNode(destinationId) != null;
    }

    /**
     * Shows the toolbar for a screen, makes it the action bar and tints the status bar; index 2
     * also rebuilds the subject selector through setToolbarDisciplinas. Values outside 0 to 3
     * change nothing.
     */
    private void navigateToNewFragment(final int fragment) {
        switch (fragment) {

            case 0: // Student
                toolbarDisciplinas.setVisibility(View.GONE);
                toolbarEstudo.setVisibility(View.GONE);
                toolbar.setVisibility(View.GONE);
                toolbarCollapsing.setVisibility(View.VISIBLE);
                colapsingToolbar.setVisibility(View.VISIBLE);
                // The collapsing toolbar becomes the action bar so it can show the back arrow;
                // requireNonNull fails at once if no action bar was installed.
                setSupportActionBar(toolbarCollapsing);

                Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
                Drawable homeAsUpIndicator = getResources().getDrawable(R.drawable.ic_arrow_back);
                getSupportActionBar().setHomeAsUpIndicator(homeAsUpIndicator);

                // Non-advisor profiles tint the status bar with their own color; advisors and a
                // missing profile get the primary color.
                if (profile != null && !isAdvisor) {
                    setStatusbarColor(Color.parseColor(profile.getColor()));
                } else {
                    setStatusbarColor(ContextCompat.getColor(this, R.color.colorPrimary));
                }


                break;

            case 1: // Study
                toolbarDisciplinas.setVisibility(View.GONE);
                toolbar.setVisibility(View.GONE);
                toolbarCollapsing.setVisibility(View.GONE);
                colapsingToolbar.setVisibility(View.GONE);
                toolbarEstudo.setVisibility(View.VISIBLE);
                setSupportActionBar(toolbarEstudo);
                setStatusbarColor(getResources().getColor(R.color.colorPrimaryDark));
                break;

            case 2: // Selection
                toolbarEstudo.setVisibility(View.GONE);
                toolbar.setVisibility(View.GONE);
                toolbarCollapsing.setVisibility(View.GONE);
                colapsingToolbar.setVisibility(View.GONE);
                toolbarDisciplinas.setVisibility(View.VISIBLE);
                setSupportActionBar(toolbarDisciplinas);

                setStatusbarColor(getResources().getColor(R.color.colorPrimaryDark));

                // When arriving from showSelectedSubject, the radio follows the subject passed in
                // instead of the previous choice.
                if (cameFromPerfilAluno) {
                    if (currentClassSubject != null) {
                        if (currentClassSubject.isEnglish()) {
                            radioButtonIngles.setChecked(true);
                        } else {
                            radioButtonJapones.setChecked(true);
                        }
                    }
                }

                // Recorded before setToolbarDisciplinas runs, because it reads this value to
                // choose the subject it posts again.
                isRadioButtonInglesChecked = radioButtonIngles.isChecked();

                setToolbarDisciplinas(profile);

                break;
            case 3: // Download

                toolbarEstudo.setVisibility(View.GONE);
                toolbarDisciplinas.setVisibility(View.GONE);
                toolbar.setVisibility(View.VISIBLE);
                toolbarCollapsing.setVisibility(View.GONE);
                colapsingToolbar.setVisibility(View.GONE);

                setSupportActionBar(toolbar);
                setStatusbarColor(getResources().getColor(R.color.colorPrimaryDark));

                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered again after each stop; the guard skips the registration onCreate just made.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Unregistering here stops events while the screen is hidden; onStart registers again.
     */
    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * Chooses where back leads, based on the framework fragment back-stack depth and the profile
     * type. At depth 0, non-advisors go to profile choice (advisor-managed students get the logout
     * dialog) and advisors finish. At depth 1, non-advisors finish or get the dialog, and advisors
     * go to profile choice. Deeper stacks finish. A non-advisor with no current profile stays on
     * screen.
     */
    @Override
    public void onBackPressed() {
        int backStackEntryCount = getFragmentManager().getBackStackEntryCount();
        switch (backStackEntryCount) {
            case 0:
                if (!isAdvisor) {
                    if (BrisavoApplication.currentProfile != null) {
                        if (BrisavoApplication.currentProfile.getType() != null
                                && BrisavoApplication.currentProfile.getType().equals("studentByAdvisor")) {
                            showLogoutDialog();
                        } else {
                            Intent intent = new Intent(this, ChooseProfileActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                            finish();
                        }
                    }
                } else {
                    finishActivity();
                }
                break;

            case 1:
                if (!isAdvisor) {
                    if (BrisavoApplication.currentProfile != null) {
                        if (BrisavoApplication.currentProfile.getType() != null
                                && BrisavoApplication.currentProfile.getType().equals("studentByAdvisor")) {
                            showLogoutDialog();
                        } else {
                            finishActivity();
                        }
                    }
                } else {
                    Intent intent = new Intent(this, ChooseProfileActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                    finish();
                }
                break;

            default:
                finishActivity();
        }

        // The player and the music service are released only when the back press leaves this
        // screen; a shown leave dialog releases them once the user confirms.
        if (isFinishing() && BrisavoApplication.musicSrvNew != null) {
            BrisavoApplication.musicSrvNew.deleteExoPlayer();
            BrisavoApplication.musicSrvNew.closeMusicService();
        }
    }

    /**
     * Stores the subject and the flag before selecting position 2 without animation, because the
     * tab listener that this selection fires reads them while building the selection layout. It
     * then posts and checks the matching language.
     */
    public void showSelectedSubject(PassClassSubjectInfo passClassSubjectInfo) {
        if (passClassSubjectInfo != null) {
            cameFromPerfilAluno = true;
            currentClassSubject = passClassSubjectInfo;
            bottomBar.selectTabAtPosition(2, false);

            if (passClassSubjectInfo.isEnglish()) {
                changeRadioSelected(0);
                radioButtonIngles.setChecked(true);
            } else {
                changeRadioSelected(1);
                radioButtonJapones.setChecked(true);
            }
        }
    }

    /**
     * Clearing the translucent flag and enabling system bar backgrounds are what let
     * setStatusBarColor take effect. The given color is passed through ColorUtils.getDarkerColor
     * first.
     */
    public void setStatusbarColor(int color) {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ColorUtils.getDarkerColor(color));
    }

    /**
     * Fills the collapsing header. Students get their photo in both the avatar and the background,
     * with the anonymous image shown while loading, when the photo fails, or when the URL is
     * missing; other profiles keep the circle drawn in onCreate. Every profile gets the header
     * tint and its nickname.
     */
    public void setToolbarStudent(Profile profile) {
        if (profile != null) {
            if (isStudent) {
                if (profile.getPhoto() != null && !profile.getPhoto().isEmpty()) {
                    Picasso.get()
                            .load(profile.getPhoto())
                            .placeholder(ContextCompat.getDrawable(this, R.drawable.perfil_anonimo))
                            .error(ContextCompat.getDrawable(this, R.drawable.perfil_anonimo))
                            .into(collapsingToolbarCircleImageView);
                    Picasso.get()
                            .load(profile.getPhoto())
                            .placeholder(ContextCompat.getDrawable(this, R.drawable.perfil_anonimo))
                            .error(ContextCompat.getDrawable(this, R.drawable.perfil_anonimo))
                            .into(collapsingToolbarBackground);
                } else {
                    Picasso.get().load(R.drawable.perfil_anonimo).into(collapsingToolbarCircleImageView);
                    Picasso.get().load(R.drawable.perfil_anonimo).into(collapsingToolbarBackground);
                }
            }

            // The profile color passes through getDarkerColor twice for the tint; Color.parseColor
            // throws on a malformed color string.
            collapsingToolbarBacgroundAlpha.setBackgroundColor(ColorUtils.getDarkerColor(ColorUtils.getDarkerColor(Color.parseColor(profile.getColor()))));
            collapsingToolbarTextView.setText(profile.getNickname());
        }
    }

    /**
     * Rebuilds the subject selector: shows both buttons, checks one based on the subject count and
     * isEnglish, and posts the remembered subject again unless it came from showSelectedSubject.
     * For non-advisors it then hides the buttons of blocked languages, which overrides the checks
     * made earlier.
     */
    public void setToolbarDisciplinas(Profile profile) {

        radioButtonJapones.setVisibility(View.VISIBLE);
        radioButtonIngles.setVisibility(View.VISIBLE);

        if (isStudent) {
            if (profile.getPhoto() != null && !profile.getPhoto().isEmpty()) {
                Picasso.get()
                        .load(profile.getPhoto())
                        .placeholder(ContextCompat.getDrawable(this, R.drawable.perfil_anonimo))
                        .error(ContextCompat.getDrawable(this, R.drawable.perfil_anonimo))
                        .into(toolbarDisciplinasCircleImageViewProfile);
            } else {
                Picasso.get().load(R.drawable.perfil_anonimo).into(toolbarDisciplinasCircleImageViewProfile);
            }
        }

        // A single class subject forces Inglês to be checked and hides Japonês, whichever subject
        // it is.
        if (profile.getClassSubjects().size() == 1) {
            radioButtonIngles.setChecked(true);
            radioButtonJapones.setVisibility(View.GONE);
        } else {
            if (isEnglish) {
                radioButtonIngles.setChecked(true);
                radioButtonJapones.setChecked(false);
                radioButtonJapones.setTextColor(getResources().getColor(R.color.colorPrimary));
            } else {
                radioButtonJapones.setChecked(true);
                radioButtonIngles.setChecked(false);
                radioButtonIngles.setTextColor(getResources().getColor(R.color.colorPrimary));
            }
        }

        if (!cameFromPerfilAluno) {
            if (isRadioButtonInglesChecked) {
                changeRadioSelected(0);
            } else {
                changeRadioSelected(1);
            }
        }

        // Check Blocked
        if (MainActivity.profile != null) {
            // The block checks use the static profile, not the parameter. Example: English open
            // and Japanese blocked shows only Inglês, checked; both blocked hides both buttons.
            if (!isAdvisor) {
                RealmList<ClassSubject> classSubjects = MainActivity.profile.getClassSubjects();
                if (!BrisavoUtil.isEnglishBlocked(classSubjects)) {
                    radioButtonIngles.setVisibility(View.VISIBLE);
                    radioButtonIngles.setChecked(true);
                    if (!BrisavoUtil.isJapaneseBlocked(classSubjects)) {
                        radioButtonJapones.setVisibility(View.VISIBLE);
                        radioButtonJapones.setChecked(false);
                    } else {
                        radioButtonJapones.setVisibility(View.GONE);
                    }
                } else {
                    if (!BrisavoUtil.isJapaneseBlocked(classSubjects)) {
                        radioButtonIngles.setVisibility(View.GONE);
                        radioButtonJapones.setVisibility(View.VISIBLE);
                        radioButtonJapones.setChecked(true);
                    } else {
                        radioButtonIngles.setVisibility(View.GONE);
                        radioButtonJapones.setVisibility(View.GONE);
                    }
                }

                // Saved last, so the remembered choice reflects the block rules just applied.
                isRadioButtonInglesChecked = radioButtonIngles.isChecked();
            }
        }
    }

    /**
     * Loads a student's photo into the study toolbar avatar, falling back to the anonymous image;
     * non-student avatars are left as drawn.
     */
    public void setToolbarEstudo(Profile profile) {
        if (isStudent) {
            if (profile.getPhoto() != null && !profile.getPhoto().isEmpty()) {
                Picasso.get()
                        .load(profile.getPhoto())
                        .placeholder(ContextCompat.getDrawable(this, R.drawable.perfil_anonimo))
                        .error(ContextCompat.getDrawable(this, R.drawable.perfil_anonimo))
                        .into(toolbarEstudoCircleImageViewProfile);
            } else {
                Picasso.get().load(R.drawable.perfil_anonimo).into(toolbarEstudoCircleImageViewProfile);
            }
        }
    }

    /**
     * Same as setToolbarEstudo, but for the plain toolbar's avatar.
     */
    public void setToolbar(Profile profile) {
        if (isStudent) {
            if (profile.getPhoto() != null && !profile.getPhoto().isEmpty()) {
                Picasso.get()
                        .load(profile.getPhoto())
                        .placeholder(ContextCompat.getDrawable(this, R.drawable.perfil_anonimo))
                        .error(ContextCompat.getDrawable(this, R.drawable.perfil_anonimo))
                        .into(toolbarCircleImageViewProfile);
            } else {
                Picasso.get().load(R.drawable.perfil_anonimo).into(toolbarCircleImageViewProfile);
            }

        }
    }

    /**
     * Wraps the base context with ViewPump so its inflation interceptors apply to every view this
     * activity inflates.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    // Called on the main thread when a Profile is posted
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(Profile profile) {
        // Updates the static profile and all toolbars. Because the subscription is sticky, a
        // stored Profile would be delivered again on each registration in onStart. Removing all
        // sticky events prevents that, and also removes the PassClassSubjectInfo that
        // setToolbarDisciplinas posted just before.
        if (profile != null) {
            MainActivity.profile = profile;
            setToolbarStudent(profile);
            setToolbarDisciplinas(MainActivity.profile);
            setToolbarEstudo(MainActivity.profile);
            setToolbar(MainActivity.profile);
            EventBus.getDefault().removeAllStickyEvents();
        }
    }

    /**
     * Calls the cloud function for the user's notifications grouped by month, flattens them into
     * header and item entries, and stores the unread count. The result arrives on a callback, so
     * the saved count updates later than this call. Without a signed-in user nothing happens.
     */
    public void getNotificationsCount() {
        ParseUser parseUser = ParseUser.getCurrentUser();
        if (parseUser != null) {
            final SharedPreferences sharedPref = getSharedPreferences("numNotificacoes", MODE_PRIVATE);
            HashMap<String, Object> param = new HashMap<>();
            param.put("convertObject", true);
            ParseCloud.callFunctionInBackground("getUserNotificationsByMonth", param, new FunctionCallback<HashMap<String, Object>>() {
                @Override
                public void done(HashMap<String, Object> hashMap, ParseException e) {
                    if (e == null) {
                        // The response maps "notificationsByMonth" to a list of month maps, each
                        // holding a "month" label and a "userNotifications" list.
                        ArrayList<HashMap<String, Object>> notificationsByMonth = (ArrayList<HashMap<String, Object>>) hashMap.get("notificationsByMonth");
                        SharedPreferences.Editor editor = sharedPref.edit();

                        ArrayList<NotificationsByMonth> notificationsList = new ArrayList<>();

                        for (int i = 0; i < notificationsByMonth.size(); i++) {
                            HashMap<String, Object> monthHashMap = notificationsByMonth.get(i);
                            // A header entry carries only the month, and an item entry carries
                            // only the notification. Example: months with 3 and 2 notifications
                            // yield 7 entries.
                            NotificationsByMonth listItem = new NotificationsByMonth((String) monthHashMap.get("month"), null);
                            notificationsList.add(listItem);

                            ArrayList<NotificationUser> userNotifications = (ArrayList<NotificationUser>) monthHashMap.get("userNotifications");
                            for (int i2 = 0; i2 < userNotifications.size(); i2++) {
                                NotificationUser notificationUser = userNotifications.get(i2);
                                listItem = new NotificationsByMonth(null, notificationUser);
                                notificationsList.add(listItem);
                            }
                        }
                        int numeroNotificacoes = getUnreadNotifications(notificationsList);
                        editor.putInt("numNotificacoes", numeroNotificacoes);
                        // commit writes synchronously inside this callback, unlike the apply calls
                        // used for the rating preferences.
                        editor.commit();
                    }
                }
            });

        }

    }

    /**
     * Counts non-header entries whose notification is unread, then mirrors that count on the
     * launcher badge, where zero removes the badge. Example: 3 unread among 5 items sets the badge
     * to 3.
     */
    public int getUnreadNotifications(ArrayList<NotificationsByMonth> notificationsList) {
        int numNotificacoes = 0;
        for (int i = 0; i < notificationsList.size(); i++) {
            NotificationsByMonth notificationsByMonth = notificationsList.get(i);
            if (!notificationsByMonth.isHeader()) {
                if (!notificationsByMonth.getNotificationUser().getRead()) {
                    numNotificacoes++;
                }
            }
        }
        if (numNotificacoes == 0) {
            ShortcutBadger.removeCount(this);
        } else {
            ShortcutBadger.applyCount(this, numNotificacoes);
        }
        return numNotificacoes;
    }

    /**
     * Shapes the bar by profile type. Advisors get isAdvisor set, positions 0 and 2 hidden,
     * positions 1 and 3 retitled and the study toolbar layout. Advisor-managed students lose
     * position 4. Any type loses position 3 when the profile has no test subjects. A null profile
     * leaves the bar untouched.
     */
    private void setUpBottomBar(Profile profile) {
        if (profile != null) {
            if (profile.getType() != null && profile.getType().equals("advisor")) {
                isAdvisor = true;
                bottomBar.getTabAtPosition(0).setVisibility(View.GONE);
                bottomBar.getTabAtPosition(2).setVisibility(View.GONE);
                bottomBar.getTabAtPosition(1).setTitle("Disciplinas");
                bottomBar.getTabAtPosition(3).setTitle(getString(R.string.diagnostic_and_assimilation_test));
                navigateToNewFragment(1);
                if (profile.getTestsSubjects().size() == 0) {
                    bottomBar.getTabAtPosition(3).setVisibility(View.GONE);
                }
            } else {
                if (profile.getType() != null && profile.getType().equals("studentByAdvisor")) {
                    bottomBar.getTabAtPosition(4).setVisibility(View.GONE);
                }
                if (profile.getTestsSubjects().size() == 0) {
                    bottomBar.getTabAtPosition(3).setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Asks before leaving; confirming finishes the activity and releases the player and the music
     * service. Without a profile it finishes at once.
     */
    public void showLogoutDialog() {
        if (profile != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle(getString(R.string.deseja_sair));
            builder.setMessage(profile.getNickname() + " " + getString(R.string.terminou_estudos));
            builder.setPositiveButton(getString(R.string.sim_quero_sair), (dialogInterface, i) -> {
                finishActivity();
                if (BrisavoApplication.musicSrvNew != null) {
                    BrisavoApplication.musicSrvNew.deleteExoPlayer();
                    BrisavoApplication.musicSrvNew.closeMusicService();
                }
            });

            builder.setNegativeButton(getString(R.string.nao_quero_sair), (dialog, which) -> dialog.dismiss());

            AlertDialog dialog = builder.create();

            // AlertDialog buttons exist only after the dialog is shown, so their colors are set in
            // the show listener.
            dialog.setOnShowListener(dialogInterface -> {
                Button mNegativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
                mNegativeButton.setTextColor(getResources().getColor(R.color.colorTextEditText));
                Button mPositiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
                mPositiveButton.setTextColor(getResources().getColor(R.color.colorTextEditText));
            });

            dialog.show();
        } else {
            // finish runs synchronously here, so the isFinishing check in onBackPressed then
            // releases the player.
            finishActivity();
        }
    }

    /**
     * Dialog de avaliação do aplicativo - Google Play
     */

    private void initReviewInfo() {
        // Requests review info at creation so it can be ready when the prompt is answered;
        // reviewInfo is set only when the task succeeds.
        reviewManager = new FakeReviewManager(this);
        requestFlow = reviewManager.requestReviewFlow();
        requestFlow.addOnCompleteListener(task -> {
            if (task.isSuccessful()) {
                reviewInfo = task.getResult();
            }
        });
    }

    private void showReviewFlow() {
        if (reviewInfo != null) {
            reviewManager.launchReviewFlow(this, reviewInfo);
        }
    }

    /**
     * Shows a non-cancelable rating prompt with three answers. "Later" stamps the date, so the
     * prompt returns after 30 days. The up image saves the opt-out and opens the review flow. The
     * down image stamps the date and opens the written-feedback dialog.
     */
    private void showDialogFeedback() {
        dialogFeedback = getLayoutInflater().inflate(R.layout.dialog_feedback, null);
        txtEvaluateLater = dialogFeedback.findViewById(R.id.dialog_feedback_text_evaluate_later);
        imgEvaluateNegative = dialogFeedback.findViewById(R.id.dialog_feedback_image_down);
        imgEvaluatePositive = dialogFeedback.findViewById(R.id.dialog_feedback_image_up);
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(dialogFeedback)
                .create();
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        // Set after show; with cancel disabled, only the three answers close the prompt.
        dialog.setCancelable(false);

        txtEvaluateLater.setOnClickListener(view -> {
            updateRatingDate();
            dialog.dismiss();
        });

        imgEvaluatePositive.setOnClickListener(view -> {
            saveNotShowDialog();
            showReviewFlow();
            dialog.dismiss();
        });

        imgEvaluateNegative.setOnClickListener(view -> {
            updateRatingDate();
            showDialogWriteFeedback();
            dialog.dismiss();
        });

    }

    /**
     * Shows a cancelable dialog; send passes the typed text to FeedbackImp.sendFeedback and closes
     * the dialog, and cancel only closes it.
     */
    private void showDialogWriteFeedback() {
        FeedbackImp feedbackImp = new FeedbackImp();
        dialogWriteFeedback = getLayoutInflater().inflate(R.layout.dialog_write_negative_feedback, null);
        txtSendFeedback = dialogWriteFeedback.findViewById(R.id.dialog_write_text_send);
        txtCancelFeedback = dialogWriteFeedback.findViewById(R.id.dialog_write_text_cancel);
        txtFeedback = dialogWriteFeedback.findViewById(R.id.dialog_write_edit_feedback);
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(dialogWriteFeedback)
                .create();
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
        dialog.setCancelable(true);

        // Confere se o field está vazio ou não
        verifyFieldEmpty(txtFeedback);

        // Faz o envio do feedback
        txtSendFeedback.setOnClickListener(view -> {
            feedbackImp.sendFeedback(txtFeedback.getText().toString());
            dialog.dismiss();
        });

        // Cancelar o envio do feedback
        txtCancelFeedback.setOnClickListener(view -> dialog.dismiss());

    }

    /**
     * Enables and colors the send button from the field's text. Empty text disables it and applies
     * the accent color; any text enables it and applies the dark primary color. The watcher reacts
     * only to edits.
     */
    private void verifyFieldEmpty(EditText field) {
        field.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (editable.toString().isEmpty()) {
                    txtSendFeedback.setEnabled(false);
                    txtSendFeedback.setTextColor(getResources().getColor(R.color.colorAccent));
                } else {
                    txtSendFeedback.setEnabled(true);
                    txtSendFeedback.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                }
            }
        });
    }

    /**
     * Compares now with the stored rating stamp, which reads as 0 when none was saved, so the
     * first check passes. Example: a stamp 29 days old gives false; one 30 or more days old gives
     * true.
     */
    private Boolean showDialogWithThirtyDays() {
        long currentDate = System.currentTimeMillis();
        long storedDate = getLongTimeRating(getString(R.string.time_rating_store));

        long diffDates = currentDate - storedDate;
        return diffDates >= TimeUnit.DAYS.toMillis(30);
    }

    private void updateRatingDate() {
        long time = System.currentTimeMillis();
        putLongTimeRating(getString(R.string.time_rating_store), time);
    }

    /**
     * Rating stamps live in the "timeRating" preferences; apply writes them asynchronously.
     */
    private void putLongTimeRating(String key, Long value) {
        SharedPreferences sharedPreferences = getSharedPreferences("timeRating", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    /**
     * Returns 0 when no stamp was saved.
     */
    private Long getLongTimeRating(String key) {
        SharedPreferences sharedPreferences = getSharedPreferences("timeRating", Context.MODE_PRIVATE);
        return sharedPreferences.getLong(key, 0L);
    }

    /**
     * Stores the key as its own value, so getStringShowDialog then returns non-empty text for it,
     * which onCreate treats as a permanent opt-out.
     */
    private void saveNotShowDialog() {
        SharedPreferences sharedPreferences = getSharedPreferences("showDialog", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(getString(R.string.save_not_show_dialog), getString(R.string.save_not_show_dialog));
        editor.apply();
    }

    /**
     * Returns an empty string for a missing key, which is the value the checks in onCreate test
     * against.
     */
    private String getStringShowDialog(String key) {
        SharedPreferences sharedPreferences = getSharedPreferences("showDialog", Context.MODE_PRIVATE);
        return sharedPreferences.getString(key, "");
    }
}
