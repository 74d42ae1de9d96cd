/*
 * Presenter for the profile-selection screen: it creates its own interactor with itself as
 * listener, forwards the view's requests to it, and turns the interactor's callbacks into view
 * updates.
 */
package br.com.brisavo.chooseprofile;

import br.com.brisavo.model.entity.Profile;

import java.util.List;

public class ChooseProfilePresenterImp implements ChooseProfilePresenter, ChooseProfileInteractor.onFinishedListener {
    private ChooseProfileView view;
    private ChooseProfileInteractor interactor;

    public ChooseProfilePresenterImp(ChooseProfileView view) {
        this.view = view;
        this.interactor = new ChooseProfileInteractorImp(this);
    }

    @Override
    public void logout() {
        // Success is shown and the login screen opened as soon as the interactor call returns,
        // without waiting for any callback.
        interactor.logout();
        view.showSuccessLogout();
        view.navigateToLogin();
    }

    @Override
    public void getProfiles(boolean pullToRefresh) {
        // Passing this routes the result back to the success and error methods below.
        interactor.getProfiles(pullToRefresh, this);
    }

    @Override
    public void errorGetProfiles() {
        view.showErrorGetProfiles();
    }

    @Override
    public void successGetProfiles(List<Profile> profileList, boolean pullToRefresh) {
        view.hideUpdateProgress();
        view.showSuccessGetProfiles(profileList, pullToRefresh);
    }

    @Override
    public void successGetProfilesAllThatChanged(List<Profile> profileList) {
        view.showSuccessGetProfilesAllThatChanged(profileList);
    }
}
