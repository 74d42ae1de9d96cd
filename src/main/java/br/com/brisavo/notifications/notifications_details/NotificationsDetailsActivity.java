/*
 * Shows one notification's date, title, message, image and link, and lets the user delete it from
 * the action bar. The data comes either from the launching intent's extras or from a fetch by id
 * through the presenter. onCreate picks one of three paths from the intent extras. On the fetch
 * path the presenter later calls back showProgress, hideProgress, and then
 * showSuccessGetUserNotificationDetails or an error method. notificacaoId is the state shared
 * between onCreate and the delete menu item. EventBus registration spans onStart to onStop, and
 * during that time sticky Profile events set the toolbar avatar.
 */
package br.com.brisavo.notifications.notifications_details;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import br.com.brisavo.R;
import br.com.brisavo.application.BrisavoApplication;
import br.com.brisavo.chooseprofile.ChooseProfileActivity;
import br.com.brisavo.login.LoginActivity;
import br.com.brisavo.main.MainActivity;
import br.com.brisavo.model.Notification;
import br.com.brisavo.model.entity.NotificationUser;
import br.com.brisavo.model.entity.Profile;
import br.com.brisavo.utils.BaseActivity;
import br.com.brisavo.utils.BrisavoUtil;
import br.com.brisavo.utils.BrisavoWebView;
import br.com.brisavo.utils.PassNotificationInfo;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.parse.ParseUser;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import es.dmoral.toasty.Toasty;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;
import io.realm.Realm;
import io.realm.Sort;

import java.util.Calendar;
import java.util.List;
import java.util.Objects;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the View for the presenter it creates, so the presenter's callbacks land on the methods
 * below.
 */
public class NotificationsDetailsActivity extends BaseActivity implements NotificationsDetailsView {

