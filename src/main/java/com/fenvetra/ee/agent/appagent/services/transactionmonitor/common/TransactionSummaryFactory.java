/*
 * Builds a TransactionSummary from a correlation's transaction context and from the calling
 * thread, whose id and name are read through Thread.currentThread(). It fills the entry point,
 * start time, thread, correlation and user experience, and leaves interceptors and business data
 * at their empty defaults.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.CorrelationContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionContext5;

/**
 * Makes the summary of a correlation's transaction when its entry point ends, on the thread that served it.
 */
public final class TransactionSummaryFactory {

    private TransactionSummaryFactory() {
    }

    public static TransactionSummary create(CorrelationContext correlation, TransactionContext5 threadContext,
                                            TransactionInfo transactionInfo) {
        final TransactionContext context = correlation.getTransactionContext();
        final TransactionSummary summary = new TransactionSummary(transactionInfo, context.getRequestGUID(),
                context.getSequenceInfo());
        summary.setEntryPoint(context.getEntryPoint());
        // The start time comes from the thread's own context when one is passed, otherwise from
        // the transaction context's timing, so a null threadContext is allowed; a null correlation
        // or context throws NullPointerException.
        summary.setStartTime(threadContext != null ? threadContext.getStartTime() : context.getTiming().getTime());
        summary.setThreadId(Long.toString(Thread.currentThread().getId()));
        summary.setThreadName(Thread.currentThread().getName());
        summary.setCorrelation(context.getCorrelation());
        summary.setUserExperience(correlation.getUserExperience());
        return summary;
    }
}
