/*
 * One track level item that is both stored in Realm and filled by Gson from the JSON keys in the
 * annotations, so the same class is the network payload and the local database row. objectId is
 * the Realm primary key, so two objects with the same id map to one stored row. The two
 * constructors differ only in whether tip is set. Realm and Gson use the no-arg constructor to
 * create instances before filling the fields.
 */
package br.com.brisavo.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class TrackLevelData extends RealmObject {
    @SerializedName("name")
    @Expose
    private String name;
    /**
     * Boxed Integer, so a duration missing from the JSON stays null instead of becoming 0; the
     * same holds for order.
     */
    @SerializedName("duration")
    @Expose
    private Integer duration;
    @SerializedName("link")
    @Expose
    private String link;
    @SerializedName("order")
    @Expose
    private Integer order;
    /**
     * Primary key: it must be unique across stored TrackLevelData rows.
     */
    @SerializedName("objectId")
    @Expose
    @PrimaryKey
    private String objectId;
    @SerializedName("tip")
    @Expose
    private String tip;

    public TrackLevelData() {
        //Default constructor
    }

    public TrackLevelData(String name, Integer duration, String link, Integer order, String objectId) {
        this.name = name;
        this.duration = duration;
        this.link = link;
        this.order = order;
        this.objectId = objectId;
    }

    public TrackLevelData(String name, Integer duration, String link, Integer order, String objectId, String tip) {
        this.name = name;
        this.duration = duration;
        this.link = link;
        this.order = order;
        this.objectId = objectId;
        this.tip = tip;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getDuration() {
        return duration;
    }

    public void setDuration(Integer duration) {
        this.duration = duration;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public Integer getOrder() {
        return order;
    }

    public void setOrder(Integer order) {
        this.order = order;
    }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

}
