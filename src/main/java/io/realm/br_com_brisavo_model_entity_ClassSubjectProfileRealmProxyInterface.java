/*
 * Accessor pairs for a record holding a ClassSubject object and a Profile object, along with its
 * own id, class name, type, blocked flag and created and updated times.
 */
package io.realm;

import br.com.brisavo.model.entity.ClassSubject;
import br.com.brisavo.model.entity.Profile;

public interface br_com_brisavo_model_entity_ClassSubjectProfileRealmProxyInterface {
    public ClassSubject realmGet$classSubject();
    public void realmSet$classSubject(ClassSubject value);
    public String realmGet$objectId();
    public void realmSet$objectId(String value);
    public Profile realmGet$profile();
    public void realmSet$profile(Profile value);
    public String realmGet$className();
    public void realmSet$className(String value);
    public String realmGet$type();
    public void realmSet$type(String value);
    public Boolean realmGet$blocked();
    public void realmSet$blocked(Boolean value);
    /**
     * createdAt and updatedAt are plain strings, so no date parsing or ordering happens at this
     * level.
     */
    public String realmGet$createdAt();
    public void realmSet$createdAt(String value);
    public String realmGet$updatedAt();
    public void realmSet$updatedAt(String value);
}
