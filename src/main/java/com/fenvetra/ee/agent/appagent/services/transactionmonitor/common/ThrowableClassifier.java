package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

/**
 * Tells the failures of the agent's own interceptor code that are worth an error in the log from those that only
 * the debug log shows: errors of the virtual machine and runtime faults of the code are, a checked exception that
 * the instrumented application threw through the interceptor is not.
 */
public final class ThrowableClassifier {

    private ThrowableClassifier() {
    }

    public static boolean isReportable(Throwable t) {
        // A null throwable fails both instanceof tests, so it is not reportable.
        return t instanceof Error || t instanceof RuntimeException;
    }

    /**
     * This is the same test as isReportable, so the two never disagree.
     */
    public static boolean isSevere(Throwable t) {
        return isReportable(t);
    }
}
