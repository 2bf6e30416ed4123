package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.CorrelationContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionContext;

/**
 * The correlation header of the current exit call, as TransactionLimits builds it for the transaction, or for the
 * transaction that a correlation context continues.
 */
public class DefaultExitCallNameResolver implements ExitCallNameResolver {
    /**
     * Uses the transaction's own current exit call; the context must not be null.
     */
    public String resolve(TransactionContext context) {
        return TransactionLimits.buildHeader(context, context.getCurrentExitCall());
    }

    /**
     * Goes through the transaction the correlation context continues, so both overloads give the
     * same header for that transaction.
     */
    public String resolve(CorrelationContext context) {
        return ExitCallCorrelator.buildHeader(context, context.getCurrentExitCall());
    }
}
