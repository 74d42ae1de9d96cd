/*
 * Accessor pairs for a class subject: id, name, color, and two boxed Boolean flags, current and
 * blocked, which can therefore hold null.
 */
package io.realm;

public interface br_com_brisavo_model_entity_ClassSubjectRealmProxyInterface {
    public String realmGet$objectId();
    public void realmSet$objectId(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public Boolean realmGet$current();
    public void realmSet$current(Boolean value);
    public String realmGet$color();
    public void realmSet$color(String value);
    public Boolean realmGet$blocked();
    public void realmSet$blocked(Boolean value);
}
