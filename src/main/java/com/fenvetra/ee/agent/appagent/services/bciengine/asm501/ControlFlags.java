package com.fenvetra.ee.agent.appagent.services.bciengine.asm501;

/**
 * Static switches that steer the loops and branches of the code that reads them; they start at zero (off).
 */
public final class ControlFlags {
    public static int LOOP_GUARD;
    public static int breakFlag;
    public static boolean controlFlag;
    public static int counter;
    public static int flag;
    public static int flags;
    public static int loopGuard;
    public static int mode;
    public static boolean singlePass;

    private ControlFlags() {
    }
}
