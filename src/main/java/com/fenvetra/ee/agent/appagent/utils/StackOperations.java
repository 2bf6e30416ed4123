package com.fenvetra.ee.agent.appagent.utils;

/**
 * Stack trace printing for code that runs before the agent's logging is up.
 */
public final class StackOperations {
    private StackOperations() {
    }

    public static void printStackTrace(Throwable t) {
        // Goes to standard output, not standard error; a null t throws NullPointerException.
        t.printStackTrace(System.out);
    }
}
