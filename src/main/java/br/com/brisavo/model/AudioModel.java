/*
 * Holds one audio track's record as a Realm object that Gson can also fill from JSON. The record
 * carries ids tying it to a book, lesson and lesson relation, a link and a path, a duration,
 * playback progress and download state. Each public getter and setter goes through the matching
 * realmGet$ or realmSet$ accessor rather than the field, and those accessors read or write the
 * plain fields. On an unmanaged instance that is all that happens. On a managed Realm proxy, the
 * proxy subclass overrides the accessors so the calls reach the database instead, so callers
 * should use the getters and setters rather than the public fields.
 */
package br.com.brisavo.model;

import br.com.brisavo.model.entity.TrackLevel;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.br_com_brisavo_model_AudioModelRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * Implementing the Realm proxy interface here lets the same accessor names work whether the
 * instance is plain or managed.
 */
public class AudioModel extends RealmObject implements br_com_brisavo_model_AudioModelRealmProxyInterface {

    @SerializedName("available")
    public boolean available;
    public String bookId;
    public double duration;
    public String lessonId;
    /**
     * lessonName is the only private field, but it is still reached through realmGet$lessonName
     * and realmSet$lessonName like the others.
     */
    private String lessonName;
    public String lessonRelationId;
    public String link;
    public String name;
    /**
     * objectId is the Realm primary key, so at most one stored AudioModel carries a given id.
     * Writing a second object with the same key either replaces the first or fails, depending on
     * the Realm call used.
     */
    @SerializedName("objectId")
    @PrimaryKey
    public String objectId;
    @SerializedName("path")
    public String path;
    /**
     * percentage, seconds and duration are stored independently, and no method here derives one
     * from another, so code that updates progress must keep them consistent itself.
     */
    public double percentage;
    public long seconds;
    public TrackLevel trackLevel;
    /**
     * type is a boolean while typeDownloaded is a String; getType and setType touch only the
     * boolean.
     */
    public boolean type;
    public String typeDownloaded;
    @SerializedName("user")
    public String user;

    /**
     * The instanceof check is true only when this is a Realm proxy subclass, which then gets its
     * object context injected before any field is used. For a plain new AudioModel() the check
     * does nothing.
     */
    public AudioModel() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Each getter below returns its realmGet$ accessor's value, and each setter passes its
     * argument unchanged to the realmSet$ accessor. No checks or conversions are made, so a null
     * string is stored as given.
     */
    public String getObjectId() {
        return realmGet$objectId();
    }

    public void setObjectId(String objectId) {
        realmSet$objectId(objectId);
    }

    public String getPath() {
        return realmGet$path();
    }

    public void setPath(String path) {
        realmSet$path(path);
    }

    public double getDuration() {
        return realmGet$duration();
    }

    public void setDuration(double duration) {
        realmSet$duration(duration);
    }

    public String getBookId() {
        return realmGet$bookId();
    }

