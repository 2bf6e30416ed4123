package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.CorrelationContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionContext;

/**
 * Links the correlation of a transaction that continues another one of this agent to the correlation of that one.
 */
final class CorrelationSupport {

    private CorrelationSupport() {
    }

    /**
     * @return whether the transaction continues another one whose correlation is known
     */
    static boolean hasPendingCorrelation(TransactionContext context) {
        return getParentCorrelation(context) != null;
    }

    static void applyCorrelation(TransactionContext context, CorrelationContext correlationContext) {
        // With no parent this sets a null parent context.
        correlationContext.setParentContext(getParentCorrelation(context));
    }

    private static CorrelationContext getParentCorrelation(TransactionContext context) {
        // Only a TransactionContext3 has a parent; any other context has no pending correlation.
        final TransactionContext parent = context instanceof TransactionContext3
                ? ((TransactionContext3) context).getParentContext() : null;
        return parent == null ? null : parent.getCorrelationContext();
    }
}
