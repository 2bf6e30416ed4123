package com.fenvetra.ee.agent.appagent.services.bciengine.asm501;

/**
 * A static switch that steers the loops of the code that reads it; it starts at zero (off).
 */
public final class AsmFlags {
    /**
     * Static and not volatile: one value for all threads, and a write need not be seen at once by
     * other threads.
     */
    public static int guard;

    private AsmFlags() {
    }
}
