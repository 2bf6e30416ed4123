package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.CorrelationContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionContext5;
import com.fenvetra.ee.util.Clock;

/**
 * The entry point of a correlation: when its interceptor started it, and how long it took once complete.
 */
public class EntryPointTracker {
    private volatile long startTime;

    /**
     * Only the start time is kept, not the interceptor. A second register restarts the clock of
     * the one entry point being tracked.
     */
    public void register(AbstractTransactionInterceptor interceptor) {
        this.startTime = Clock.now();
    }

    /**
     * @return the milliseconds that the entry point took, from its registration
     */
    public int complete(CorrelationContext correlation, TransactionContext5 transactionContext) {
        // The long difference is cast to int, so a span longer than Integer.MAX_VALUE milliseconds
        // wraps around.
        return (int) (Clock.now() - startTime);
    }
}
