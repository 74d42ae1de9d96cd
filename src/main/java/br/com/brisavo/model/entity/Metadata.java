/*
 * Holds per-item status flags and counters, kept in Realm keyed by objectId and exchanged as JSON:
 * blocked, downloaded, a progress value, a count, and two display flags, dontPlay and showTip.
 * blocked, progress, count and downloaded are wrapper types, so they can be null when the JSON
 * lacks them. dontPlay and showTip are primitives and default to false.
 */
package br.com.brisavo.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Metadata extends RealmObject {

    @SerializedName("blocked")
    @Expose
    private Boolean blocked;
    @SerializedName("progress")
    @Expose
    private Double progress;
    @SerializedName("dontPlay")
    @Expose
    private boolean dontPlay;
    @SerializedName("count")
    @Expose
    private Integer count;
    @SerializedName("downloaded")
    @Expose
    private Boolean downloaded;
    @SerializedName("showTip")
    @Expose
    private boolean showTip;
    /**
     * Primary key, so Realm keeps one Metadata row per objectId.
     */
    @PrimaryKey
    @SerializedName("objectId")
    @Expose
    private String objectId;

    /**
     * Required by Realm and Gson; it leaves every wrapper field null and both primitive flags
     * false.
     */
    public Metadata() {
    }

    /**
     * 
     * @param blocked
     * @param count
     * @param progress
     * @param downloaded
     */
    public Metadata(Double progress, Integer count, Boolean downloaded, Boolean blocked, String objectId) {
        // The five-argument form leaves dontPlay and showTip at false.
        this.progress = progress;
        this.count = count;
        this.downloaded = downloaded;
        this.blocked = blocked;
        this.objectId = objectId;
    }

    /**
     * dica ("tip") sets showTip.
     */
    public Metadata(Double progress, Integer count, Boolean downloaded, Boolean blocked, String objectId, boolean dontPlay, boolean dica) {
        // Same as the five-argument form plus dontPlay and showTip, so this is the constructor to
        // use when those flags must start true.
        this.progress = progress;
        this.count = count;
        this.downloaded = downloaded;
        this.blocked = blocked;
        this.objectId = objectId;
        this.dontPlay = dontPlay;
        this.showTip =dica;
    }

    public boolean isDontPlay() {
        return dontPlay;
    }

    public void setDontPlay(boolean dontPlay) {
        this.dontPlay = dontPlay;
    }

    public boolean isShowTip() {
        return showTip;
    }

    public void setShowTip(boolean showTip) {
        this.showTip = showTip;
    }

    /**
     * 
     * @return
     *     The progress
     */
    public Double getProgress() {
        return progress;
    }

    /**
     * 
     * @param progress
     *     The progress
     */
    public void setProgress(Double progress) {
        this.progress = progress;
    }

    /**
     * 
     * @return
     *     The count
     */
    public Integer getCount() {
        // Returns null when no count was set or parsed.
        return count;
    }

    /**
     * 
     * @param count
     *     The count
     */
    public void setCount(Integer count) {
        this.count = count;
    }

    /**
     * 
     * @return
     *     The downloaded
     */
    public Boolean getDownloaded() {
        return downloaded;
    }

    /**
     * 
     * @param downloaded
     *     The downloaded
     */
    public void setDownloaded(Boolean downloaded) {
        this.downloaded = downloaded;
    }

    /**
     * 
     * @return
     *     The blocked
     */
    public Boolean getBlocked() {
        // Returns the wrapper unchanged, so unboxing a null result in a boolean context throws
        // NullPointerException.
        return blocked;
    }

    /**
     * 
     * @param blocked
     *     The blocked
     */
    public void setBlocked(Boolean blocked) {
        this.blocked = blocked;
    }
    /**
     * 
     * @return
     *     The objectId
     */
    public String getObjectId() {
        return objectId;
    }

    /**
     * 
     * @param objectid
     *     The objectId
     */
    public void setObjectId(String objectid) {
        this.objectId = objectid;
    }

}
