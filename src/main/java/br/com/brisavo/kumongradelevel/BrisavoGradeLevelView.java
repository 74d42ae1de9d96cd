/*
 * Callbacks the presenter uses to drive the grade-level screen: progress, results tagged with the
 * request position, errors, and navigation to the player or to login.
 */
package br.com.brisavo.kumongradelevel;

import br.com.brisavo.model.entity.BrisavoGradeLevel;

import java.util.List;

public interface BrisavoGradeLevelView {

    void hideProgress();
    void navigateToPlayer();
    void showErrorGetBooks(String error);
    void showProgress();
    void showSuccessGetBooks(List<BrisavoGradeLevel> brisavo, int position);
    void showSuccessGetBooksAllThatChanged(List<BrisavoGradeLevel> brisavo);
    void navigateToLogin();
}
