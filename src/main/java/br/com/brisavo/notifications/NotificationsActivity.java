/*
 * Screen that lists the user's notifications grouped by month and lets the user swipe an item left
 * to delete it. A presenter fetches the data and calls back into successGetNotification or
 * errorGetNotification, which switch between the list, an empty state and a progress view.
 * Pull-to-refresh and a RESULT_OK result for request code 0 run the fetch again. Deletion goes
 * through the adapter, which answers via successDelete or errorDelete. Non-students get a toolbar
 * avatar drawn from their initials; students get their photo from a sticky Profile event.
 */
package br.com.brisavo.notifications;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ShapeDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import br.com.brisavo.R;
import br.com.brisavo.application.BrisavoApplication;
import br.com.brisavo.chooseprofile.ChooseProfileActivity;
import br.com.brisavo.login.LoginActivity;
import br.com.brisavo.model.entity.NotificationsByMonth;
import br.com.brisavo.model.entity.Profile;
import br.com.brisavo.utils.BaseActivity;
import br.com.brisavo.utils.BrisavoUtil;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import es.dmoral.toasty.Toasty;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NotificationsActivity extends BaseActivity implements NotificationsView, RecyclerItemTouchHelper.RecyclerItemTouchHelperListener, NotificationsItemAdapter.onFinishedListenerDelete {

    @BindView(R.id.toolbarCircleImageViewProfile)
    CircleImageView toolbarCircleImageViewProfile;
    @BindView(R.id.empty_content)
    ViewGroup emptyContent;
    @BindView(R.id.notificaoRecyclerView)
    RecyclerView notificaoRecyclerView;
    @BindView(R.id.progress_view)
    CoordinatorLayout progressView;
    @BindView(R.id.refreshLayout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.notificacaoViewLayout)
    LinearLayout notificacaoLayout;
    @BindView(R.id.text4)
    TextView text4;

    /**
     * Static, so it is shared by every instance and outlives the activity; onCreate overwrites it
     * from BrisavoApplication.currentProfile each time.
     */
    public static Profile profile;
    private NotificationsPresenter presenter;
    private NotificationsItemAdapter adapter;
    /**
     * Set in onCreate and read by onEvent to decide whether the avatar is loaded from the profile
     * photo.
     */
    private boolean isStudent = false;
    ShapeDrawable drawable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification);
        ButterKnife.bind(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        profile = BrisavoApplication.currentProfile;

        // Both start hidden; whichever fetch callback answers decides which one becomes visible.
        emptyContent.setVisibility(View.GONE);
        notificaoRecyclerView.setVisibility(View.GONE);

        presenter = new NotificationsPresenterImp(this);

        // Pull-to-refresh runs the same fetch; each fetch callback turns the spinner off again.
        refreshLayout.setOnRefreshListener(() -> presenter.getUserNotifications());

        presenter.getUserNotifications();

        // Drag directions 0 and swipe direction LEFT: items cannot be reordered, only swiped left,
        // which ends in onSwiped.
        ItemTouchHelper.SimpleCallback itemTouchHelperCallback = new RecyclerItemTouchHelper(0, ItemTouchHelper.LEFT, this);
        new ItemTouchHelper(itemTouchHelperCallback).attachToRecyclerView(notificaoRecyclerView);

        toolbarCircleImageViewProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                navigateToChooseProfileActivity();
            }
        });

        // Without a profile or type, the toolbar shows the student's photo
        if (profile != null && profile.getType() != null && !profile.getType().equals("student")) {
            // Non-student profiles get a 100 by 100 circle in the profile's colour, with the
            // nickname's initials shown in text4 instead of a photo.
            drawable = BrisavoUtil.drawCircle(100, 100, profile.getCircleColor());
            toolbarCircleImageViewProfile.setImageDrawable(drawable);
            text4.setText(BrisavoUtil.getInitials(profile.getNickname()));
        } else {
            // Makes onEvent load the photo; until a Profile event arrives, the avatar keeps its
            // layout default.
            isStudent = true;
        }
    }

    private void navigateToChooseProfileActivity() {
        Intent intent = new Intent(this, ChooseProfileActivity.class);
        // CLEAR_TOP with NEW_TASK, followed by finish, takes this screen off the back stack, so
        // Back does not return here.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void onStart() {
        // Registering in onStart delivers the last sticky Profile at once; unregistering in onStop
        // is paired with it, so no event reaches a stopped screen.
        EventBus.getDefault().register(this);
        super.onStart();
    }

    @Override
    protected void onResume() {
        // Records this screen as the application's current activity on each resume.
        BrisavoApplication application = (BrisavoApplication) getApplicationContext();
        application.setCurrentActivity(this);
        super.onResume();
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_fechar, menu);
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only request code 0 with RESULT_OK reloads the data; the progress view takes the list's
        // place while the fetch runs.
        if (requestCode == 0) {
            if (resultCode == RESULT_OK) {
                progressView.setVisibility(View.VISIBLE);
                notificaoRecyclerView.setVisibility(View.GONE);
                presenter.getUserNotifications();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.menuFechar) {
            // The close menu item behaves exactly like the Back button.
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void errorGetNotification(String message) {
        progressView.setVisibility(View.GONE);
        refreshLayout.setRefreshing(false);
        // On failure the list is hidden and the empty state shown, even if data from an earlier
        // load was on screen.
        notificaoRecyclerView.setVisibility(View.GONE);
        emptyContent.setVisibility(View.VISIBLE);
        Toasty.error(this, message, Toast.LENGTH_SHORT, true).show();
    }

    @Override
    public void successGetNotification(ArrayList<NotificationsByMonth> listaNotificaoByMonth) {
        refreshLayout.setRefreshing(false);
        progressView.setVisibility(View.GONE);
        if (!listaNotificaoByMonth.isEmpty()) {
            emptyContent.setVisibility(View.GONE);
            notificaoRecyclerView.setVisibility(View.VISIBLE);
            // Each successful fetch builds a new adapter that replaces the old one and its items;
            // the layout manager and the animator are set again each time.
            adapter = new NotificationsItemAdapter(listaNotificaoByMonth, this);
            notificaoRecyclerView.setAdapter(adapter);
            notificaoRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            notificaoRecyclerView.setItemAnimator(new DefaultItemAnimator());
        } else {
            // An empty month list shows the empty state instead of a blank list.
            notificaoRecyclerView.setVisibility(View.GONE);
            emptyContent.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction, int position) {
        // Only MViewHolder rows reach removeItem; a swipe on any other view type does nothing
        // here, and the adapter reports the outcome through successDelete or errorDelete.
        if (viewHolder instanceof NotificationsItemAdapter.MViewHolder) {
            adapter.removeItem(viewHolder.getAdapterPosition(), this);
        }
    }

    @Override
    public void successDelete(String message) {
        Toasty.success(this, message, Toast.LENGTH_SHORT, true).show();
        // When the adapter reports that only header rows are left, the list is replaced by the
        // empty state.
        if (adapter.isAllHeader()) {
            notificaoRecyclerView.setVisibility(View.GONE);
            emptyContent.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void errorDelete(String message) {
        Toasty.error(this, message, Toast.LENGTH_SHORT, true).show();
    }

    @Override
    public void navigateToLogin() {
        Intent intent = new Intent(this, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        finish();
        startActivity(intent);
    }

    /**
     * Sticky subscriber on the main thread: it receives the last posted Profile on registration
     * and any later ones, and acts only on student screens.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(Profile profile) {
        if(isStudent){
            // A null photo would throw at isEmpty. An empty string falls back to the anonymous
            // picture, and a failed load shows the same picture.
            if (!profile.getPhoto().isEmpty()) {
                Picasso.get()
                        .load(profile.getPhoto())
                        .placeholder(getResources().getDrawable(R.drawable.perfil_anonimo))
                        .error(getResources().getDrawable(R.drawable.perfil_anonimo))
                        .into(toolbarCircleImageViewProfile);
            } else {
                Picasso.get()
                        .load(R.drawable.perfil_anonimo)
                        .into(toolbarCircleImageViewProfile);
            }
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so its inflation interceptors apply to every view
        // this screen inflates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
