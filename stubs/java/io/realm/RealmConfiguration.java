/*
 * Stand-in for Realm's RealmConfiguration (Realm's library is native Android code that cannot run
 * on a JVM). The store is kept in memory, so there is no file and never a schema to migrate;
 * the thread rules are kept: queries on the UI thread are allowed unless turned off, and writes on
 * the UI thread only when allowed.
 */
package io.realm;

public class RealmConfiguration {
    final boolean allowQueriesOnUiThread;
    final boolean allowWritesOnUiThread;

    private RealmConfiguration(Builder builder) {
        allowQueriesOnUiThread = builder.allowQueriesOnUiThread;
        allowWritesOnUiThread = builder.allowWritesOnUiThread;
    }

    public static class Builder {
        private boolean allowQueriesOnUiThread = true;
        private boolean allowWritesOnUiThread = false;

        public Builder allowQueriesOnUiThread(boolean allow) {
            allowQueriesOnUiThread = allow;
            return this;
        }

        public Builder allowWritesOnUiThread(boolean allow) {
            allowWritesOnUiThread = allow;
            return this;
        }

        /** Nothing is kept on disk, so no old schema can need a migration. */
        public Builder deleteRealmIfMigrationNeeded() {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
