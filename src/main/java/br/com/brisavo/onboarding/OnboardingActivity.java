/*
 * Hosts the onboarding walkthrough. It binds its views through ButterKnife, clears the
 * showTutorial preference, and fills a ViewPager with MyPagerAdapter's eight pages. A page-change
 * listener swaps the indicator image for each selected page. The back key either returns to the
 * previous screen or opens MainActivity, depending on whether the launching intent carried
 * fromProfile.
 */
package br.com.brisavo.onboarding;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.transition.AutoTransition;
import android.transition.TransitionManager;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceManager;
import androidx.viewpager.widget.ViewPager;

import br.com.brisavo.R;
import br.com.brisavo.main.MainActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ToxicBakery.viewpager.transforms.TabletTransformer;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

public class OnboardingActivity extends AppCompatActivity {
    /**
     * True only when the launching intent has a fromProfile extra; decides what the back key does.
     */
    boolean fromProfile = false;

    @BindView(R.id.onboarding_indicator)
    ImageView onboardingIndicator;

    @BindView(R.id.onboarding_view_pager)
    public ViewPager onboardingViewPager;

    @BindView(R.id.layout)
    public ViewGroup layout;
    MyPagerAdapter myPagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboarding);
        // Must run after setContentView so the annotated views exist; otherwise the binding cannot
        // find them.
        ButterKnife.bind(this);
        setSupportActionBar(findViewById(R.id.toolbar));

        myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager());
        // Written on every open, so the tutorial counts as seen as soon as this screen starts.
        PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("showTutorial", false).apply();

        Bundle b = getIntent().getExtras();
        if (b != null){
            // Only the key's presence counts; its value is never read.
            fromProfile = b.containsKey("fromProfile");
        }

        onboardingViewPager.setPageTransformer(true, new TabletTransformer());
        onboardingViewPager.setAdapter(myPagerAdapter);

        // The listener is attached after this, so the first page's indicator is set here directly
        // rather than through onPageSelected.
        onboardingIndicator.setImageResource(R.drawable.first_page_indicator);
        onboardingViewPager.setCurrentItem(0);
        onboardingViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Animates the indicator swap below within the layout over 150 ms.
                TransitionManager.beginDelayedTransition(layout, new AutoTransition().setDuration(150));
                // Positions 0 to 7 match MyPagerAdapter's pages, and each gets its own indicator
                // drawable.
                switch (position) {
                    case 0:
                        onboardingIndicator.setImageResource(R.drawable.first_page_indicator);

                        break;
                    case 1:
                        onboardingIndicator.setImageResource(R.drawable.page_one_indicator);
                        break;
                    case 2:
                        onboardingIndicator.setImageResource(R.drawable.page_two_indicator);
                        break;
                    case 3:
                        onboardingIndicator.setImageResource(R.drawable.page_three_indicator);
                        break;
                    case 4:
                        onboardingIndicator.setImageResource(R.drawable.page_four_indicator);
                        break;
                    case 5:
                        onboardingIndicator.setImageResource(R.drawable.page_five_indicator);
                        break;
                    case 6:
                        onboardingIndicator.setImageResource(R.drawable.page_six_indicator);
                        break;
                    case 7:
                        onboardingIndicator.setImageResource(R.drawable.last_page_indicator);
                        break;
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Without fromProfile, back opens MainActivity and finishes this screen so it does not
        // stay on the stack; with it, back behaves normally.
        if (!fromProfile){
            startActivity(new Intent(this, MainActivity.class));
            finish();
        } else {
            super.onBackPressed();
        }

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context through ViewPump so its inflation interceptors apply to this
        // activity's views.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

}
