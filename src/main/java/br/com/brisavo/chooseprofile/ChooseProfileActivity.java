/*
 * Builds the adapter with an empty list, creates the presenter and starts the first load with the
 * full-screen progress view showing. Results come back through the ChooseProfileView callbacks,
 * which either hand profile lists to the adapter or clear the progress and refresh spinners. A
 * pull on the list and the toolbar button both call getProfiles(true), while the first load calls
 * getProfiles(false). The progress view is hidden only by hideUpdateProgress or
 * showErrorGetProfiles.
 */
package br.com.brisavo.chooseprofile;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import br.com.brisavo.R;
import br.com.brisavo.application.BrisavoApplication;
import br.com.brisavo.databinding.ContentChooseProfileBinding;
import br.com.brisavo.model.entity.Profile;

import es.dmoral.toasty.Toasty;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the user's profiles (a tap opens one, see ProfileItemAdapter); the list is pulled down to
 * reload it from the server, and the toolbar menu logs the user out.
 */
public class ChooseProfileActivity extends AppCompatActivity implements ChooseProfileView {

    /**
     * Set in onCreate; every view callback below reaches the progress view and the refresh layout
     * through it.
     */
    private ContentChooseProfileBinding binding;
    private ChooseProfilePresenter presenter;
    private ProfileItemAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_profile);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // The content layout is included in the activity's layout; its root is the refresh layout.
        binding = ContentChooseProfileBinding.bind(findViewById(R.id.swipeContainerLayout));

        // Starts empty; rows arrive only through addAll and addAllThatChanged from the view
        // callbacks.
        adapter = new ProfileItemAdapter(new ArrayList<>(), this);
        binding.escolherPerfilRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.escolherPerfilRecyclerView.setAdapter(adapter);

        presenter = new ChooseProfilePresenterImp(this);

        binding.swipeContainerLayout.setOnRefreshListener(() -> presenter.getProfiles(true));

        // The toolbar's refresh button reloads like a pull on the list.
        View refreshButton = findViewById(R.id.toolbar_update);
        // findViewById gives null when the inflated layout has no toolbar_update view, and then no
        // button is wired.
        if (refreshButton != null) {
            refreshButton.setOnClickListener(v -> {
                // Calling setRefreshing(true) shows the spinner that a pull would show; the
                // success and error callbacks turn it off again.
                binding.swipeContainerLayout.setRefreshing(true);
                presenter.getProfiles(true);
            });
        }

        // Shown only for the first load; showSuccessGetProfiles does not hide it.
        binding.progressView.setVisibility(View.VISIBLE);
        // Stored profiles can be reported before this call returns, so the adapter and listeners
        // must be set up before it.
        presenter.getProfiles(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ((BrisavoApplication) getApplicationContext()).setCurrentActivity(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_choose_profile, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menuLogout) {
            presenter.logout();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showSuccessGetProfiles(List<Profile> profileList, boolean pullToRefresh) {
        binding.swipeContainerLayout.setRefreshing(false);
        // pullToRefresh is not read here, so a pull and the first load are handled alike.
        adapter.addAll(profileList);
    }

    @Override
    public void showSuccessGetProfilesAllThatChanged(List<Profile> profileList) {
        // Leaves both the spinner and the progress view as they are.
        adapter.addAllThatChanged(profileList);
    }

    @Override
    public void hideUpdateProgress() {
        binding.progressView.setVisibility(View.GONE);
        binding.swipeContainerLayout.setRefreshing(false);
    }

    @Override
    public void showErrorGetProfiles() {
        binding.progressView.setVisibility(View.GONE);
        binding.swipeContainerLayout.setRefreshing(false);
        Toasty.error(this, getString(R.string.erro_get_profiles), Toast.LENGTH_SHORT, true).show();
    }

    @Override
    public void showSuccessLogout() {
        // Only shows the toast; the screen closes through navigateToLogin.
        Toasty.success(this, getString(R.string.sucesso_logout), Toast.LENGTH_SHORT, true).show();
    }

    @Override
    public void navigateToLogin() {
        // The interactor's logout (BrisavoUtil.logout) has opened login in a new task already.
        finish();
    }

    @Override
    public void navigateToPerfilAlunoActivity() {
        // This is the same static routine the splash screen uses for a single profile, so both
        // paths open the same next screen.
        ProfileItemAdapter.navigateToPerfilAluno(this);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapped before the activity gets its context, so every layout inflated later goes
        // through ViewPump.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
