/*
 * Minimal request body that Gson writes as JSON with only the keys _ApplicationId and
 * _SessionToken. It has the same two fields as BrisavoGradeLevelBody, without the class subject
 * id.
 */
package br.com.brisavo.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DefaultBody {

    @Expose
    @SerializedName("_ApplicationId")
    private String applicationId;

    @Expose
    @SerializedName("_SessionToken")
    private String sessionToken;

    public DefaultBody() {
    }

    public DefaultBody(String applicationId, String sessionToken) {
        this.applicationId = applicationId;
        this.sessionToken = sessionToken;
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
}
