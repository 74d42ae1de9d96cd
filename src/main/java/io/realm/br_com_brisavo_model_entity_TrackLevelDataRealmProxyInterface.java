/*
 * Accessor pairs for the content of a track level: id, name, link, tip text, and boxed Integer
 * duration and order, which may therefore be null.
 */
package io.realm;

public interface br_com_brisavo_model_entity_TrackLevelDataRealmProxyInterface {
    public String realmGet$objectId();
    public void realmSet$objectId(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$link();
    public void realmSet$link(String value);
    public String realmGet$tip();
    public void realmSet$tip(String value);
    public Integer realmGet$duration();
    public void realmSet$duration(Integer value);
    public Integer realmGet$order();
    public void realmSet$order(Integer value);
}
