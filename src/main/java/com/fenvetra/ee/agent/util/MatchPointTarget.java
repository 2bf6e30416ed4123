package com.fenvetra.ee.agent.util;

/**
 * One flag shared along a match: set once a rule matched the request (or, for a data gatherer, once its
 * registration was sent).
 */
public class MatchPointTarget {
    /**
     * Volatile, so a flag set on one thread is seen on others.
     */
    private volatile boolean matched;

    public MatchPointTarget(boolean matched) {
        this.matched = matched;
    }

    public boolean isMatched() {
        return matched;
    }

    public void setMatched(boolean matched) {
        this.matched = matched;
    }

    /**
     * Sets the same flag as setMatched; isSent reads the same flag as isMatched.
     */
    public void setHandled(boolean handled) {
        this.matched = handled;
    }

    public boolean isSent() {
        return matched;
    }
}
