/*
 * Request body for the getTrackLevelProfiles cloud function, turned into JSON by Gson using the
 * keys in the @SerializedName annotations, so the underscore-prefixed application and session keys
 * are sent exactly as written. Callers either pass all five values to the full constructor, or
 * create it empty and fill it through the setters.
 */
package br.com.brisavo.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TrackLevelBody {
    /**
     * The Java name differs from the wire key: Gson writes this value under _ApplicationId, so
     * renaming the field does not change the JSON.
     */
    @SerializedName("_ApplicationId")
    @Expose
    private String applicationId;
    @SerializedName("_SessionToken")
    @Expose
    private String sessionToken;
    @SerializedName("gradeLevelId")
    @Expose
    private String gradeLevelId;
    @SerializedName("profileId")
    @Expose
    private String profileId;
    @SerializedName("language")
    @Expose
    private String language;

    public TrackLevelBody() {
        //Default constructor
    }

    public TrackLevelBody(String applicationId, String sessionToken, String gradeLevelId, String profileId, String language) {
        this.applicationId = applicationId;
        this.sessionToken = sessionToken;
        this.gradeLevelId = gradeLevelId;
        this.profileId = profileId;
        this.language = language;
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

    public String getGradeLevelId() {
        return gradeLevelId;
    }

    public void setGradeLevelId(String gradeLevelId) {
        this.gradeLevelId = gradeLevelId;
    }

    public String getProfileId() {
        return profileId;
    }

    public void setProfileId(String profileId) {
        this.profileId = profileId;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

}
