package br.com.brisavo.chooseprofile;

import br.com.brisavo.model.entity.Profile;

import java.util.List;

/**
 * Loads the user's profiles (stored ones first, then the server's) and logs the user out.
 */
public interface ChooseProfileInteractor {

    interface onFinishedListener {
        void errorGetProfiles();

        void successGetProfiles(List<Profile> profileList, boolean pullToRefresh);

        void successGetProfilesAllThatChanged(List<Profile> profileList);
    }

    void logout();

    /**
     * Runs asynchronously; the stored profiles may be reported before the method returns, the
     * server's later.
     */
    void getProfiles(boolean pullToRefresh, onFinishedListener listener);
}
