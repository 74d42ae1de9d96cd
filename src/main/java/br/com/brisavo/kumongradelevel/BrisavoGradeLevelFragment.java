/*
 * Shows the grade levels of one class subject in a RecyclerView, with a spinner while loading, an
 * empty panel when no subject id is given, and a notification badge in the action bar. A subject
 * selection arrives as a sticky PassClassSubjectInfo event on the main thread. The fragment then
 * clears the list, records the requested position and asks the presenter to load. Results come
 * back through the BrisavoGradeLevelView methods. EventBus delivery is active only between
 * onResume and onStop.
 */
package br.com.brisavo.kumongradelevel;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import br.com.brisavo.R;
import br.com.brisavo.application.BrisavoApplication;
import br.com.brisavo.kumongradelevel.customlinearlayout.CustomLinearLayoutManager;
import br.com.brisavo.login.LoginActivity;
import br.com.brisavo.model.entity.BrisavoGradeLevel;
import br.com.brisavo.model.entity.Profile;
import br.com.brisavo.notifications.NotificationsActivity;
import br.com.brisavo.player.Player;
import br.com.brisavo.utils.BrisavoUtil;
import br.com.brisavo.utils.PassClassSubjectInfo;
import br.com.brisavo.utils.PassNotificationInfo;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.github.rahatarmanahmed.cpv.CircularProgressView;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BrisavoGradeLevelFragment extends Fragment implements BrisavoGradeLevelView {

    @BindView(R.id.disciplinasRecyclerView)
    RecyclerView disciplinasRecyclerView;

    @BindView(R.id.progress_view)
    CircularProgressView progressView;

    @BindView(R.id.empty_content)
    LinearLayout emptyContent;

    private BrisavoGradeLevelPresenter presenter;
    Unbinder unbinder;
    private BrisavoGradeLevelAdapter adapter;
    /**
     * Set to true by setUpLayout when the profile type is "advisor"; nothing in this class sets it
     * back.
     */
    private boolean isAdvisor = false;
    /**
     * Passed to every adapter built here, but it is updated from a subject event only when an
     * adapter already exists.
     */
    private boolean _isEnglish = true;
    /**
     * Recorded from each subject event; the adapters here are built with BrisavoApplication.isTest
     * instead.
     */
    private boolean _isTest = false;
    /**
     * Position of the latest request. A result tagged with another position keeps the current
     * adapter: after requests for 2 and then 3, a late result for 2 only toggles visibility.
     */
    private int _currentPosition = 0;

    public BrisavoGradeLevelFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_disciplinas, container, false);
        // The bound views are non-null only from here until unbinder.unbind() in onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        presenter = new BrisavoGradeLevelPresenterImp(this);
        setHasOptionsMenu(true);
        // Must run after binding, because it sets the adapter on disciplinasRecyclerView.
        setUpAdapters();
        return rootView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        // onResume is also called from onEvent(PassNotificationInfo) while already registered, and
        // EventBus throws when the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        try {
            // Both fields are set in onCreateOptionsMenu, so the badge refresh is skipped until
            // the menu exists. Unlike that method, this passes the count even when it is 0.
            if (menuActionBar != null && menuInflaterActionBar != null) {
                SharedPreferences sharedPref = getActivity().getSharedPreferences("numNotificacoes", Context.MODE_PRIVATE);
                long numNotificacoes = sharedPref.getInt("numNotificacoes", 0);
                MenuItem itemMenuNotificacao = menuActionBar.findItem(R.id.menuNotificacao);
                LayerDrawable icon = (LayerDrawable) itemMenuNotificacao.getIcon();
                BrisavoUtil.setBadgeCount(getActivity(), icon, "" + numNotificacoes);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onResume();
    }

    @Override
    public void onStop() {
        // Pairs with the registration in onResume, so events posted while the fragment is stopped
        // are not delivered to it.
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void navigateToPlayer() {
        Intent itPlayer = new Intent(getActivity(), Player.class);
        itPlayer.putExtra("fromDisciplinas", true);
        startActivity(itPlayer);
    }

    @Override
    public void showErrorGetBooks(String message) {
        // The request may fail after the user has left this screen; the cached list stays shown.
        if (getActivity() != null) {
            Toasty.error(getActivity(), getActivity().getResources().getString(R.string.erro_internet), Toast.LENGTH_SHORT, true).show();
        }
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void showSuccessGetBooks(List<BrisavoGradeLevel> brisavo, int position) {

        // The views are null after onDestroyView, so a callback that arrives after the view is
        // gone does nothing.
        if (disciplinasRecyclerView != null) {
            // Swaps in the new list only when the result belongs to the latest requested position.
            if (_currentPosition == position) {
                adapter = new BrisavoGradeLevelAdapter(brisavo, getActivity(), BrisavoApplication.isTest, _isEnglish);
                disciplinasRecyclerView.setAdapter(adapter);
            }
            if (disciplinasRecyclerView != null) {
                disciplinasRecyclerView.setVisibility(View.VISIBLE);
                progressView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showSuccessGetBooksAllThatChanged(List<BrisavoGradeLevel> brisavo) {
        // Reuses the existing adapter and replaces its items instead of building a new adapter.
        adapter.updateGradeLevelListItems(brisavo);
        if (disciplinasRecyclerView != null) {
            disciplinasRecyclerView.setVisibility(View.VISIBLE);
            progressView.setVisibility(View.GONE);
        }
    }

    @Override
    public void navigateToLogin() {
        Intent it = new Intent(getActivity(), LoginActivity.class);
        // Finishes the hosting activity before launching login with a cleared top and a new task.
        it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        getActivity().finish();
        startActivity(it);
    }

    private Menu menuActionBar;
    private MenuInflater menuInflaterActionBar;

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_notificacao, menu);
        SharedPreferences sharedPref = getActivity().getSharedPreferences("numNotificacoes", Context.MODE_PRIVATE);
        long numNotificacoes = sharedPref.getInt("numNotificacoes", 0);
        // On creation, the badge is set only for a positive stored count.
        if (numNotificacoes > 0) {
            MenuItem itemMenuNotificacao = menu.findItem(R.id.menuNotificacao);
            LayerDrawable icon = (LayerDrawable) itemMenuNotificacao.getIcon();
            BrisavoUtil.setBadgeCount(getActivity(), icon, "" + numNotificacoes);
        }
        // Kept so that onResume can refresh the badge after the menu has been built.
        menuActionBar = menu;
        menuInflaterActionBar = inflater;
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menuNotificacao) {
            Intent it = new Intent(getActivity(), NotificationsActivity.class);
            startActivity(it);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Because the event is sticky, the last posted selection is delivered again on registration in
     * onResume, so a choice made while the fragment was stopped still loads.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(PassClassSubjectInfo info) {
        _isTest = info.isTest();
        _currentPosition = info.getCurrentPosition();
        // Clears the shown list with an empty adapter before the new request, so rows from the
        // previous subject do not stay visible while loading.
        if (adapter != null) {
            _isEnglish = info.isEnglish();
            adapter = new BrisavoGradeLevelAdapter(new ArrayList<BrisavoGradeLevel>(), getActivity(), BrisavoApplication.isTest, _isEnglish);
            disciplinasRecyclerView.setAdapter(adapter);
        }
        disciplinasRecyclerView.setVisibility(View.GONE);
        progressView.setVisibility(View.VISIBLE);
        emptyContent.setVisibility(View.GONE);
        // With no subject id, no request is made and only the empty panel is shown.
        if (info.getClassSubjectId() != null)
            presenter.getBooksByCourse(info.getClassSubjectProfileId(), info.getClassSubjectId(), _currentPosition);
        else {
            progressView.setVisibility(View.GONE);
            disciplinasRecyclerView.setVisibility(View.GONE);
            emptyContent.setVisibility(View.VISIBLE);
        }
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(PassNotificationInfo info) {
        // Re-runs onResume to refresh the notification badge count.
        if (info.isCameNotification())
            onResume();
    }

    private void setUpAdapters() {
        adapter = new BrisavoGradeLevelAdapter(new ArrayList<BrisavoGradeLevel>(), getActivity(), BrisavoApplication.isTest, _isEnglish);

        disciplinasRecyclerView.setAdapter(adapter);

        Context context = getContext();
        // With no context yet, no layout manager is set here.
        if (context != null) {
            disciplinasRecyclerView.setLayoutManager(new CustomLinearLayoutManager(context));
        }
    }


    private void setUpLayout(Profile p) {
        // Null-safe check of the profile and its type before the string comparison.
        if (p != null && p.getType() != null && p.getType().equals("advisor")) {
            isAdvisor = true;
        }
    }

}
