/*
 * Screen operations for profile editing: toggling progress, going to login, and showing an error
 * or the updated profile.
 */
package br.com.brisavo.editprofile;

import br.com.brisavo.model.entity.Profile;

public interface EditProfileView {
    void showProgress();

    void hideProgress();

    void navigateToLogin();

    void error(String error);

    void sucess(Profile profile);
}
