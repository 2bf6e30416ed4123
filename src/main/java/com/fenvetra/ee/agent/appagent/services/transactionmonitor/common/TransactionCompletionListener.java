package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionContext;
import com.fenvetra.ee.agent.configuration.AgentConfigFacade;

/**
 * Follows an asynchronous transaction to its end: when it started, the errors it had and how long it took once
 * complete.
 */
public class TransactionCompletionListener {
    private final ErrorCollector errors;
    /**
     * Volatile, so a start time set on one thread is seen by another thread that reads it. It is 0
     * until set.
     */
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
        // Returns the same collector as getErrorState.
        return errors;
    }

    public boolean hasErrors() {
        return errors.hasErrors();
    }

    /**
     * Ends the transaction: it took the given time, rated against its business transaction's thresholds, counted
     * with its calls, response time, slow or very slow requests and errors, and failed when a throwable is given;
     * the exit calls it summed go to their metrics. A business transaction not registered yet has no counters: its
     * end is rated only.
     */
    public void complete(TransactionContext context, Throwable thrown, long timeTaken) {
        // The error is marked before the rating, so a thrown failure counts in hasErrors below and
        // its error event is recorded.
        if (thrown != null) {
            errors.markError();
        }
        context.setElapsed(timeTaken);
        // Here and in addResponseTime below, the time is narrowed to int; a value above 2147483647
        // ms wraps around.
        final ThresholdVerdict verdict = TransactionMonitor.getInstance().getThresholdEvaluator()
                .evaluate(context.getTransactionInfo(), (int) timeTaken);
        context.setVerdict(verdict);
        context.setUserExperience(ThresholdVerdict.toUserExperience(verdict.getResult()));
        // Unregistered business transactions, and contexts that record no metrics, end here: they
        // are rated but not counted.
        if (context.shouldRecordMetrics() && context.getTransactionInfo().isRegistered()) {
            // Only a TransactionContext3 has exit call metrics to flush, and they are flushed
            // before the call is counted.
            if (context instanceof TransactionContext3) {
                ((TransactionContext3) context).flushMetrics();
            }
            context.getTransactionInfo().getMetrics().getCallsPerMin().add(1L);
            TransactionMonitor.getInstance().getBusinessTransactionAggregator().addResponseTime((int) timeTaken, context);
            TransactionMonitor.getInstance().getBusinessTransactionAggregator().addTransaction(context);
            if (errors.hasErrors()) {
                errors.recordEvent();
            }
        }
    }
}
