/*
 * A Realm and Gson container pairing a User with a list of Profile objects, read from the JSON
 * keys "user" and "profiles".
 */
package br.com.brisavo.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;

public class Result extends RealmObject {

    @SerializedName("profiles")
    @Expose
    private RealmList<Profile> profiles = null;
    @SerializedName("user")
    @Expose
    private User user;

    /**
     * Leaves profiles and user null until Gson or the setters fill them.
     */
    public Result() {
        this.profiles = null;
    }

    /**
     * 
     * @param profiles
     * @param user
     */
    public Result(RealmList<Profile> profiles, User user) {
        // The next line overwrites this null, so profiles ends up as whatever was passed, null
        // included.
        this.profiles = null;
        this.profiles = profiles;
        this.user = user;
    }

    /**
     * 
     * @return
     *     The profiles
     */
    public RealmList<Profile> getProfiles() {
        // Null when no list was given.
        return profiles;
    }

    /**
     * 
     * @param profiles
     *     The profiles
     */
    public void setProfiles(RealmList<Profile> profiles) {
        this.profiles = profiles;
    }

    /**
     * 
     * @return
     *     The user
     */
    public User getUser() {
        return user;
    }

    /**
     * 
     * @param user
     *     The user
     */
    public void setUser(User user) {
        this.user = user;
    }

}
