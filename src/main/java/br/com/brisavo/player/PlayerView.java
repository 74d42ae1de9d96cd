/*
 * Callbacks the player presenter drives: showing and hiding progress, the lesson list from the
 * local or remote load, a load error message, and a route to login.
 */
package br.com.brisavo.player;

import br.com.brisavo.model.entity.TrackLevel;

import java.util.List;

public interface PlayerView {
    void showProgress();

    void hideProgress();

    void successGetStudentLessonsByBook(List<TrackLevel> trackLevelList);

    void successGetStudentLessonsByBookRemote(List<TrackLevel> trackLevelList);


    /**
     * Receives the error message passed from the presenter.
     */
    void errorGetStudentLessonsByBook(String error);


    void navigateToLogin();
}