    public void setBookId(String bookId) {
        realmSet$bookId(bookId);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public String getLessonName() {
        return realmGet$lessonName();
    }

    public void setLessonName(String lessonName) {
        realmSet$lessonName(lessonName);
    }

    public double getPercentage() {
        return realmGet$percentage();
    }

    public void setPercentage(double percentage) {
        realmSet$percentage(percentage);
    }

    public boolean getType() {
        return realmGet$type();
    }

    public void setType(boolean type) {
        realmSet$type(type);
    }

    public String getUser() {
        return realmGet$user();
    }

    public void setUser(String user) {
        realmSet$user(user);
    }

    public boolean isAvailable() {
        return realmGet$available();
    }

    public void setAvailable(boolean available) {
        realmSet$available(available);
    }

    public String getLessonId() {
        return realmGet$lessonId();
    }

    public void setLessonId(String lessonId) {
        realmSet$lessonId(lessonId);
    }

    public String getLessonRelationId() {
        return realmGet$lessonRelationId();
    }

    public void setLessonRelationId(String lessonRelationId) {
        realmSet$lessonRelationId(lessonRelationId);
    }

    /**
     * trackLevel is held as an object reference, not an id, so the getter returns the TrackLevel
     * itself and the setter replaces the whole reference.
     */
    public TrackLevel getTrackLevel() {
        return realmGet$trackLevel();
    }

    public void setTrackLevel(TrackLevel trackLevel) {
        realmSet$trackLevel(trackLevel);
    }

    public long getSeconds() {
        return realmGet$seconds();
    }

    public void setSeconds(long seconds) {
        realmSet$seconds(seconds);
    }

    public String getLink() {
        return realmGet$link();
    }

    public void setLink(String link) {
        realmSet$link(link);
    }

    public String getTypeDownloaded() {
        return realmGet$typeDownloaded();
    }

    public void setTypeDownloaded(String typeDownloaded) {
        realmSet$typeDownloaded(typeDownloaded);
    }

    /**
     * These accessors are the only code that reads or writes the fields directly. A managed proxy
     * overrides them, so editing them here changes behaviour only for unmanaged instances.
     */
    @Override
    public boolean realmGet$available() {
        return this.available;
    }

    @Override
    public String realmGet$bookId() {
        return this.bookId;
    }

    @Override
    public double realmGet$duration() {
        return this.duration;
    }

    @Override
    public String realmGet$lessonId() {
        return this.lessonId;
    }

    @Override
    public String realmGet$lessonName() {
        return this.lessonName;
    }

    @Override
    public String realmGet$lessonRelationId() {
        return this.lessonRelationId;
    }

    @Override
    public String realmGet$link() {
        return this.link;
    }

    @Override
    public String realmGet$name() {
        return this.name;
    }

    @Override
    public String realmGet$objectId() {
        return this.objectId;
    }

    @Override
    public String realmGet$path() {
        return this.path;
    }

    @Override
    public double realmGet$percentage() {
        return this.percentage;
    }

    @Override
    public long realmGet$seconds() {
        return this.seconds;
    }

    @Override
    public TrackLevel realmGet$trackLevel() {
        return this.trackLevel;
    }

    @Override
    public boolean realmGet$type() {
        return this.type;
    }

    @Override
    public String realmGet$typeDownloaded() {
        return this.typeDownloaded;
    }

    @Override
    public String realmGet$user() {
        return this.user;
    }

    /**
     * Setters store the argument as is. The boolean, double and long setters cannot take null,
     * while the String and TrackLevel ones accept it.
     */
    @Override
    public void realmSet$available(boolean available) {
        this.available = available;
    }

    @Override
    public void realmSet$bookId(String bookId) {
        this.bookId = bookId;
    }

    @Override
    public void realmSet$duration(double duration) {
        this.duration = duration;
    }

    @Override
    public void realmSet$lessonId(String lessonId) {
        this.lessonId = lessonId;
    }

    @Override
    public void realmSet$lessonName(String lessonName) {
        this.lessonName = lessonName;
    }

    @Override
    public void realmSet$lessonRelationId(String lessonRelationId) {
        this.lessonRelationId = lessonRelationId;
    }

    @Override
    public void realmSet$link(String link) {
        this.link = link;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$objectId(String objectId) {
        this.objectId = objectId;
    }

    @Override
    public void realmSet$path(String path) {
        this.path = path;
    }

    @Override
    public void realmSet$percentage(double percentage) {
        this.percentage = percentage;
    }

    @Override
    public void realmSet$seconds(long seconds) {
        this.seconds = seconds;
    }

    @Override
    public void realmSet$trackLevel(TrackLevel trackLevel) {
        this.trackLevel = trackLevel;
    }

    @Override
    public void realmSet$type(boolean type) {
        this.type = type;
    }

    @Override
    public void realmSet$typeDownloaded(String typeDownloaded) {
        this.typeDownloaded = typeDownloaded;
    }

    @Override
    public void realmSet$user(String user) {
        this.user = user;
    }
}
