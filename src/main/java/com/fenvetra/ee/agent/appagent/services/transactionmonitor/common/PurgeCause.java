package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.InvocationContext;
import com.fenvetra.ee.util.Clock;

import java.lang.ref.WeakReference;

class PurgeCause
        implements Comparable<PurgeCause> {
    /*
     * The timestamp at which point the context will be purged.
     */
    private final long expiresAt;
    /*
     * The context that might need to be purged.
     */
    private final WeakReference<TransactionContext2> contextRef;
    /*
     * The invocation which should own the provided context.
     */
    private final WeakReference<InvocationContext> ownerRef;
    /*
     * The object used to describe the context to be purged. This string is constructed at initialization
     * so it will not be changed if the value of the referenced context changes.
     */
    private final String description;

    PurgeCause(TransactionContext2 context, InvocationContext owner, long expiration) {

        // Construct weak references to the all of the required elements of the object so
        // they can be collected should the need arise.
        contextRef = new WeakReference<TransactionContext2>(context);
        ownerRef = new WeakReference<InvocationContext>(owner);
        description = context.toString();
        expiresAt = Clock.now() + expiration;
    }

    /**
     * Determines if the expiration time has been reached.
     *
     * @return true if the entity should be invalidated and cleaned up
     */
    boolean isExpired() {
        return Clock.now() >= expiresAt;
    }

    /**
     * Purges the context with a timeout reason, if it is still alive and still
     * the current context of its owner.
     */
    void expire() {

        // Either reference may have been collected already.
        InvocationContext owner = ownerRef.get();
        TransactionContext2 context = contextRef.get();
        if (owner != null && context != null) {
            if (owner.getCurrentContext() == context) {
                if (context.getResultHolder() == null) {

                    owner.clearContext();

                    context.purge(CurrentRequestContext$PurgeReason.timeout, this);
                }
            }
        }
    }

    public long getExpiresAt() {
        return expiresAt;
    }

    public int compareTo(PurgeCause o) {
        boolean q = TransactionMonitor.controlFlag;
        int r = -1;

        // The same instance compares as equal
        if (this == o) {
            r = 0;
            if (!q) {
                return r;
            }
        }

        // Order by expiration time, earliest first.
        if (expiresAt == o.expiresAt) {
            r = 0;
            if (!q) {
                return r;
            }
        }

        if (expiresAt > o.expiresAt) {
            return 1;
        }
        return r;
    }

    public String getDescription() {
        return description;
    }
}
