/*
 * Stores one user profile in Realm, keyed by objectId, and maps it to and from JSON with Gson. It
 * holds display fields such as nickname, color and photo, a PIN, the owner's userId, a type, and
 * two lists of ClassSubject for classes and tests. circleColor alone has no @SerializedName or
 * @Expose, so a Gson set to use only exposed fields leaves it out of the JSON, while Realm still
 * persists it. Every constructor starts circleColor at -1 and both subject lists at null before
 * copying its arguments.
 */
package br.com.brisavo.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Profile extends RealmObject {

    @SerializedName("blocked")
    @Expose
    private Boolean blocked;
    @SerializedName("color")
    @Expose
    private String color;
    @SerializedName("nickname")
    @Expose
    private String nickname;
    @SerializedName("photo")
    @Expose
    private String photo;
    @PrimaryKey
    @SerializedName("objectId")
    @Expose
    private String objectId;

    @SerializedName("pin")
    @Expose
    private String pin;

    /**
     * Starts at -1 in every constructor, and within this class only setCircleColor changes it
     * afterwards.
     */
    private int circleColor;

    @SerializedName("classsubjects")
    @Expose
    private RealmList<ClassSubject> classSubjects = null;

    @SerializedName("testssubjects")
    @Expose
    private RealmList<ClassSubject> testsSubjects = null;

    @SerializedName("userId")
    @Expose
    private String userId;

    @SerializedName("type")
    @Expose
    private String type;


    /**
     * Used by Realm and Gson; it sets circleColor to -1 so a profile made here starts with the
     * same color value as one from the other constructors.
     */
    public Profile() {
        this.classSubjects = null;
        this.testsSubjects = null;
        this.circleColor = -1;
    }

    public Profile(Boolean blocked, String color, String nickname, String photo,
                   String objectId, RealmList<ClassSubject> classsubjects, RealmList<ClassSubject> testsSubjects, String userId, String type) {
        // The next lines overwrite both null list assignments with the arguments, so only
        // circleColor's -1 lasts.
        this.classSubjects = null;
        this.testsSubjects = null;
        this.circleColor = -1;
        this.blocked = blocked;
        this.color = color;
        this.nickname = nickname;
        this.photo = photo;
        this.objectId = objectId;
        this.classSubjects = classsubjects;
        this.testsSubjects = testsSubjects;
        this.userId = userId;
        this.type = type;
    }

    /**
     * Same as the nine-argument form without a pin, but also stores pin.
     */
    public Profile(Boolean blocked, String color, String nickname, String photo, String objectId, RealmList<ClassSubject> classSubjects, RealmList<ClassSubject> testsSubjects, String userId, String type, String pin) {
        this.classSubjects = null;
        this.testsSubjects = null;
        this.circleColor = -1;
        this.blocked = blocked;
        this.color = color;
        this.nickname = nickname;
        this.photo = photo;
        this.objectId = objectId;
        this.classSubjects = classSubjects;
        this.testsSubjects = testsSubjects;
        this.userId = userId;
        this.type = type;
        this.pin = pin;
    }

    /**
     * Takes no tests list, so testsSubjects stays null until setTestsSubjects is called.
     */
    public Profile(Boolean blocked, String color, String nickname, String photo, String objectId, RealmList<ClassSubject> classSubjects, String userId, String type, String pin) {
        this.classSubjects = null;
        this.testsSubjects = null;
        this.circleColor = -1;
        this.blocked = blocked;
        this.color = color;
        this.nickname = nickname;
        this.photo = photo;
        this.objectId = objectId;
        this.classSubjects = classSubjects;
        this.userId = userId;
        this.type = type;
        this.pin = pin;
    }

    public String getPin() {
        return pin;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public int getCircleColor() {
        return circleColor;
    }

    public void setCircleColor(int circleColor) {
        this.circleColor = circleColor;
    }

    /**
     * Returns the stored reference, which is null when no tests list was given.
     */
    public RealmList<ClassSubject> getTestsSubjects() {
        return testsSubjects;
    }

    public void setTestsSubjects(RealmList<ClassSubject> testsSubjects) {
        this.testsSubjects = testsSubjects;
    }

    public String getType() { return type; }

    public void setType(String type) { this.type = type; }

    /**
     * 
     * @return
     *     The blocked
     */
    public Boolean getBlocked() {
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
     * color is the JSON string value, while circleColor is a separate int that nothing in this
     * class derives from it.
     */
    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    /**
     * 
     * @return
     *     The nickname
     */
    public String getNickname() {
        return nickname;
    }

    /**
     * 
     * @param nickname
     *     The nickname
     */
    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * 
     * @return
     *     The photo
     */
    public String getPhoto() {
        return photo;
    }

    /**
     * 
     * @param photo
     *     The photo
     */
    public void setPhoto(String photo) {
        this.photo = photo;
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
     * @param objectId
     *     The objectId
     */
    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    /**
     * 
     * @return
     *     The classSubjects
     */
    public RealmList<ClassSubject> getClassSubjects() {
        // Returns null when no class list was set.
        return classSubjects;
    }

    /**
     * 
     * @param classSubjects
     *     The classsubjects
     */
    public void setClassSubjects(RealmList<ClassSubject> classSubjects) {
        this.classSubjects = classSubjects;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

}
