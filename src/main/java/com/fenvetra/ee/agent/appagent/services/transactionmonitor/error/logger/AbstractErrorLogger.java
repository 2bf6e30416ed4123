/*
 * Records an error logged on the current thread's transaction. The subclass's formatLogMessage
 * gives the severity, that severity is counted in ErrorSink, and an error record is created unless
 * a string-match rule covers the message.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.logger;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.InvocationContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ErrorRecord;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionMonitor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common.ErrorLoggingConfigurator;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common.ErrorRuleRegistry;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common.ErrorSink;

/**
 * Records an error that is logged outside an interceptor on the thread's transaction, as
 * AbstractLogRecordInterceptor does for a logger call: the message is the error's tag, its severity is what
 * formatLogMessage answers.
 */
public abstract class AbstractErrorLogger {

    /**
     * Returns the severity for the logged call, or null to drop it; a null severity stops logError
     * before anything is counted.
     */
    protected abstract String formatLogMessage(Object source, String messagePattern, String ruleName, Object[] arguments, int level);

    public ErrorRecord logError(InvocationContext context, String message, String displayName, Object source,
                                String messagePattern, String ruleName, Object[] arguments, int level) {
        TransactionMonitor monitor = TransactionMonitor.getInstance();
        // Returns null with no side effects when logger capture is switched off, the message is
        // null or no monitor exists.
        if (ErrorLoggingConfigurator.skipLoggerErrorCapture || message == null || monitor == null) return null;
        TransactionContext txnContext = monitor.getTransactionContext();
        if (txnContext == null) return null;
        String severity = formatLogMessage(source, messagePattern, ruleName, arguments, level);
        if (severity == null) return null;
        // The severity is counted before the rule check, so messages that a rule suppresses still
        // add to the ErrorSink counts.
        ErrorSink.report(severity);
        // A message that matches a registered string rule yields no record; any other gets one on
        // the transaction, using the given display name.
        return ErrorRuleRegistry.matchesStringMatch(message) ? null : txnContext.createErrorRecord(displayName, message, severity);
    }
}
