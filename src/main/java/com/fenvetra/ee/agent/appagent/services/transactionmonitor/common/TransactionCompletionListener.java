package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionContext;
import com.fenvetra.ee.agent.configuration.AgentConfigFacade;

/**
 * Follows an asynchronous transaction to its end: when it started, the errors it had and how long it took once
 * complete.
 */
public class TransactionCompletionListener {
    private final ErrorCollector errors;
    private volatile long startTime;

    public TransactionCompletionListener(TransactionContext transaction) {
        this.errors = new ErrorCollector(transaction.getTransactionInfo(), TransactionMonitor.getInstance(),
                AgentConfigFacade.getInstance());
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public ErrorCollector getErrorState() {
        return errors;
    }

    public ErrorCollector getErrorDetails() {
        return errors;
    }

    public boolean hasErrors() {
        return errors.hasErrors();
    }

    /**
     * Ends the transaction: it took the given time, counted with its business transaction's calls and response
     * time, and failed when a throwable is given.
     */
    public void complete(TransactionContext context, Throwable thrown, long timeTaken) {
        if (thrown != null) {
            errors.markError();
        }
        context.setElapsed(timeTaken);
        if (context.shouldRecordMetrics()) {
            context.getTransactionInfo().getMetrics().getCallsPerMin().add(1L);
            TransactionMonitor.getInstance().getBusinessTransactionAggregator().addResponseTime((int) timeTaken, context);
        }
    }
}
