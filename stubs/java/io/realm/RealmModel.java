/*
 * Stand-in for Realm's RealmModel marker interface (Realm's library is native Android code that
 * cannot run on a JVM); models extend RealmObject, which implements it.
 */
package io.realm;

public interface RealmModel {
}
