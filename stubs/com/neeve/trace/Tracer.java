// Stand-in for the com.neeve platform, which no registry serves: prints "LEVEL message" lines;
// VERBOSE lines only where the setting nv.trace.verbose is true.
package com.neeve.trace;

public final class Tracer {
    public enum Level {
        WARNING,
        INFO,
        VERBOSE
    }

    public final boolean verbose = com.neeve.config.Config.getValue("nv.trace.verbose", false);

    public static Tracer get(String name) {
        return new Tracer();
    }

    public void log(String message, Level level) {
        if (level != Level.VERBOSE || verbose) {
            System.out.println(level + " " + message);
        }
    }
}
