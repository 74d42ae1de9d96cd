package io.realm;

/**
 * Each list holds Log entries, kept in three separate lists for saveDownload, download and
 * streaming. The lists are typed raw here; the model's public getters give RealmList<Log>.
 */
public interface br_com_brisavo_model_entity_BatchModelRealmProxyInterface {
    public RealmList realmGet$saveDownload();
    public void realmSet$saveDownload(RealmList value);
    public RealmList realmGet$download();
    public void realmSet$download(RealmList value);
    public RealmList realmGet$streaming();
    public void realmSet$streaming(RealmList value);
}
