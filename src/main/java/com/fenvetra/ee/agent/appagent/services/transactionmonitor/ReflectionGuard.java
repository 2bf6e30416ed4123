package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

/**
 * Keeps a thread from entering the reflective calls of an interceptor again while it is in them: the calls it
 * makes would be intercepted themselves.
 */
final class ReflectionGuard {
    private final Object owner;
    private ThreadLocal<Boolean> busy;

    ReflectionGuard(Object owner) {
        this.owner = owner;
        init();
    }

    /**
     * Swapping in a new ThreadLocal forgets every thread's busy mark at once.
     */
    synchronized void init() {
        busy = new ThreadLocal<Boolean>();
    }

    /**
     * Whether the current thread is in the guarded calls already; if it is not, it is from now on.
     */
    boolean isBusy() {
        final ThreadLocal<Boolean> state = busy;
        if (Boolean.TRUE.equals(state.get())) {
            return true;
        }
        state.set(Boolean.TRUE);
        return false;
    }

    /**
     * Must follow every isBusy that returned false, or the thread is kept out of the guarded calls
     * until init runs.
     */
    void release() {
        busy.remove();
    }

    public String toString() {
        return String.valueOf(owner);
    }
}
