package br.com.brisavo.utils;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import br.com.brisavo.application.BrisavoApplication;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

/**
 * Base of the app's screens: inflation goes through ViewPump (Calligraphy fonts), and the screen in
 * front is kept in BrisavoApplication.mCurrentActivity for the code that needs an activity outside
 * of one (the music service, ParseErrorHandler, network checks).
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context newBase) {
        // Subclasses that wrap the context themselves hand in a ViewPump wrapper already; it is
        // not wrapped a second time, so the interceptors run once per inflated view.
        if (newBase instanceof ViewPumpContextWrapper) {
            super.attachBaseContext(newBase);
        } else {
            super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Kept after the screen goes away (callers such as ParseErrorHandler expect an activity
        // there); the next screen to resume replaces it.
        BrisavoApplication.mCurrentActivity = this;
    }
}
