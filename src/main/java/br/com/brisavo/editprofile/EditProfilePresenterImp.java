/*
 * Connects EditProfileView to EditProfileInteractorImp. Each update shows progress and hands the
 * work to the interactor with this presenter as its listener; the success or error callback hides
 * progress, then passes the profile or message to the view. Logout goes straight to the shared
 * utility.
 */
package br.com.brisavo.editprofile;

import android.graphics.Bitmap;

import br.com.brisavo.model.entity.Profile;
import br.com.brisavo.utils.BrisavoUtil;

public class EditProfilePresenterImp implements EditProfilePresenter, EditProfileInteractor.onFinishedListener {
    private EditProfileView view;
    private EditProfileInteractor interactor;

    public EditProfilePresenterImp(EditProfileView view) {
        this.view = view;
        this.interactor = new EditProfileInteractorImp();
    }

    @Override
    public void updateStudent(String name, String color, Bitmap photo, String objectId) {
        view.showProgress();
        // Passing this routes the interactor's outcome to error() or success() below, the only
        // places here that hide progress.
        interactor.updateStudent(name,color, photo, objectId, this);
    }

    @Override
    public void updateStudent(String name, String color, String photo, String objectId) {
        view.showProgress();
        interactor.updateStudent(name,color, photo, objectId, this);
    }

    @Override
    public void error(String message) {
        view.hideProgress();
        view.error(message);
    }

    @Override
    public void success(Profile response) {
        view.hideProgress();
        view.sucess(response);
    }

    @Override
    public void logout() {
        BrisavoUtil.logout();
    }

}
