package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

/**
 * Tells the faults of the agent's own exit call handling, which are logged as errors, from the failures of the
 * application's calls that it meets on the way.
 */
public final class ThrowableClassifier {

    private ThrowableClassifier() {
    }

    public static boolean isSevere(Throwable throwable) {
        return throwable instanceof Error || throwable instanceof RuntimeException;
    }
}
