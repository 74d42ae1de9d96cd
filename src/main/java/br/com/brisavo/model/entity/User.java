/*
 * Account record that is stored in Realm and also built by Gson from JSON, keyed by objectId as
 * the Realm primary key, so there is one row per account id. The four-argument constructor leaves
 * type and pin null; the six-argument one sets every field. All fields are plain strings with no
 * checks, so empty or null values are stored as given.
 */
package br.com.brisavo.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class User extends RealmObject {

    /**
     * Primary key identifying the stored row; two Users with the same objectId refer to the same
     * Realm entry.
     */
    @SerializedName("objectId")
    @Expose
    @PrimaryKey
    private String objectId;
    @SerializedName("username")
    @Expose
    private String username;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("sessionToken")
    @Expose
    private String sessionToken;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("pin")
    @Expose
    private String pin;

    /**
     * No-arg constructor that Realm and Gson need to create instances before the fields are
     * filled.
     */
    public User() {
    }

    public User(String objectId, String username, String email, String sessionToken) {
        this.objectId = objectId;
        this.username = username;
        this.email = email;
        this.sessionToken = sessionToken;
    }

    public User(String objectId, String username, String email, String sessionToken, String type, String pin) {
        this.objectId = objectId;
        this.username = username;
        this.email = email;
        this.sessionToken = sessionToken;
        this.type = type;
        this.pin = pin;
    }

    public String getPin() {
        return pin;
    }

    public void setPin(String pin) {
        this.pin = pin;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }

}
