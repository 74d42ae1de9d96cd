/*
 * Declares a getter and setter pair, in realmGet$/realmSet$ form, for each value of an audio
 * entry, so Realm's proxy can serve reads and writes of a managed object from its database row.
 * The values cover ids tying the audio to a lesson, book and user, playback figures such as
 * duration, percentage and seconds, a local path and an availability flag.
 */
package io.realm;

import br.com.brisavo.model.entity.TrackLevel;

public interface br_com_brisavo_model_AudioModelRealmProxyInterface {
    public String realmGet$objectId();
    public void realmSet$objectId(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$link();
    public void realmSet$link(String value);
    public String realmGet$typeDownloaded();
    public void realmSet$typeDownloaded(String value);
    public boolean realmGet$type();
    public void realmSet$type(boolean value);
    public double realmGet$duration();
    public void realmSet$duration(double value);
    public double realmGet$percentage();
    public void realmSet$percentage(double value);
    public String realmGet$path();
    public void realmSet$path(String value);
    public boolean realmGet$available();
    public void realmSet$available(boolean value);
    public String realmGet$lessonRelationId();
    public void realmSet$lessonRelationId(String value);
    public String realmGet$lessonId();
    public void realmSet$lessonId(String value);
    public String realmGet$bookId();
    public void realmSet$bookId(String value);
    public String realmGet$lessonName();
    public void realmSet$lessonName(String value);
    public String realmGet$user();
    public void realmSet$user(String value);
    /**
     * Returns a TrackLevel object rather than an id string, so setting it stores a link to that
     * object.
     */
    public TrackLevel realmGet$trackLevel();
    public void realmSet$trackLevel(TrackLevel value);
    public long realmGet$seconds();
    public void realmSet$seconds(long value);
}
