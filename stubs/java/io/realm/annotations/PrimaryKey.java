/*
 * Stand-in for Realm's @PrimaryKey (Realm's library is native Android code that cannot run on a
 * JVM): marks the field by which the in-memory store finds the row to update.
 */
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
