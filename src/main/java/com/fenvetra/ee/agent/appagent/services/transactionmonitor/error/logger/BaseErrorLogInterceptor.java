package com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.logger;

import com.fenvetra.ee.agent.appagent.services.bciengine.AbstractInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ErrorRecord;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorService;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.InvocationContext;
import com.fenvetra.ee.util.string.StringUtil;
import com.fenvetra.util.org.apache.log4j.Logger;

public abstract class BaseErrorLogInterceptor extends AbstractInterceptor {
    static final Logger LOG = Logger.getLogger(decodeString(decodeChars("")));
    private static final String logPrefix = decodeString(decodeChars(""));
    protected static final String fallbackTag = decodeString(decodeChars(""));
    public static final String defaultSignature = decodeString(decodeChars(""));
    public static final String exceptionMarker = decodeString(decodeChars(""));
    protected static String[] ignoredPrefixes = null;
    public static boolean ignoreFlag = false;

    @Override
    public boolean shouldPassParamsToOnMethodBegin() {
        return true;
    }

    @Override
    public boolean shouldCallOnMethodEnd() {
        return true;
    }

    @Override
    public Object onMethodBegin(Object object, String className, String methodName, Object[] params, int callId) {
        if (!TransactionMonitorService.getInstance().getConfigurationChannel().isInitializedAndAgentEnabled()) {
            return null;
        }
        InvocationContext invContext = TransactionMonitorService.getInstance().getInvocationContext();
        ContextFlag flag = invContext.getContextFlag();
        if (flag.isSet()) {
            return null;
        }
        String msg = this.extractMessage(object, params);
        // An empty message falls back to the default signature, which is only checked against the prefixes when the flag is set
        if (StringUtil.isEmpty(msg)) {
            msg = defaultSignature;
            if (ignoreFlag && this.isIgnored(msg)) {
                return null;
            }
        } else if (this.isIgnored(msg)) {
            return null;
        }
        ErrorRecord err = this.createRecord(invContext, msg, object, className, methodName, params, callId);
        if (err != null) {
            if (LOG.isDebugEnabled()) {
                LOG.debug((Object)(logPrefix + String.valueOf(err)));
            }
            flag.set(true);
            return flag;
        }
        return null;
    }

    protected abstract ErrorRecord createRecord(InvocationContext context, String message, Object object, String className, String methodName, Object[] params, int callId);

    @Override
    public void onMethodEnd(Object data, Object object, String className, String methodName, Object[] params, Throwable thrown, Object returnValue, int retId) {
        if (data == null) {
            return;
        }
        ContextFlag flag = (ContextFlag)data;
        flag.set(false);
    }

    public static void setIgnoredPrefixes(String[] value) {
        ignoredPrefixes = value;
    }

    protected abstract String extractMessage(Object object, Object[] params);

    protected String toDisplayString(Object object) {
        return ObjectDescriber.describe(object);
    }

    protected boolean isIgnored(String message) {
        if (message == null || ignoredPrefixes == null || ignoredPrefixes.length == 0) {
            return false;
        }
        for (String prefix : ignoredPrefixes) {
            if (message.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }

    private static char[] decodeChars(String text) {
        char[] chars = text.toCharArray();
        if (chars.length == 1) {
            char[] buffer = chars;
            int index = 0;
            buffer[index] = (char)(buffer[index] ^ 6);
        }
        return chars;
    }

    private static String decodeString(char[] input) {
        char[] chars = input;
        int count = chars.length;
        for (int pos = 0; pos < count; ++pos) {
            char[] buffer = chars;
            int index = pos;
            buffer[index] = (char)(buffer[index] ^ "\u0006@s}\u0006".charAt(pos % "\u0006@s}\u0006".length()));
        }
        return new String(chars).intern();
    }
}
