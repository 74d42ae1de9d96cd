/*
 * Records one progress event for a track level as a Realm row that Gson can also read and write.
 * Each row carries the level id, a progress value, elapsed seconds, an event label and a
 * timestamp. The class has no primary key, so each saved Log is a separate row and repeated events
 * are kept side by side.
 */
package br.com.brisavo.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

import java.util.Date;

public class Log extends RealmObject {

    /**
     * A plain string reference to the level; Realm keeps no link to a TrackLevel object here.
     */
    @SerializedName("trackLevelId")
    @Expose
    private String trackLevelId;
    @SerializedName("progress")
    @Expose
    private double progress;
    @SerializedName("seconds")
    @Expose
    private long seconds;
    @SerializedName("event")
    @Expose
    private String event;
    @SerializedName("date")
    @Expose
    private Date date;

    /**
     * Realm and Gson both need this no-argument constructor to build an instance before filling
     * its fields.
     */
    public Log() {
    }

    /**
     * Sets every field at once and stores date as given, null included.
     */
    public Log(String trackLevelId, double progress, long seconds, String event, Date date) {
        this.trackLevelId = trackLevelId;
        this.progress = progress;
        this.seconds = seconds;
        this.event = event;
        this.date = date;
    }

    /**
     * 
     * @return
     *     The date
     */
    public Date getDate() {
        return date;
    }

    /**
     * 
     * @param date
     *     The date
     */
    public void setDate(Date date) {
        this.date = date;
    }

    /**
     * 
     * @return
     *     The trackLevelId
     */
    public String getTrackLevelId() {
        return trackLevelId;
    }

    /**
     *
     * @param trackLevelId
     *     The trackLevelId
     */
    public void setTrackLevelId(String trackLevelId) {
        this.trackLevelId = trackLevelId;
    }

    /**
     * 
     * @return
     *     The progress
     */
    public double getProgress() {
        return progress;
    }

    /**
     * 
     * @param progress
     *     The progress
     */
    public void setProgress(double progress) {
        this.progress = progress;
    }

    /**
     * 
     * @return
     *     The seconds
     */
    public long getSeconds() {
        return seconds;
    }

    /**
     * 
     * @param seconds
     *     The seconds
     */
    public void setSeconds(long seconds) {
        this.seconds = seconds;
    }

    /**
     * 
     * @return
     *     The event
     */
    public String getEvent() {
        return event;
    }

    /**
     * 
     * @param event
     *     The event
     */
    public void setEvent(String event) {
        this.event = event;
    }

}
