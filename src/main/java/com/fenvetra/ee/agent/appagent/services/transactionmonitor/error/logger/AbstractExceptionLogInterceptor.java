/*
 * Turns an intercepted logging call that carries an exception into a reported error record.
 * BaseErrorLogInterceptor calls the final createRecord with the message it extracted. Subclasses
 * supply the throwable and the detail text through the two abstract hooks. logAndRecord joins
 * message and detail, builds the record through ErrorRuleRegistry and hands it to the transaction
 * monitor's error handler. A non-null record is what makes onMethodBegin set the context flag.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.logger;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ErrorRecord;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorService;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.InvocationContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common.ErrorRuleRegistry;
import com.fenvetra.ee.util.string.StringUtil;

public abstract class AbstractExceptionLogInterceptor extends BaseErrorLogInterceptor {
    /**
     * Three text pieces filled by the static initializer: index 2 goes between message and detail,
     * and indexes 1 and 0 surround the throwable in the debug line.
     */
    private static final String[] labels;
    private static final boolean verbose = false;

    @Override
    protected final ErrorRecord createRecord(InvocationContext invContext, String message, Object object, String className, String methodName, Object[] params, int callId) {
        // With no throwable there is no record, and returning null tells onMethodBegin to leave
        // the context flag unset, so nothing is reported for this call.
        Throwable thrown = this.extractThrowable(object, methodName, params, callId);
        if (thrown != null) {
            return AbstractExceptionLogInterceptor.logAndRecord(invContext, message, thrown, this.extractDetail(object, methodName, params, callId));
        }
        return null;
    }

    /**
     * Public and static so a record can be built without an interceptor instance. When message is
     * null or empty, the detail text is used alone; otherwise the text is message, then labels[2],
     * then detail.
     */
    public static ErrorRecord logAndRecord(InvocationContext context, String message, Throwable thrown, String details) {
        String text = details;
        if (StringUtil.isNotEmpty(message)) {
            // The builder comes from the context's pool and is released once toString has copied
            // its contents into the final text.
            StringBuilder sb = context.acquireStringBuilder();
            sb.append(message).append(labels[2]);
            text = sb.append(details).toString();
            context.releaseStringBuilder(sb);
        }
        ErrorRecord record = ErrorRuleRegistry.getErrorReport(thrown, text);
        // Reporting happens before the return, so any caller receives a record that has already
        // gone to the error handler.
        TransactionMonitorService.getInstance().getErrorHandler().report(record);
        if (LOG.isDebugEnabled()) {
            LOG.debug(labels[1] + thrown.toString() + labels[0] + context.getSummary());
        }
        return record;
    }

    protected abstract Throwable extractThrowable(Object object, String methodName, Object[] params, int callId);

    protected abstract String extractDetail(Object object, String methodName, Object[] params, int callId);

    static {
        String[] strings = new String[3];
        char[] chars = "".toCharArray();
        int count = chars.length;
        int pos = 0;
        while (pos < count) {
            char[] buffer = chars;
            int index = pos++;
            buffer[index] = (char)(buffer[index] ^ "ge'w\u0010".charAt(index % "ge'w\u0010".length()));
        }
        strings[0] = new String(chars).intern();
        chars = "".toCharArray();
        count = chars.length;
        pos = 0;
        while (pos < count) {
            char[] buffer = chars;
            int index = pos++;
            buffer[index] = (char)(buffer[index] ^ "ge'w\u0010".charAt(index % "ge'w\u0010".length()));
        }
        strings[1] = new String(chars).intern();
        chars = "".toCharArray();
        count = chars.length;
        pos = 0;
        while (pos < count) {
            char[] buffer = chars;
            int index = pos++;
            buffer[index] = (char)(buffer[index] ^ "ge'w\u0010".charAt(index % "ge'w\u0010".length()));
        }
        strings[2] = new String(chars).intern();
        labels = strings;
    }
}
