/*
 * Mutable holder that pairs a list of audio records with an int position; both can be replaced
 * after construction.
 */
package br.com.brisavo.downloads;

import br.com.brisavo.model.AudioModel;

import java.util.List;

public class PassDownloads {
    /**
     * The list reference is stored as given, so later changes made by the caller show through.
     */
    List<AudioModel> lessonRelations;
    /**
     * Nothing checks this against the list's size.
     */
    int position;

    public PassDownloads(List<AudioModel> lessonRelations, int position) {
        this.lessonRelations = lessonRelations;
        this.position = position;
    }

    public List<AudioModel> getLessonRelations() {
        return lessonRelations;
    }

    public void setLessonRelations(List<AudioModel> lessonRelations) {
        this.lessonRelations = lessonRelations;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
