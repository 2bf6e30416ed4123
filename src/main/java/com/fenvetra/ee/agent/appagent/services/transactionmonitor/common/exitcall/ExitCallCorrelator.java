package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.CorrelationContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitCallInfo2;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;

/**
 * Builds the correlation headers that exit calls carry to the components they call; the headers themselves are
 * built by {@link TransactionLimits}, here from a correlation context as well.
 */
public class ExitCallCorrelator extends TransactionLimits {

    /**
     * @return the header for the exit call of the transaction that the correlation context continues
     */
    public static String buildHeader(CorrelationContext correlationContext, ExitCallInfo2 exitCallInfo) {
        // The exit call is passed in and is not read from the correlation context.
        return buildHeader(correlationContext.getTransactionContext(), exitCallInfo);
    }

    public static String addCorrelationValue(CorrelationContext correlationContext, ExitCallInfo2 exitCallInfo) {
        // A null exit call gives the empty header, not null.
        return exitCallInfo != null ? buildHeader(correlationContext, exitCallInfo) : emptyHeader();
    }

    /**
     * @return the header of the transaction for the current exit call of the context that runs for it, or the empty
     * header when no exit call is in progress
     */
    /**
     * @return the correlation header of the transaction's active exit call (as the transaction holds it), or null
     */
    public static String buildHeader(TransactionContext context, Object activeExitCall) {
        // Anything that is not an ExitCallInfo2, null included, gives null. The other overloads
        // give the empty header instead.
        return activeExitCall instanceof ExitCallInfo2 ? buildHeader(context, (ExitCallInfo2) activeExitCall) : null;
    }

    public static String buildHeader(TransactionContext context, TransactionContext transaction) {
        // The exit call comes from the first context, but the header is built for the second
        // transaction.
        final ExitCallInfo2 exitCall = context.getCurrentExitCall();
        return exitCall != null ? buildHeader(transaction, exitCall) : emptyHeader();
    }

    /**
     * @return the header of a call named by the transaction and correlation id it continues; an asynchronous call
     * gets a method identifier of its own
     */
    public static String buildHeaderForCall(TransactionContext context, TransactionExitPointType exitPointType,
                                            String transactionName, String correlationId, boolean async,
                                            boolean addMethodName) {
        // The sequence index is read from the context at the moment of the call.
        return buildHeaderNamed(context, exitPointType, transactionName, correlationId, context.getSequenceIndex(),
                async, addMethodName);
    }

    /**
     * @return the correlation id of a call that starts no transaction
     */
    public static String createDefaultCorrelationId() {
        // This is the same value as the empty header.
        return emptyHeader();
    }
}
