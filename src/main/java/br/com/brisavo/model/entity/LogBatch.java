/*
 * Wraps a batch of logs with the session and application identifiers used when the batch is sent,
 * and stores it in Realm keyed by applicationId. The two identifier fields map to different JSON
 * keys: applicationId is written as "id", while appLicationId is written as "_ApplicationId". The
 * constructor a caller picks decides which of the two is filled.
 */
package br.com.brisavo.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class LogBatch extends RealmObject {

    /**
     * Primary key, so Realm holds at most one LogBatch row per value.
     */
    @PrimaryKey
    @SerializedName("id")
    @Expose
    private String applicationId;
    @SerializedName("_SessionToken")
    @Expose
    private String sessionToken;
    @SerializedName("batch")
    @Expose
    private BatchModel logBatch;
    /**
     * Only the four-argument constructor sets this field, and the class has no getter or setter
     * for it.
     */
    @SerializedName("_ApplicationId")
    @Expose
    private String appLicationId;

    public LogBatch() {
    }

    /**
     * 
     * @param sessionToken
     * @param logBatch
     * @param applicationId
     */
    public LogBatch(String applicationId, String sessionToken, BatchModel logBatch) {
        this.applicationId = applicationId;
        this.sessionToken = sessionToken;
        this.logBatch = logBatch;
    }
    /**
     * Unlike the three-argument constructor, this one fills the "_ApplicationId" field and leaves
     * the primary key applicationId null.
     */
    public LogBatch(String applicationId, String sessionToken, BatchModel logBatch,String continuaVar) {
        this.appLicationId = applicationId;
        this.sessionToken = sessionToken;
        this.logBatch = logBatch;
    }

    /**
     * 
     * @return
     *     The applicationId
     */
    public String getApplicationId() {
        return applicationId;
    }

    /**
     * 
     * @param applicationId
     *     The applicationId
     */
    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }

    /**
     * 
     * @return
     *     The sessionToken
     */
    public String getSessionToken() {
        return sessionToken;
    }

    /**
     * 
     * @param sessionToken
     *     The _SessionToken
     */
    public void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }

    /**
     * 
     * @return
     *     The logBatch
     */
    public BatchModel getLogBatch() {
        return logBatch;
    }

    /**
     * 
     * @param logBatch
     *     The LogBatch
     */
    public void setLogBatch(BatchModel logBatch) {
        this.logBatch = logBatch;
    }

}
