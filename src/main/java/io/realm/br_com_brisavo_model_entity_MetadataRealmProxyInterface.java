/*
 * Accessor pairs for a metadata record keyed by objectId: downloaded, count, progress and blocked
 * use boxed types and may be null, while dontPlay and showTip are primitive booleans that always
 * hold true or false.
 */
package io.realm;

public interface br_com_brisavo_model_entity_MetadataRealmProxyInterface {
    public Boolean realmGet$downloaded();
    public void realmSet$downloaded(Boolean value);
    public Integer realmGet$count();
    public void realmSet$count(Integer value);
    public Double realmGet$progress();
    public void realmSet$progress(Double value);
    public Boolean realmGet$blocked();
    public void realmSet$blocked(Boolean value);
    public boolean realmGet$dontPlay();
    public void realmSet$dontPlay(boolean value);
    public boolean realmGet$showTip();
    public void realmSet$showTip(boolean value);
    public String realmGet$objectId();
    public void realmSet$objectId(String value);
}
