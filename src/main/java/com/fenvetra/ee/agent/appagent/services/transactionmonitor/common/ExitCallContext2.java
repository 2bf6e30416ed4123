package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

/**
 * An exit call whose interceptor keeps its own state on it, and the snapshot settings of exit calls that the
 * snapshot service applies.
 */
public class ExitCallContext2 extends ExitCallInfo2 {
    /**
     * These are volatile because the snapshot service writes them while calling threads read them.
     */
    public static volatile int hotSnapshot = 10;
    public static volatile int hotSnapshot2;
    public static volatile int maxCallDepth;
    public static volatile int maxDepth;
    public static volatile int maxStackDepth;
    public static volatile int maxQueue;
    public static volatile int exitCallLimit;
    public static volatile boolean snapshotDetail;
    public static volatile boolean svcFlag;
    public static volatile long callTimeoutSec = 120L;
    /**
     * Derived once, when the class is initialized: 120 s gives 120000 ms. Later writes to
     * callTimeoutSec do not change it.
     */
    public static volatile long callTimeoutMs = 1000L * callTimeoutSec;

    public ExitCallContext2(AbstractExitCallInterceptor interceptor) {
        super(interceptor);
    }
}
