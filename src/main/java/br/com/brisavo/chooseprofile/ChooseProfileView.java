/*
 * Contract the profile-selection screen fulfils so the presenter can show loaded or refreshed
 * profiles, load errors and logout, hide progress, and move to other screens.
 */
package br.com.brisavo.chooseprofile;

import br.com.brisavo.model.entity.Profile;

import java.util.List;

public interface ChooseProfileView {

    public void showSuccessGetProfiles(List<Profile> profileList, boolean pullToRefresh);

    public void showSuccessGetProfilesAllThatChanged(List<Profile> profileList);

    public void hideUpdateProgress();

    public void showErrorGetProfiles();

    public void showSuccessLogout();

    public void navigateToLogin();

    void navigateToPerfilAlunoActivity();

}
