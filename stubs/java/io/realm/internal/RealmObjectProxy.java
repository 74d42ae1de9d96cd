/*
 * Stand-in for Realm's generated-proxy interface (Realm's library is native Android code that
 * cannot run on a JVM). The in-memory store keeps the models' own instances and generates no
 * proxies, so no class implements it and the models' `this instanceof RealmObjectProxy` checks are
 * false.
 */
package io.realm.internal;

public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
