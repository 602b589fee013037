// Stands in for Crashlytics (com.crashlytics.android.Crashlytics), which no registry serves: keeps the
// user identifier that crash reports would be tagged with, in memory.
package com.crashlytics.android;

public class Crashlytics {

    private static volatile String userIdentifier;

    /**
     * Null clears the identifier.
     */
    public static void setUserIdentifier(String identifier) {
        userIdentifier = identifier;
    }
}
