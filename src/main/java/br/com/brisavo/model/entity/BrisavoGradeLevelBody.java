/*
 * Request body that Gson writes as JSON with the keys _ApplicationId, _SessionToken and
 * classSubjectId, carrying an application id, a session token and a class subject id.
 */
package br.com.brisavo.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BrisavoGradeLevelBody{

    @Expose
    @SerializedName("_ApplicationId")
    private String applicationId;

    @Expose
    @SerializedName("_SessionToken")
    private String sessionToken;

    @Expose
    @SerializedName("classSubjectId")
    private String classSubjectId;

    public BrisavoGradeLevelBody() {
    }

    /**
     * The third argument is stored as classSubjectId. Fields left null are dropped from the JSON,
     * since Gson does not serialize nulls by default.
     */
    public BrisavoGradeLevelBody(String applicationId, String sessionToken, String classSubjectObjectId) {
        this.applicationId = applicationId;
        this.sessionToken = sessionToken;
        this.classSubjectId = classSubjectObjectId;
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

    public String getClassSubjectId() {
        return classSubjectId;
    }

    public void setClassSubjectId(String classSubjectId) {
        this.classSubjectId = classSubjectId;
    }
}
