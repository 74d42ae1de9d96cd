/*
 * A pager adapter that makes a new fragment for each requested page index. Pages 0 and 1 both get
 * a BrisavoGradeLevelFragment, page 2 gets a DownloadsFragment, and any other index gives null.
 */
package br.com.brisavo.main;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import br.com.brisavo.downloads.DownloadsFragment;
import br.com.brisavo.kumongradelevel.BrisavoGradeLevelFragment;

// Define a pager adapter for three pages
public class FragmentPagarAdapterAdvisor extends FragmentPagerAdapter {

    int numTabs;

    public FragmentPagarAdapterAdvisor(FragmentManager fm, int numTabs) {
        super(fm, numTabs, true);
        this.numTabs = numTabs;
    }


    @Override
    public Fragment getItem(int page) {
        // A new instance is made on every call, and the index alone picks its type.
        switch (page) {
            case 0:
            return new BrisavoGradeLevelFragment();
            case 1:
                return new BrisavoGradeLevelFragment();
            case 2:
                return new DownloadsFragment();
        }
        return null;
    }

    public int getCount()
    {
        return numTabs;
    }

}
