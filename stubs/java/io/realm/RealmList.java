/*
 * Stand-in for Realm's RealmList (Realm's library is native Android code that cannot run on a
 * JVM): a plain list. A list held by a stored model is part of the stored state.
 */
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> {
    public RealmList() {
    }
}
