/*
 * Contract for the player's data work: loading a grade level's lessons for a profile, reported
 * through onFinishedListener, and saving lesson progress, where ErrorObjectId reports a failure to
 * obtain an object id.
 */
package br.com.brisavo.player;

import br.com.brisavo.model.AudioModel;
import br.com.brisavo.model.entity.TrackLevel;

import java.util.List;

public interface PlayerInteractor {
    interface onFinishedListener {
        /**
         * Local and remote results arrive through separate callbacks, so one load can report
         * twice.
         */
        void successGetStudentLessonsByBook(List<TrackLevel> studentLessonModelList, List<AudioModel> studentFullBookAudioList);
        void successGetStudentLessonsByBookRemote(List<TrackLevel> studentLessonModelList, List<AudioModel> studentFullBookAudioList);
        void errorGetStudentLessonsByBook(String error);
    }
    interface ErrorObjectId {
        void errorGetObjectId();
    }
    void getStudentLessonsByBook(String profileId, String gradeLevelId, onFinishedListener listener);
    void saveLessonProgress(String trackLevelId, double progress, long currentPosition, String streamingType, ErrorObjectId listener);
}
