// Stands in for Instabug (com.instabug.library.Instabug), which no registry serves: the on/off state
// of the shake-to-report feature, kept in memory for the life of the process.
package com.instabug.library;

public class Instabug {

    private static volatile boolean enabled;

    public static void enable() {
        enabled = true;
    }

    public static void disable() {
        enabled = false;
    }

    public static boolean isEnabled() {
        return enabled;
    }
}
