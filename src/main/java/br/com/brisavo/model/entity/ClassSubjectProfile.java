/*
 * Links a Profile to a ClassSubject as a Realm object read from JSON, with a blocked flag and
 * server timestamps, keyed in Realm by objectId. The profile and classsubject keys hold nested
 * objects, which Gson reads into linked Profile and ClassSubject instances rather than ids. The
 * __type and className keys keep those two strings exactly as sent. Getters and setters go through
 * the realmGet$ and realmSet$ accessors, which read and write the private fields on a plain
 * instance.
 */
package br.com.brisavo.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.br_com_brisavo_model_entity_ClassSubjectProfileRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class ClassSubjectProfile extends RealmObject implements br_com_brisavo_model_entity_ClassSubjectProfileRealmProxyInterface {

    @Expose
    @SerializedName("profile")
    private Profile profile;

    /**
     * The JSON key is classsubject in lower case while the field is classSubject, so changing the
     * annotation would stop Gson from filling it.
     */
    @Expose
    @SerializedName("classsubject")
    private ClassSubject classSubject;

    @Expose
    @SerializedName("blocked")
    private Boolean blocked;

    /**
     * createdAt and updatedAt are kept as the raw strings from JSON, and nothing here parses them
     * into dates.
     */
    @Expose
    @SerializedName("createdAt")
    private String createdAt;

    @Expose
    @SerializedName("updatedAt")
    private String updatedAt;

    /**
     * objectId is the primary key, so a stored link with the same id is updated or rejected rather
     * than duplicated, depending on the Realm call used.
     */
    @Expose
    @PrimaryKey
    @SerializedName("objectId")
    private String objectId;

    /**
     * type holds the value under the JSON key __type; getType returns that string and has nothing
     * to do with Java types.
     */
    @Expose
    @SerializedName("__type")
    private String type;

    @Expose
    @SerializedName("className")
    private String className;

    public ClassSubjectProfile() {
        super();
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Sets all eight fields in the order shown. profile and classSubject are stored as references,
     * which the plain accessors keep as passed.
     */
    public ClassSubjectProfile(Profile profile, ClassSubject classSubject, Boolean blocked, String createdAt, String updatedAt, String objectId, String type, String className) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$profile(profile);
        realmSet$classSubject(classSubject);
        realmSet$blocked(blocked);
        realmSet$createdAt(createdAt);
        realmSet$updatedAt(updatedAt);
        realmSet$objectId(objectId);
        realmSet$type(type);
        realmSet$className(className);
    }

    /**
     * getProfile and getClassSubject return the linked objects, or null when the JSON lacked those
     * keys or they were never set.
     */
    public Profile getProfile() {
        return realmGet$profile();
    }

    public void setProfile(Profile profile) {
        realmSet$profile(profile);
    }

    public ClassSubject getClassSubject() {
        return realmGet$classSubject();
    }

    public void setClassSubject(ClassSubject classSubject) {
        realmSet$classSubject(classSubject);
    }

    public Boolean getBlocked() {
        return realmGet$blocked();
    }

    public void setBlocked(Boolean blocked) {
        realmSet$blocked(blocked);
    }

    public String getCreatedAt() {
        return realmGet$createdAt();
    }

    public void setCreatedAt(String createdAt) {
        realmSet$createdAt(createdAt);
    }

    public String getUpdatedAt() {
        return realmGet$updatedAt();
    }

    public void setUpdatedAt(String updatedAt) {
        realmSet$updatedAt(updatedAt);
    }

    public String getObjectId() {
        return realmGet$objectId();
    }

    public void setObjectId(String objectId) {
        realmSet$objectId(objectId);
    }

    public String getType() {
        return realmGet$type();
    }

    public void setType(String type) {
        realmSet$type(type);
    }

    public String getClassName() {
        return realmGet$className();
    }

    public void setClassName(String className) {
        realmSet$className(className);
    }

    @Override
    public Boolean realmGet$blocked() {
        return this.blocked;
    }

    @Override
    public String realmGet$className() {
        return this.className;
    }

    @Override
    public ClassSubject realmGet$classSubject() {
        return this.classSubject;
    }

    @Override
    public String realmGet$createdAt() {
        return this.createdAt;
    }

    @Override
    public String realmGet$objectId() {
        return this.objectId;
    }

    @Override
    public Profile realmGet$profile() {
        return this.profile;
    }

    @Override
    public String realmGet$type() {
        return this.type;
    }

    @Override
    public String realmGet$updatedAt() {
        return this.updatedAt;
    }

    @Override
    public void realmSet$blocked(Boolean blocked) {
        this.blocked = blocked;
    }

    @Override
    public void realmSet$className(String className) {
        this.className = className;
    }

    @Override
    public void realmSet$classSubject(ClassSubject classSubject) {
        this.classSubject = classSubject;
    }

    @Override
    public void realmSet$createdAt(String createdAt) {
        this.createdAt = createdAt;
    }

    @Override
    public void realmSet$objectId(String objectId) {
        this.objectId = objectId;
    }

    @Override
    public void realmSet$profile(Profile profile) {
        this.profile = profile;
    }

    @Override
    public void realmSet$type(String type) {
        this.type = type;
    }

    @Override
    public void realmSet$updatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }
}
