package com.parse;

/** Parse keeps static singletons across tests (a second initialize is ignored). */
public final class ParseTestSupport {
    private ParseTestSupport() {
    }

    public static void reset() {
        Parse.destroy();
    }
}
