// Stand-in for the com.neeve platform, which no registry serves: settings, read from Java system
// properties (-Dname=value).
package com.neeve.config;

public final class Config {
    public enum State {
        UNINITIALIZED,
        INITIALIZED
    }

    private static volatile State _state = State.UNINITIALIZED;

    public static State getState() {
        return _state;
    }

    public static void initializeEnvironment() {
        _state = State.INITIALIZED;
    }

    public static String getValue(String name, String defaultValue) {
        return System.getProperty(name, defaultValue);
    }

    public static boolean getValue(String name, boolean defaultValue) {
        return Boolean.parseBoolean(getValue(name, String.valueOf(defaultValue)));
    }

    public static int getValue(String name, int defaultValue) {
        return Integer.parseInt(getValue(name, String.valueOf(defaultValue)));
    }
}
