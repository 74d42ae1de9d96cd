/*
 * The main screen's pager adapter: one page per bottom-bar section, in the order of the codes
 * MainActivity.navigateToNewFragment uses (0 profile, 1 study, 2 subject selection, 3 downloads).
 * A new fragment is made on every call; an index past the last page gives null. Advisors get their
 * own pages from the subclass FragmentPagarAdapterAdvisor.
 */
package br.com.brisavo.main;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import br.com.brisavo.downloads.DownloadsFragment;
import br.com.brisavo.kumongradelevel.BrisavoGradeLevelFragment;
import br.com.brisavo.student.StudentFragment;
import br.com.brisavo.study.StudyFragment;

public class FragmentPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {

    private final int numTabs;

    /**
     * Whether the pages are an advisor's; kept for subclasses, the student pages below ignore it.
     */
    protected final boolean isAdvisor;

    public FragmentPagerAdapter(FragmentManager fm, int numTabs, boolean isAdvisor) {
        super(fm);
        this.numTabs = numTabs;
        this.isAdvisor = isAdvisor;
    }

    @Override
    public Fragment getItem(int page) {
        switch (page) {
            case 0:
                return new StudentFragment();
            case 1:
                return new StudyFragment();
            case 2:
                return new BrisavoGradeLevelFragment();
            case 3:
                return new DownloadsFragment();
        }
        return null;
    }

    @Override
    public int getCount() {
        return numTabs;
    }
}
