/*
 * Immutable holder of a single boolean refresh flag, fixed in the constructor.
 */
package br.com.brisavo.editprofile;

public class PassRefreshStudent {

    private final boolean refresh;

    public PassRefreshStudent(boolean refresh) {

        this.refresh = refresh;

    }

    public boolean isRefresh() {
        return refresh;
    }
}
