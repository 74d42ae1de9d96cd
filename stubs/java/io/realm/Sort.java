/*
 * Stand-in for Realm's Sort order (Realm's library is native Android code that cannot run on a
 * JVM). Ascending puts null values first.
 */
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
