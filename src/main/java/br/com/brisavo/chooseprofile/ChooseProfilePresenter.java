package br.com.brisavo.chooseprofile;

/**
 * Actions of the profile chooser; results arrive on ChooseProfileView.
 */
public interface ChooseProfilePresenter {

    void logout();

    /**
     * pullToRefresh tells whether the user asked for the reload by pulling the list.
     */
    void getProfiles(boolean pullToRefresh);
}
