/*
 * Passes each request to the interactor, with itself as the listener. Each result calls
 * hideProgress before the matching view method, and the position is passed through unchanged.
 * Logout is delegated to BrisavoUtil.
 */
package br.com.brisavo.kumongradelevel;

import br.com.brisavo.model.entity.BrisavoGradeLevel;
import br.com.brisavo.utils.BrisavoUtil;

import java.util.List;

public class BrisavoGradeLevelPresenterImp implements BrisavoGradeLevelPresenter, BrisavoGradeLevelInteractor.onFinishedListener {

    private BrisavoGradeLevelView view;
    private BrisavoGradeLevelInteractor interactor;

    public BrisavoGradeLevelPresenterImp(BrisavoGradeLevelView view) {
        this.view = view;
        // Each presenter creates its own interactor, which holds a reference back to this
        // presenter.
        interactor = new BrisavoGradeLevelInteractorImp(this);
    }

    @Override
    public void getBooksByCourse(String profileId,String courseId, int position) {
        view.showProgress();
        interactor.getBooksByCourse(profileId,courseId, this, position);
    }

    @Override
    public void errorGetBooksByCourse(String error) {
        view.hideProgress();
        view.showErrorGetBooks(error);
    }

    @Override
    public void successGetBooksByCourse(List<BrisavoGradeLevel> brisavo, int position) {
        view.hideProgress();
        view.showSuccessGetBooks(brisavo, position);
    }

    @Override
    public void successGetRemoteBooksByCourse(List<BrisavoGradeLevel> brisavo) {
        view.hideProgress();
        view.showSuccessGetBooksAllThatChanged(brisavo);
    }

    @Override
    public void logout() {
        BrisavoUtil.logout();
    }
}
