package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

/**
 * The switches of the flow of the CQL and EUM interceptors; they start off.
 */
public final class FlowFlags {
    /**
     * Plain statics, not volatile: a write on one thread need not be seen at once by another. They
     * default to 0 and false.
     */
    public static int mode;
    public static boolean toggled;

    private FlowFlags() {
    }
}
