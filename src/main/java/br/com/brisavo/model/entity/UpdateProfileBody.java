/*
 * Request body for the updateProfileById cloud function. Callers create it empty and fill it
 * through the setters; a field left null is left out of the JSON by Gson, so the server keeps that
 * value (e.g. no color or no photo).
 */
package br.com.brisavo.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdateProfileBody {

    @SerializedName("_ApplicationId")
    @Expose
    private String applicationId;
    @SerializedName("_SessionToken")
    @Expose
    private String sessionToken;
    @SerializedName("profileId")
    @Expose
    private String profileId;
    @SerializedName("nickname")
    @Expose
    private String nickname;
    /**
     * Color as "#RRGGBB".
     */
    @SerializedName("color")
    @Expose
    private String color;
    /**
     * URL of the uploaded photo.
     */
    @SerializedName("photo")
    @Expose
    private String photo;

    public UpdateProfileBody() {
        //Default constructor
    }

    public String getApplicationId() {
        return applicationId;
    }

    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }

    public String getProfileId() {
        return profileId;
    }

    public void setProfileId(String profileId) {
        this.profileId = profileId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }
}
