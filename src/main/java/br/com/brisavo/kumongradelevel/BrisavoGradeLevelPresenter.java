/*
 * Entry points the view uses to request a course's grade levels by profile, course and position,
 * and to log out.
 */
package br.com.brisavo.kumongradelevel;

public interface BrisavoGradeLevelPresenter {

    void getBooksByCourse(String profileId,String courseId, int position);

    void logout();
}
