/*
 * Accessor pairs for a profile: id, nickname, photo and color strings, a pin, type, blocked flag
 * and user id, plus two lists of ClassSubject.
 */
package io.realm;

import br.com.brisavo.model.entity.ClassSubject;

public interface br_com_brisavo_model_entity_ProfileRealmProxyInterface {
    public String realmGet$objectId();
    public void realmSet$objectId(String value);
    public String realmGet$nickname();
    public void realmSet$nickname(String value);
    public String realmGet$photo();
    public void realmSet$photo(String value);
    public String realmGet$color();
    public void realmSet$color(String value);
    /**
     * circleColor is a primitive int kept apart from the String color, so it defaults to 0 rather
     * than null.
     */
    public int realmGet$circleColor();
    public void realmSet$circleColor(int value);
    public String realmGet$type();
    public void realmSet$type(String value);
    public String realmGet$pin();
    public void realmSet$pin(String value);
    /**
     * classSubjects and testsSubjects are independent RealmList<ClassSubject> values; the same
     * subject object may appear in both.
     */
    public RealmList<ClassSubject> realmGet$classSubjects();
    public void realmSet$classSubjects(RealmList<ClassSubject> value);
    public RealmList<ClassSubject> realmGet$testsSubjects();
    public void realmSet$testsSubjects(RealmList<ClassSubject> value);
    public Boolean realmGet$blocked();
    public void realmSet$blocked(Boolean value);
    public String realmGet$userId();
    public void realmSet$userId(String value);
}
