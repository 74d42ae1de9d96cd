/*
 * Accessor pairs for a record holding a BatchModel of logs, application ids and a session token.
 */
package io.realm;

import br.com.brisavo.model.entity.BatchModel;

public interface br_com_brisavo_model_entity_LogBatchRealmProxyInterface {
    public BatchModel realmGet$logBatch();
    public void realmSet$logBatch(BatchModel value);
    /**
     * appLicationId and applicationId are separate pairs, each reading and writing its own value.
     */
    public String realmGet$appLicationId();
    public void realmSet$appLicationId(String value);
    public String realmGet$applicationId();
    public void realmSet$applicationId(String value);
    public String realmGet$sessionToken();
    public void realmSet$sessionToken(String value);
}
