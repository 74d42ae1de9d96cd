/*
 * Presenter operations the player calls: load lessons by book, save progress, and log out.
 */
package br.com.brisavo.player;

public interface PlayerPresenter {
    void getStudentLessonsByBook(String profileId, String gradeLevelId);
    void saveLessonProgress(String trackLevelId, double progress, String streamingType, PlayerInteractor.ErrorObjectId listener);
    void logout();
}
