/*
 * Turns an intercepted logging call into an error record for the current transaction. createRecord
 * delegates to createRecordForLogger without a correlation id. That method returns null when
 * logger capture is switched off globally, when no monitor instance or transaction context exists,
 * when the subclass yields no tag or severity, or when the tag matches a registered string rule.
 * Subclasses supply extractTag and resolveSeverity. reportError sends the severity to ErrorSink
 * before the string-match check, so reporting happens even for calls that produce no record.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.logger;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.InvocationContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionMonitor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ErrorRecord;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common.ErrorLoggingConfigurator;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common.ErrorRuleRegistry;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common.ErrorSink;

public abstract class AbstractLogRecordInterceptor extends BaseErrorLogInterceptor {

    @Override
    protected final ErrorRecord createRecord(InvocationContext rtInfo, String inInvocableId, Object inObject, String className, String methodName, Object[] params, int errorPos) {
        return createRecordForLogger(rtInfo, null, inInvocableId, inObject, className, methodName, params, errorPos);
    }

    /**
     * A non-null inCorrelationId is used as the tag directly, and extractTag is then not called at
     * all.
     */
    protected final ErrorRecord createRecordForLogger(InvocationContext rtInfo, String inCorrelationId, String inInvocableId, Object inObject, String className, String methodName, Object[] params, int errorPos) {
        if (ErrorLoggingConfigurator.skipLoggerErrorCapture) return null;

        TransactionMonitor context = TransactionMonitor.getInstance();
        if (context != null) {
            TransactionContext txnContext = context.getTransactionContext();
            if (txnContext == null) return null;

            String tag = inCorrelationId != null ? inCorrelationId : extractTag(inObject, methodName, params, errorPos);
            if (tag == null) return null;

            // The severity is resolved only once a tag exists; a null severity means this call's
            // level is not captured.
            String severity = resolveSeverity(inObject, className, methodName, params, errorPos);
            if (severity != null) {
                // This runs before the string-match filter below, so a call whose tag is later
                // excluded has still been reported to the sink.
                reportError(inObject, className, methodName, params, errorPos, severity);

                if (LOG.isDebugEnabled()) {
                    LOG.debug(messages[3] + tag + messages[2] + severity + messages[0] + (rtInfo != null ? rtInfo.getSummary() : messages[1]));
                }
                // A tag that matches a registered string rule yields no record, even though its
                // severity was already reported.
                if (!ErrorRuleRegistry.matchesStringMatch(tag)) { 
                   return txnContext.createErrorRecord(inInvocableId, tag, severity);
                } else return null;
            } else return null;

        } else return null;
    }

    /*
     * Abstract methods
     */

    protected abstract String extractTag(Object inObject, String methodName, Object[] params, int errorPos);

    protected abstract String resolveSeverity(Object inObject, String className, String methodName, Object[] params, int errorPos);

    /**
     * By default only the severity reaches the sink; an override receives the call's arguments
     * too.
     */
    protected void reportError(Object inObject, String className, String methodName, Object[] params, int errorPos, String severity) {
        ErrorSink.report(severity);
    }
    private static final String[] messages;

    // XOR key for the encoded string constants
    private static final int[] KEY = {
            110,
            84,
            39,
            6,
            35
    };

    static {
        String[] strings = new String[4];
        String entry0 = decode("".toCharArray());
        strings[0] = entry0;
        String entry1 = decode("".toCharArray());
        strings[1] = entry1;
        String entry2 = decode("".toCharArray());
        strings[2] = entry2;
        String entry3 = decode("".toCharArray());
        strings[3] = entry3;
        messages = strings;
    }

    /**
     * Each char is XORed in place with KEY at its index modulo the key length, so index 7 uses
     * KEY[2]. The passed array is overwritten and the result is interned.
     */
    private static String decode(char[] c) {
        for (int i = 0, len = c.length; i < len; i++) {
            c[i] = (char) (c[i] ^ (char) (KEY[i % KEY.length]));
        }
        return (new String(c)).intern();
    }
}
