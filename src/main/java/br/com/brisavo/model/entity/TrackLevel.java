/*
 * A Realm entity, also mapped by Gson, that joins a grade level id with a track level's data and
 * its Metadata, keyed by the string in key. The JSON key "tracklevel" fills the field that
 * getTrackLevel and setTrackLevel read and write.
 */
package br.com.brisavo.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class TrackLevel extends RealmObject {

    /**
     * Primary key; the three-argument constructor does not set it, so setKey or the JSON "key"
     * value is its only source.
     */
    @PrimaryKey
    @SerializedName("key")
    @Expose
    private String key;
    /**
     * A plain string id rather than a link to a grade level object.
     */
    @SerializedName("gradelevelId")
    @Expose
    private String gradelevelId;
    @SerializedName("tracklevel")
    @Expose
    private TrackLevelData tracklevel;
    /**
     * Held as a Realm link to a Metadata row, which has its own objectId primary key.
     */
    @SerializedName("metadata")
    @Expose
    private Metadata metadata;

    /**
     * Needed by Realm and Gson to create an instance before filling its fields.
     */
    public TrackLevel() {
    }

    /**
     *
     * @param gradelevelId
     * @param metadata
     * @param tracklevel
     */
    public TrackLevel(String gradelevelId, TrackLevelData tracklevel, Metadata metadata) {

        this.gradelevelId = gradelevelId;
        this.tracklevel = tracklevel;
        this.metadata = metadata;
    }

    /**
     * 
     * @return
     *     The key
     */
    public String getKey() {
        return key;
    }

    /**
     * 
     * @param key
     *     The key
     */
    public void setKey(String key) {
        this.key = key;
    }

    /**
     * 
     * @return
     *     The gradelevelId
     */
    public String getGradelevelId() {
        return gradelevelId;
    }

    /**
     * 
     * @param gradelevelId
     *     The gradelevelId
     */
    public void setGradelevelId(String gradelevelId) {
        this.gradelevelId = gradelevelId;
    }

    /**
     * 
     * @return
     *     The tracklevel
     */
    public TrackLevelData getTrackLevel() {
        return tracklevel;
    }

    /**
     * 
     * @param tracklevel
     *     The tracklevel
     */
    public void setTrackLevel(TrackLevelData tracklevel) {
        this.tracklevel = tracklevel;
    }

    /**
     * 
     * @return
     *     The metadata
     */
    public Metadata getMetadata() {
        return metadata;
    }

    /**
     * 
     * @param metadata
     *     The metadata
     */
    public void setMetadata(Metadata metadata) {
        this.metadata = metadata;
    }

}
