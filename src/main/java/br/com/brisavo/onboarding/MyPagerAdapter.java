/*
 * Supplies the eight onboarding pages to a ViewPager: an intro page, six GeneralFragment pages
 * numbered 1 to 6 with titles read from string resources, and a closing page.
 */
package br.com.brisavo.onboarding;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import br.com.brisavo.R;
import br.com.brisavo.application.BrisavoApplication;

public class MyPagerAdapter extends FragmentPagerAdapter {
    /**
     * Must equal the number of positions getItem handles, 0 through 7; a larger count would reach
     * the default branch.
     */
    private static int NUM_ITEMS = 8;

    public MyPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    // Returns total number of pages
    @Override
    public int getCount() {
        return NUM_ITEMS;
    }

    // Returns the fragment to display for that page
    @Override
    public Fragment getItem(int position) {
        // Each position passes its own index as the page number, so GeneralFragment's switch and
        // the activity's indicator switch line up with the pager position. Position 3, for
        // example, yields a GeneralFragment with page 3 and str_3.
        switch (position) {
            case 0:
                return FirstFragment.newInstance(0, "Page # 1");
            case 1:
                return GeneralFragment.newInstance(1, BrisavoApplication.getAppContext().getResources().getString(R.string.str_1));
            case 2:
                return GeneralFragment.newInstance(2, BrisavoApplication.getAppContext().getResources().getString(R.string.str_2));
            case 3:
                return GeneralFragment.newInstance(3, BrisavoApplication.getAppContext().getResources().getString(R.string.str_3));
            case 4:
                return GeneralFragment.newInstance(4, BrisavoApplication.getAppContext().getResources().getString(R.string.str_4));
            case 5:
                return GeneralFragment.newInstance(5, BrisavoApplication.getAppContext().getResources().getString(R.string.str_5));
            case 6:
                return GeneralFragment.newInstance(6, BrisavoApplication.getAppContext().getResources().getString(R.string.str_6));
            case 7:
                return LastFragment.newInstance(7, BrisavoApplication.getAppContext().getResources().getString(R.string.str_1));
            default:
                return null;
        }
    }

    // Returns the page title
    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are zero-based, so the first page is titled Page 0.
        return "Page " + position;
    }

}
