/*
 * Contract for loading a course's grade levels for a profile. Results come back through
 * onFinishedListener, and the requested position is echoed back so the caller can match each reply
 * to its request.
 */
package br.com.brisavo.kumongradelevel;

import br.com.brisavo.model.entity.BrisavoGradeLevel;

import java.util.List;

public interface BrisavoGradeLevelInteractor {

    interface onFinishedListener {
        void errorGetBooksByCourse(String error);
        void successGetBooksByCourse(List<BrisavoGradeLevel> brisavo, int position);
        void successGetRemoteBooksByCourse(List<BrisavoGradeLevel> brisavo);
    }

    void getBooksByCourse(final String profileId, final String courseId, final onFinishedListener listener, int position);
}
