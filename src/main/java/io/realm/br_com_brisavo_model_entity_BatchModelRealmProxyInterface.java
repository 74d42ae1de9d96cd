package io.realm;

import br.com.brisavo.model.entity.Log;

/**
 * Each list holds Log entries, kept in three separate lists for saveDownload, download and
 * streaming.
 */
public interface BatchModelRealmProxyInterface {
    public RealmList<Log> realmGet$saveDownload();
    public void realmSet$saveDownload(RealmList<Log> value);
    public RealmList<Log> realmGet$download();
    public void realmSet$download(RealmList<Log> value);
    public RealmList<Log> realmGet$streaming();
    public void realmSet$streaming(RealmList<Log> value);
}
