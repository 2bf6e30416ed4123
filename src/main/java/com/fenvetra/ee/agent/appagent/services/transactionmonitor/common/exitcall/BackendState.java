package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall;

import com.fenvetra.ee.agent.util.BackendRef;
import com.fenvetra.ee.util.Clock;

/**
 * What the agent knows of a backend that resolved to a component: the component, whether the calling application
 * asked for the resolution, when the resolution was last confirmed and whether its timeout was reported.
 */
public class BackendState {
    /**
     * Five minutes: 1000 ms * 60 * 5 = 300000 ms without a confirmation before isTimedOut turns
     * true.
     */
    private static final long TIMEOUT_MS = 1000L * 60L * 5L;

    private final BackendRef ref;
    private final boolean requestResolved;
    /**
     * Volatile, so a refresh made on one thread is seen by isTimedOut on another thread without
     * locking.
     */
    private volatile long lastUpdated;
    private volatile boolean warned;

    public BackendState(BackendRef ref, boolean requestResolved) {
        this.ref = ref;
        this.requestResolved = requestResolved;
        this.lastUpdated = Clock.now();
    }

    public BackendRef getRef() {
        return ref;
    }

    public long getLastUpdated() {
        return lastUpdated;
    }

    /**
     * A new confirmation also clears the warned flag, so a later timeout is reported again.
     */
    public void refreshTime(long now) {
        this.lastUpdated = now;
        this.warned = false;
    }

    /**
     * @return whether the resolution was not confirmed for longer than the timeout
     */
    public boolean isTimedOut() {
        // This is a strict comparison: at exactly the timeout the state is not yet timed out.
        return lastUpdated + TIMEOUT_MS < Clock.now();
    }

    public boolean isRequestResolved() {
        return requestResolved;
    }

    public boolean isWarned() {
        return warned;
    }

    public void setWarned(boolean warned) {
        this.warned = warned;
    }
}
