/*
 * Robolectric tests of the onboarding pager. The first test walks from the welcome page through
 * six content pages to the last page. On the way it checks each page's indicator image, title and
 * picture, that opening the screen stores showTutorial as false, and that the last button opens
 * MainActivity. The second test opens the pager with fromProfile and checks that skipping just
 * closes it. Pages are read through the fragments the pager adapter tags with its id and position.
 */
package br.com.brisavo.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import org.junit.Test;
import org.robolectric.Robolectric;

import br.com.brisavo.AppTestBase;
import br.com.brisavo.R;
import br.com.brisavo.main.MainActivity;

public class OnboardingActivityTest extends AppTestBase {

    /**
     * Images and texts belong to content pages 1 to 6 and are indexed by page minus one; the
     * indicators cover all eight pages, 0 to 7, and are indexed by the page itself.
     */
    private static final int[] IMAGES = {R.drawable.img_one, R.drawable.img_two, R.drawable.img_three_true,
            R.drawable.img_four, R.drawable.img_five, R.drawable.img_three};
    private static final int[] TEXTS = {R.string.str_1, R.string.str_2, R.string.str_3, R.string.str_4,
            R.string.str_5, R.string.str_6};
    private static final int[] INDICATORS = {R.drawable.first_page_indicator, R.drawable.page_one_indicator,
            R.drawable.page_two_indicator, R.drawable.page_three_indicator, R.drawable.page_four_indicator,
            R.drawable.page_five_indicator, R.drawable.page_six_indicator, R.drawable.last_page_indicator};

    private static OnboardingActivity start(Intent intent) {
        return Robolectric.buildActivity(OnboardingActivity.class, intent).setup().get();
    }

    /**
     * Idling the main looper first lets pending fragment transactions run, so the page's fragment
     * exists. The tag is the one FragmentPagerAdapter gives ("android:switcher:" + pager id + ":"
     * + position), and requireView throws if the page has no view yet.
     */
    private static android.view.View page(OnboardingActivity activity, int position) {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.onboarding_view_pager + ":" + position).requireView();
    }

    private static int imageRes(ImageView view) {
        // Drawables are compared by the resource id they were created from.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void pagesShowTextsImagesIndicatorsAndEndOnMain() {
        // The flag is set to true first, so a false value read after start can only come from the
        // activity.
        PreferenceManager.getDefaultSharedPreferences(org.robolectric.RuntimeEnvironment.getApplication())
                .edit().putBoolean("showTutorial", true).apply();
        OnboardingActivity activity = start(new Intent());
        ImageView indicator = activity.findViewById(R.id.onboarding_indicator);
        assertFalse(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("showTutorial", true));
        assertEquals(INDICATORS[0], imageRes(indicator));
        assertEquals("Bem-vindo ao Brisavo!", ((TextView) page(activity, 0).findViewById(R.id.title_first)).getText().toString());

        // Accept on the welcome page moves the pager to page 1.
        page(activity, 0).findViewById(R.id.accept_button).performClick();
        for (int i = 1; i <= 6; i++) {
            assertEquals(i, activity.onboardingViewPager.getCurrentItem());
            assertEquals(INDICATORS[i], imageRes(indicator));
            assertEquals(activity.getString(TEXTS[i - 1]), ((TextView) page(activity, i).findViewById(R.id.fragment_title)).getText().toString());
            assertEquals(IMAGES[i - 1], imageRes(page(activity, i).findViewById(R.id.fragment_image)));
            // Advancing past page 6 leaves page 7, the last one, current after the loop.
            activity.onboardingViewPager.setCurrentItem(i + 1);
        }
        assertEquals(INDICATORS[7], imageRes(indicator));
        page(activity, 7).findViewById(R.id.accept_button_last).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void fromHelpSkipReturnsToProfileTab() {
        OnboardingActivity activity = start(new Intent().putExtra("fromProfile", true));
        page(activity, 0).findViewById(R.id.cancel_button).performClick();
        assertTrue(activity.isFinishing());
        // Nothing is started, so closing returns to whatever opened the screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
