/*
 * Accessor pairs for a grade level record: its realm and object ids, display name, color, label,
 * course id, a student id string, a track level count and an order value.
 */
package io.realm;

public interface br_com_brisavo_model_entity_BrisavoGradeLevelRealmProxyInterface {
    public String realmGet$realmId();
    public void realmSet$realmId(String value);
    public String realmGet$objectId();
    public void realmSet$objectId(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$color();
    public void realmSet$color(String value);
    public String realmGet$courseId();
    public void realmSet$courseId(String value);
    public String realmGet$label();
    public void realmSet$label(String value);
    /**
     * The boxed Integer and Boolean types on tracklevelcount, blocked and order let these values
     * be null, unlike a primitive.
     */
    public Integer realmGet$tracklevelcount();
    public void realmSet$tracklevelcount(Integer value);
    public Boolean realmGet$blocked();
    public void realmSet$blocked(Boolean value);
    public Integer realmGet$order();
    public void realmSet$order(Integer value);
    public String realmGet$studentNewId();
    public void realmSet$studentNewId(String value);
}
