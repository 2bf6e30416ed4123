package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.CorrelationContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitCallInfo2;

/**
 * Builds the correlation headers that exit calls carry to the components they call; the headers themselves are
 * built by {@link TransactionLimits}, here from a correlation context as well.
 */
public class ExitCallCorrelator extends TransactionLimits {

    /**
     * @return the header for the exit call of the transaction that the correlation context continues
     */
    public static String buildHeader(CorrelationContext correlationContext, ExitCallInfo2 exitCallInfo) {
        return buildHeader(correlationContext.getTransactionContext(), exitCallInfo);
    }

    public static String addCorrelationValue(CorrelationContext correlationContext, ExitCallInfo2 exitCallInfo) {
        return exitCallInfo != null ? buildHeader(correlationContext, exitCallInfo) : emptyHeader();
    }

    /**
     * @return the correlation id of a call that starts no transaction
     */
    public static String createDefaultCorrelationId() {
        return emptyHeader();
    }
}
