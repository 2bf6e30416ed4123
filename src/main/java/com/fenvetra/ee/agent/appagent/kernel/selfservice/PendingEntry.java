package com.fenvetra.ee.agent.appagent.kernel.selfservice;

/**
 * A naming step that {@link NodeIdentity} waits for, and whether its wait was logged.
 */
class PendingEntry {

    final int step;
    /**
     * Starts false and is not final, so the waiter can mark the wait as logged.
     */
    boolean logged;

    PendingEntry(int step) {
        this.step = step;
    }
}
