/*
 * Describes one grade level of a course as a Realm object filled by Gson. It holds a name, label,
 * color, display order, track level count, blocked flag and owning course id. Its Realm primary
 * key is not the server objectId but realmId, which setStudentNewId builds from the student id
 * followed by the objectId, so the same level can be stored once per student. Getters and setters
 * go through the realmGet$ and realmSet$ accessors, which read and write the private fields on a
 * plain instance.
 */
package br.com.brisavo.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.br_com_brisavo_model_entity_BrisavoGradeLevelRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class BrisavoGradeLevel extends RealmObject implements br_com_brisavo_model_entity_BrisavoGradeLevelRealmProxyInterface {

    @Expose
    @SerializedName("blocked")
    private Boolean blocked;

    @Expose
    @SerializedName("objectId")
    private String objectId;

    @Expose
    @SerializedName("order")
    private Integer order;

    @Expose
    @SerializedName("courseId")
    private String courseId;

    @Expose
    @SerializedName("label")
    private String label;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("tracklevelcount")
    private Integer tracklevelcount;

    @Expose
    @SerializedName("color")
    private String color;

    /**
     * realmId is the primary key and stays null until setStudentNewId runs. Because it is also
     * exposed to Gson, a realmId present in JSON would be taken as is.
     */
    @Expose
    @SerializedName("realmId")
    @PrimaryKey
    private String realmId;

    @Expose
    @SerializedName("studentNewId")
    private String studentNewId;

    public BrisavoGradeLevel() {
        super();
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Fills the server fields but leaves courseId, studentNewId and realmId null, so
     * setStudentNewId must be called afterwards to build the key.
     */
    public BrisavoGradeLevel(String name, Integer tracklevelcount, Integer order, String label, String color, String objectId, Boolean blocked) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$name(name);
        realmSet$tracklevelcount(tracklevelcount);
        realmSet$label(label);
        realmSet$color(color);
        realmSet$objectId(objectId);
        realmSet$blocked(blocked);
        realmSet$order(order);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    /**
     * tracklevelcount, order and blocked are boxed and can be null, so unboxing them to int or
     * boolean needs a null check first.
     */
    public Integer getTrackLevelCount() {
        return realmGet$tracklevelcount();
    }

    public void setTracklevelcount(Integer tracklevelcount) {
        realmSet$tracklevelcount(tracklevelcount);
    }

    public String getLabel() {
        return realmGet$label();
    }

    public void setLabel(String label) {
        realmSet$label(label);
    }

    public String getColor() {
        return realmGet$color();
    }

    public void setColor(String color) {
        realmSet$color(color);
    }

    public Integer getOrder() {
        return realmGet$order();
    }

    public void setOrder(Integer order) {
        realmSet$order(order);
    }

    public String getObjectId() {
        return realmGet$objectId();
    }

    public void setObjectId(String objectId) {
        realmSet$objectId(objectId);
    }

    public Boolean getBlocked() {
        return realmGet$blocked();
    }

    public void setBlocked(Boolean blocked) {
        realmSet$blocked(blocked);
    }

    public String getStudentNewId() {
        return realmGet$studentNewId();
    }

    /**
     * objectId must already be set, because realmId is recomputed only here, as
     * studentNewId.concat(objectId): student "s1" and level "g7" give "s1g7". A null student id or
     * null objectId makes this throw NullPointerException, and a later setObjectId does not update
     * realmId.
     */
    public void setStudentNewId(String studentNewId) {
        realmSet$studentNewId(studentNewId);
        setRealmId(studentNewId.concat(realmGet$objectId()));
    }

    public String getRealmId() {
        return realmGet$realmId();
    }

    /**
     * Setting realmId directly bypasses the student-id-plus-objectId rule, so the key then no
     * longer follows those two fields.
     */
    public void setRealmId(String realmId) {
        realmSet$realmId(realmId);
    }

    public String getCourseId() {
        return realmGet$courseId();
    }

    public void setCourseId(String courseId) {
        realmSet$courseId(courseId);
    }

    @Override
    public Boolean realmGet$blocked() {
        return this.blocked;
    }

    @Override
    public String realmGet$color() {
        return this.color;
    }

    @Override
    public String realmGet$courseId() {
        return this.courseId;
    }

    @Override
    public String realmGet$label() {
        return this.label;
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
    public Integer realmGet$order() {
        return this.order;
    }

    @Override
    public String realmGet$realmId() {
        return this.realmId;
    }

    @Override
    public String realmGet$studentNewId() {
        return this.studentNewId;
    }

    @Override
    public Integer realmGet$tracklevelcount() {
        return this.tracklevelcount;
    }

    @Override
    public void realmSet$blocked(Boolean blocked) {
        this.blocked = blocked;
    }

    @Override
    public void realmSet$color(String color) {
        this.color = color;
    }

    @Override
    public void realmSet$courseId(String courseId) {
        this.courseId = courseId;
    }

    @Override
    public void realmSet$label(String label) {
        this.label = label;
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
    public void realmSet$order(Integer order) {
        this.order = order;
    }

    @Override
    public void realmSet$realmId(String realmId) {
        this.realmId = realmId;
    }

    @Override
    public void realmSet$studentNewId(String studentNewId) {
        this.studentNewId = studentNewId;
    }

    @Override
    public void realmSet$tracklevelcount(Integer tracklevelcount) {
        this.tracklevelcount = tracklevelcount;
    }
}
