/*
 * Stores one class subject as a Realm object that Gson can fill, with its name, color, blocked
 * flag and current flag. It is keyed in Realm by the server objectId. Getters and setters pass
 * straight through the realmGet$ and realmSet$ accessors, which read and write the private fields
 * on a plain instance.
 */
package br.com.brisavo.model.entity;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.br_com_brisavo_model_entity_ClassSubjectRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class ClassSubject extends RealmObject implements br_com_brisavo_model_entity_ClassSubjectRealmProxyInterface {

    @Expose
    @SerializedName("blocked")
    private Boolean blocked;

    @Expose
    @SerializedName("color")
    private String color;

    @Expose
    @SerializedName("name")
    private String name;

    /**
     * objectId is the primary key, so saving a subject whose id is already stored either updates
     * the stored one or is rejected, depending on the Realm call used.
     */
    @Expose
    @PrimaryKey
    @SerializedName("objectId")
    private String objectId;

    /**
     * The four-argument constructor does not set current, so it is null until setCurrent runs or
     * the JSON supplies it.
     */
    @Expose
    @SerializedName("current")
    private Boolean current;

    public ClassSubject() {
        super();
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public ClassSubject(String name, String color, String objectId, Boolean blocked) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$name(name);
        realmSet$color(color);
        realmSet$objectId(objectId);
        realmSet$blocked(blocked);
    }

    public String getName() {
        return realmGet$name();
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public String getColor() {
        return realmGet$color();
    }

    public void setColor(String color) {
        realmSet$color(color);
    }

    public String getObjectId() {
        return realmGet$objectId();
    }

    public void setObjectId(String objectId) {
        realmSet$objectId(objectId);
    }

    /**
     * blocked and current are boxed Booleans and may be null. Testing one directly in an if
     * statement unboxes it and throws NullPointerException when it is null.
     */
    public Boolean getBlocked() {
        return realmGet$blocked();
    }

    public void setBlocked(Boolean blocked) {
        realmSet$blocked(blocked);
    }

    public Boolean getCurrent() {
        return realmGet$current();
    }

    public void setCurrent(Boolean current) {
        realmSet$current(current);
    }

    @Override
    public Boolean realmGet$blocked() {
        return this.blocked;
    }

    @Override
    public String realmGet$color() {
        return this.color;
    }

    @Override
    public Boolean realmGet$current() {
        return this.current;
    }

    @Override
    public String realmGet$name() {
        return this.name;
    }

    @Override
    public String realmGet$objectId() {
        return this.objectId;
    }

    @Override
    public void realmSet$blocked(Boolean blocked) {
        this.blocked = blocked;
    }

    @Override
    public void realmSet$color(String color) {
        this.color = color;
    }

    @Override
    public void realmSet$current(Boolean current) {
        this.current = current;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$objectId(String objectId) {
        this.objectId = objectId;
    }
}
