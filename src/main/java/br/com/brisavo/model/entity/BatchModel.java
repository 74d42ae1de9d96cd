/*
 * Groups three lists of Log records under the JSON keys SAVEDOWNLOAD, DOWNLOAD and STREAMING, as a
 * Realm object Gson can read or write. The typed getters and setters pass through the realmGet$
 * and realmSet$ accessors, which use the raw RealmList type, so the Log element type is checked by
 * the compiler only on the typed side.
 */
package br.com.brisavo.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.br_com_brisavo_model_entity_BatchModelRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class BatchModel extends RealmObject implements br_com_brisavo_model_entity_BatchModelRealmProxyInterface {

    @Expose
    @SerializedName("SAVEDOWNLOAD")
    private RealmList<Log> saveDownload;

    @Expose
    @SerializedName("DOWNLOAD")
    private RealmList<Log> download;

    @Expose
    @SerializedName("STREAMING")
    private RealmList<Log> streaming;

    public BatchModel() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Stores the three lists in the order saveDownload, download, streaming, and any of them may
     * be null. On a plain instance the accessors keep the references that were passed in.
     */
    public BatchModel(RealmList<Log> saveDownload, RealmList<Log> download, RealmList<Log> streaming) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$saveDownload(saveDownload);
        realmSet$download(download);
        realmSet$streaming(streaming);
    }

    public RealmList<Log> getSaveDownload() {
        return realmGet$saveDownload();
    }

    public void setSaveDownload(RealmList<Log> saveDownload) {
        realmSet$saveDownload(saveDownload);
    }

    public RealmList<Log> getDownload() {
        return realmGet$download();
    }

    public void setDownload(RealmList<Log> download) {
        realmSet$download(download);
    }

    public RealmList<Log> getStreaming() {
        return realmGet$streaming();
    }

    public void setStreaming(RealmList<Log> streaming) {
        realmSet$streaming(streaming);
    }

    @Override
    public RealmList realmGet$download() {
        return this.download;
    }

    @Override
    public RealmList realmGet$saveDownload() {
        return this.saveDownload;
    }

    @Override
    public RealmList realmGet$streaming() {
        return this.streaming;
    }

    @Override
    public void realmSet$download(RealmList download) {
        this.download = download;
    }

    @Override
    public void realmSet$saveDownload(RealmList saveDownload) {
        this.saveDownload = saveDownload;
    }

    @Override
    public void realmSet$streaming(RealmList streaming) {
        this.streaming = streaming;
    }
}
