/*
 * Stand-in for Realm's RealmObject (Realm's library is native Android code that cannot run on a
 * JVM). A model is unmanaged until the in-memory store (RealmStore) holds it; a stored object can
 * remove itself, after which it is no longer valid.
 */
package io.realm;

public abstract class RealmObject implements RealmModel {
    /** The store holding this object, null while it is unmanaged. */
    transient RealmStore realmStore;
    /** False once a stored object has been deleted. */
    transient boolean realmValid;

    public final void deleteFromRealm() {
        if (realmStore == null) throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        if (!realmValid) throw new IllegalStateException("Object is no longer valid: it was already deleted.");
        realmStore.checkWrite();
        realmStore.delete(this);
    }

    public final boolean isValid() {
        return realmStore == null || realmValid;
    }
}
