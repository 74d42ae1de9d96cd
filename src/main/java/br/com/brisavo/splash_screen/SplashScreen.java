package br.com.brisavo.splash_screen;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import br.com.brisavo.R;
import br.com.brisavo.application.BrisavoApplication;
import br.com.brisavo.chooseprofile.ChooseProfileActivity;
import br.com.brisavo.chooseprofile.ProfileItemAdapter;
import br.com.brisavo.login.LoginActivity;
import br.com.brisavo.main.MainActivity;
import br.com.brisavo.model.entity.Profile;
import br.com.brisavo.utils.BrisavoUtil;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.parse.ParseUser;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

/**
 * Launcher: shows the splash image for a moment, then opens login when no user is logged in or the
 * user did not ask to stay logged in; otherwise the profile chooser when there are several stored
 * profiles (or none yet), and for a single profile the PIN, onboarding or main screen, exactly as a
 * tap on that profile in the chooser does.
 */
public class SplashScreen extends AppCompatActivity {

    /**
     * How long the splash image stays before the next screen opens.
     */
    static final long SPLASH_DELAY_MS = 1000;

    @BindView(R.id.splashScreenImageView)
    ImageView splashScreenImageView;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable navigateRunnable = this::navigateToNextScreen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        ButterKnife.bind(this);

        handler.postDelayed(navigateRunnable, SPLASH_DELAY_MS);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ((BrisavoApplication) getApplicationContext()).setCurrentActivity(this);
    }

    @Override
    protected void onDestroy() {
        // Leaving before the delay ends opens nothing.
        handler.removeCallbacks(navigateRunnable);
        super.onDestroy();
    }

    void navigateToNextScreen() {
        ParseUser parseUser = ParseUser.getCurrentUser();

        // A user without an objectId counts as logged out, as in MainActivity.getCurrentProfile.
        if (parseUser == null || parseUser.getObjectId() == null || parseUser.getObjectId().isEmpty()
                || !BrisavoUtil.getSaveSession()) {
            startActivity(new Intent(this, LoginActivity.class));
        } else {
            // Loads the stored profiles of this user, makes the first non-blocked one current and
            // sets the only-one flag from their count.
            Profile profile = MainActivity.getCurrentProfile();

            if (profile == null || !BrisavoUtil.getOnlyOne()) {
                startActivity(new Intent(this, ChooseProfileActivity.class));
            } else {
                ProfileItemAdapter.navigateToPerfilAluno(this);
            }
        }
        finish();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
