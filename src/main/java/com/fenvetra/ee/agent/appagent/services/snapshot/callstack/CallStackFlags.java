package com.fenvetra.ee.agent.appagent.services.snapshot.callstack;

/**
 * The branch switch that the call stack sessions test; it stays off.
 */
public class CallStackFlags {
    /**
     * Defaults to false; nothing in this class sets it.
     */
    public static boolean branchFlag;
}
