/*
 * Payload of the updateProfileById response ({"result": {"profile": {...}}}): the profile as the
 * server saved it, read by callers through getProfile.
 */
package br.com.brisavo.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdatedProfile {

    /**
     * Null when the response carries no profile.
     */
    @SerializedName("profile")
    @Expose
    private Profile profile;

    public UpdatedProfile() {
        //Default constructor
    }

    public UpdatedProfile(Profile profile) {
        this.profile = profile;
    }

    public Profile getProfile() {
        return profile;
    }

    public void setProfile(Profile profile) {
        this.profile = profile;
    }
}
