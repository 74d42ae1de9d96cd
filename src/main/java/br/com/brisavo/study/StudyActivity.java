package br.com.brisavo.study;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import br.com.brisavo.application.BrisavoApplication;
import br.com.brisavo.databinding.FragmentEstudoBinding;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

/**
 * The study screen as an activity (the media notification reopens it when it was the current
 * screen). It has no player controls of its own: it shows the study page's empty state, and
 * MusicServiceNew tells it through setButtonPlayVisible when playback has stopped.
 */
public class StudyActivity extends AppCompatActivity {

    private FragmentEstudoBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FragmentEstudoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.emptyContent.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MusicServiceNew addresses the current activity, so it must know this screen.
        ((BrisavoApplication) getApplicationContext()).setCurrentActivity(this);
    }

    /**
     * Called by MusicServiceNew when playback stopped (a stream lost its connection); with nothing
     * playing the screen shows its empty state.
     */
    public void setButtonPlayVisible() {
        binding.emptyContent.setVisibility(View.VISIBLE);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