    @BindView(R.id.toolbarCircleImageViewProfile)
    CircleImageView toolbarCircleImageViewProfile;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.notificacoesDetalhesTextViewDataHora)
    TextView notificacoesDetalhesTextViewDataHora;
    @BindView(R.id.notificacaoDetalhesItemImageView)
    ImageView notificacaoDetalhesItemImageView;
    @BindView(R.id.notificacoesDetalhesTextViewTitle)
    TextView notificacoesDetalhesTextViewTitle;
    @BindView(R.id.notificacoDetalhesTextViewMessage)
    TextView notificacoDetalhesTextViewMessage;
    @BindView(R.id.notificacoDetalhesTextViewLink)
    TextView notificacoDetalhesTextViewLink;
    @BindView(R.id.notificacaoDetalhesLayout)
    LinearLayout notificacaoDetalhesLayout;
    @BindView(R.id.progress_view)
    CircularProgressView progressView;

    private NotificationsDetailsPresenter presenter;
    /**
     * Id of the notification shown. Only the push-id path and the full-extras path of onCreate set
     * it, and it is what the delete action sends.
     */
    private String notificacaoId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_details);
        // Binding must follow setContentView so the annotated views exist; it fills the fields
        // above through NotificationsDetailsActivity_ViewBinding.
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        Drawable upArrow = getResources().getDrawable(R.drawable.ic_arrow_back);
        getSupportActionBar().setHomeAsUpIndicator(upArrow);

        presenter = new NotificationsDetailsPresenterImp(this);
        // The spinner starts hidden; only the presenter's fetch path shows it.
        progressView.setVisibility(View.GONE);

        // Stays null whenever a current profile is already set, which is what separates the cases
        // of the empty-id path below.
        List<Profile> profileList = null;
        if (BrisavoApplication.currentProfile == null) {
            final Realm realm = Realm.getDefaultInstance();
            ParseUser parseUser = ParseUser.getCurrentUser();
            // Loads the signed-in user's profiles sorted by nickname, then re-sorted by type,
            // copied out of Realm. It needs a logged-in ParseUser.
            profileList = realm.copyFromRealm(realm.where(Profile.class)
                    .equalTo("userId", parseUser.getObjectId())
                    .sort("nickname", Sort.ASCENDING)
                    .findAll()
                    .sort("type", Sort.ASCENDING));
            realm.close();
        }

        // First path: the push id extra exists but is empty, so there is nothing to fetch: the user
        // is sent to another screen with notificationsId_empty set and this screen closes.
        if (getIntent().getStringExtra("pushNotificacaoId") != null
                && Objects.requireNonNull(getIntent().getStringExtra("pushNotificacaoId")).isEmpty()) {
            Intent intent;

            if (profileList != null) {
                intent = new Intent(this, MainActivity.class);
            } else {
                intent = new Intent(this, ChooseProfileActivity.class);
            }

            // When profiles were freshly loaded and exactly one exists, it becomes the current
            // profile and the only-one flag is set. With two or more the flag is cleared, no
            // current profile is set and the profile chooser opens instead.
            if (profileList != null) {
                if (!profileList.isEmpty()) {
                    if (profileList.size() <= 1) {
                        try {
                            BrisavoApplication.currentProfile = profileList.get(0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        BrisavoUtil.setOnlyOne(true);
                    } else {
                        BrisavoUtil.setOnlyOne(false);
                        intent = new Intent(this, ChooseProfileActivity.class);
                    }
                } else {
                    intent = new Intent(this, MainActivity.class);
                }
            } else {
                intent = new Intent(this, MainActivity.class);
            }

            intent.putExtra("notificationsId_empty", true);
            startActivity(intent);
            finish();
        } else if (getIntent().hasExtra("pushNotificacaoId")) {
            this.notificacaoId = getIntent().getStringExtra("pushNotificacaoId");
            presenter.getUserNotificationDetails(notificacaoId);

            SharedPreferences sharedPreferences = getSharedPreferences("numNotificacoes", Context.MODE_PRIVATE);
            long numeroNotificacao = sharedPreferences.getInt("numNotificacoes", 0);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            // Decrements while keeping the count at zero or above: a stored 3 becomes 2, while a
            // stored 1 or 0 both store and show 0.
            if (numeroNotificacao - 1 > 0) {
                numeroNotificacao = numeroNotificacao - 1;

                editor.putInt("numNotificacoes", (int) numeroNotificacao);
                ShortcutBadger.applyCount(this, (int) numeroNotificacao);
            } else {
                editor.putInt("numNotificacoes", 0);
                ShortcutBadger.applyCount(this, 0);
            }
            // commit writes synchronously, so the new count is saved before the sticky event below
            // is posted.
            editor.commit();
            // Sticky, so a subscriber that registers after this point still receives the latest
            // PassNotificationInfo.
            EventBus.getDefault().postSticky(new PassNotificationInfo(true));
        } else {
            // Third path: everything needed to render is in the intent, so no fetch happens and
            // the spinner stays hidden. If any of the five extras is missing, nothing is filled in
            // and notificacaoId stays null.
            if (getIntent().hasExtra("notificacaoData") &&
                    getIntent().hasExtra("notificacaoTitulo") &&
                    getIntent().hasExtra("notificacaoMessage") &&
                    getIntent().hasExtra("notificacaoId") &&
                    getIntent().hasExtra("notificacaoLink")) {
                final String data = getIntent().getStringExtra("notificacaoData");
                final String titulo = getIntent().getStringExtra("notificacaoTitulo");
                final String message = getIntent().getStringExtra("notificacaoMessage");
                final String link = getIntent().getStringExtra("notificacaoLink");

                // The image extra is optional. If it is absent the view stays as laid out, if it
                // is empty the view is hidden, and otherwise Picasso loads it with the
                // empty-notification drawable as placeholder and error image.
                if (getIntent().hasExtra("notificacaoImage")) {
                    final String photo = getIntent().getStringExtra("notificacaoImage");
                    if (photo != null && !photo.isEmpty()) {
                        Picasso.get().load(photo)
                                .placeholder(R.drawable.notificacao_empty)
                                .error(R.drawable.notificacao_empty)
                                .into(notificacaoDetalhesItemImageView);
                    } else {
                        notificacaoDetalhesItemImageView.setVisibility(View.GONE);
                    }
                }
                this.notificacaoId = getIntent().getStringExtra("notificacaoId");
                notificacoesDetalhesTextViewDataHora.setText(data);
                notificacoesDetalhesTextViewTitle.setText(titulo);
                notificacoDetalhesTextViewMessage.setText(message);
                // Clicking the link opens the in-app web view with the URL taken from the extras.
                notificacoDetalhesTextViewLink.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intentWeb = new Intent(NotificationsDetailsActivity.this, BrisavoWebView.class);
                        intentWeb.putExtra("WEB_VIEW_URL", link);
                        startActivity(intentWeb);
                    }
                });

                // ORs the underline flag into the existing paint flags so the other flags are
                // kept.
                notificacoDetalhesTextViewLink.setPaintFlags(notificacoDetalhesTextViewLink.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

            }
        }
    }

    /**
     * Sets RESULT_OK for the launching screen, then closes.
     */
    @Override
    public void showSuccessDeleteNotificaion(String message) {
        Toasty.success(this, message, Toast.LENGTH_SHORT, true).show();
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void showErrorDeleteNotificaion(String message) {
        Toasty.error(this, message, Toast.LENGTH_SHORT, true).show();
    }

    /**
     * A failed fetch shows the message and closes the screen.
     */
    @Override
    public void showErrorGetUserNotification(String message) {
        Toasty.error(this, message, Toast.LENGTH_SHORT, true).show();
        finish();
    }

    @Override
    public void showSuccessGetUserNotificationDetails(NotificationUser userNotification) {
        // Renders the fetched notification the same way the extras path does, but builds the date
        // text itself from createdAt.
        final Notification notificacaoAtiva = userNotification.getNotification();
        // Creates a calendar
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(notificacaoAtiva.getCreatedAt());
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int month = calendar.get(Calendar.MONTH);
        // Calendar.MONTH is zero-based, hence the +1: day 5 with month index 2 becomes 05/03 after
        // padding.
        month = month + 1;
        int year = calendar.get(Calendar.YEAR);

        // Pads single digits to two so the text is always dd/MM/ followed by the year.
        String dayString = (day < 10) ? "0" + day : day + "";
        String monthString = (month < 10) ? "0" + month : month + "";
        final String data = dayString + "/" + monthString + "/" + year;
        final String message = notificacaoAtiva.getMessage();
        final String titulo = notificacaoAtiva.getTitle();
        // A missing or empty image hides the view rather than showing a placeholder.
        if (notificacaoAtiva.getImage() != null && !notificacaoAtiva.getImage().isEmpty()) {
            final String photo = notificacaoAtiva.getImage();
            Picasso.get().load(photo)
                    .placeholder(getDrawable(R.drawable.notificacao_empty))
                    .error(getDrawable(R.drawable.notificacao_empty))
                    .into(notificacaoDetalhesItemImageView);
        } else {
            notificacaoDetalhesItemImageView.setVisibility(View.GONE);
        }
        notificacoesDetalhesTextViewDataHora.setText(data);
        notificacoesDetalhesTextViewTitle.setText(titulo);
        notificacoDetalhesTextViewMessage.setText(message);
        notificacoDetalhesTextViewLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intentWeb = new Intent(NotificationsDetailsActivity.this, BrisavoWebView.class);
                // The link is read from the notification when the click happens, not when the
                // listener is bound.
                intentWeb.putExtra("WEB_VIEW_URL", notificacaoAtiva.getLink());
                startActivity(intentWeb);
            }
        });

        notificacoDetalhesTextViewLink.setPaintFlags(notificacoDetalhesTextViewLink.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }

    /**
     * Back just finishes the screen, which is also the route the toolbar home button takes.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onStart() {
        // Registering here lets a sticky Profile event be delivered as soon as the screen starts.
        // The matching unregister in onStop keeps events from reaching a stopped screen.
        EventBus.getDefault().register(this);
        super.onStart();
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_excluir, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.

        int id = item.getItemId();

        // Delete sends the current notificacaoId; the result comes back through
        // showSuccessDeleteNotificaion or showErrorDeleteNotificaion.
        switch (id) {
            case R.id.menuExcluir:
                presenter.deleteNotification(notificacaoId);
                return true;
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The content layout and the spinner are toggled as a pair so only one of them is visible.
     */
    @Override
    public void showProgress() {
        notificacaoDetalhesLayout.setVisibility(View.GONE);
        progressView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        notificacaoDetalhesLayout.setVisibility(View.VISIBLE);
        progressView.setVisibility(View.GONE);
    }

    @Override
    public void navigateToLogin() {
        // CLEAR_TOP with NEW_TASK clears activities above an existing LoginActivity; this screen
        // finishes before the start call.
        Intent intent = new Intent(this, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        finish();
        startActivity(intent);
    }

    @SuppressWarnings("unused")
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(Profile currentProfile) {
        // Only a non-empty photo replaces the toolbar avatar; otherwise the avatar keeps whatever
        // it showed.
        if (currentProfile.getPhoto() != null && !currentProfile.getPhoto().isEmpty()) {
            Picasso.get().load(currentProfile.getPhoto())
                    .placeholder(getResources().getDrawable(R.drawable.perfil_anonimo))
                    .error(getResources().getDrawable(R.drawable.perfil_anonimo))
                    .into(toolbarCircleImageViewProfile);
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so its inflation interceptors apply to this
        // screen's layouts.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
