/*
 * Body of the sendFeedback cloud function, also the type the reply is decoded into. The language
 * is "ES" or "PT", as FeedbackImp sends it.
 */
package br.com.brisavo.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson decodes the reply through the no-argument constructor, and the six-argument one builds the
 * request.
 */
public class FeedbackModel {

    @SerializedName("_ApplicationId")
    @Expose
    private String applicationId;
    @SerializedName("_SessionToken")
    @Expose
    private String sessionToken;
    /**
     * Sent beside the session token, so the server gets both the user and the profile.
     */
    @SerializedName("profileId")
    @Expose
    private String profileId;
    /**
     * "android" for this app.
     */
    @SerializedName("deviceType")
    @Expose
    private String deviceType;
    @SerializedName("feedback")
    @Expose
    private String feedback;
    @SerializedName("language")
    @Expose
    private String language;

    public FeedbackModel() {
        //Default constructor
    }

    /**
     * All six arguments are Strings, so swapping two still compiles. Keep the call order the same
     * as the parameter order.
     */
    public FeedbackModel(String applicationId, String sessionToken, String profileId, String deviceType, String feedback, String language) {
        this.applicationId = applicationId;
        this.sessionToken = sessionToken;
        this.profileId = profileId;
        this.deviceType = deviceType;
        this.feedback = feedback;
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

    public String getProfileId() {
        return profileId;
    }

    public void setProfileId(String profileId) {
        this.profileId = profileId;
    }

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getFeedback() {
        return feedback;
    }

    public void setFeedback(String feedback) {
        this.feedback = feedback;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}
