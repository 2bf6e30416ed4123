package com.fenvetra.ee.agent.appagent.services.bciengine.asm331;

/**
 * Static switches that steer the loops and branches of the code that reads them; they start off.
 */
public final class RuntimeFlags {
    /**
     * Plain static fields, not volatile: a change on one thread need not show at once on another.
     */
    public static boolean ENABLE_OSGI_COMPAT;
    public static boolean breakFlag;
    public static boolean breakLoops;
    public static boolean controlFlag;
    public static boolean debugMode;
    public static boolean enabled;
    public static boolean flag;
    public static boolean loopFlag;
    public static boolean singlePass;

    private RuntimeFlags() {
    }
}
