/*
 * A variant of Log4jLoggerExceptionInterceptor that differs only in how the message is taken and
 * in its name, description and id. The throwable still comes from the second call argument and the
 * detail text from the first.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.logger;

import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry$Id;
import com.fenvetra.util.org.apache.log4j.Logger;

public class CommonsLog4jLoggerExceptionInterceptor
extends Log4jLoggerExceptionInterceptor {
    private static final String interceptorName = CommonsLog4jLoggerExceptionInterceptor.decodeString(CommonsLog4jLoggerExceptionInterceptor.decodeChars(""));
    private static final String descriptionText = CommonsLog4jLoggerExceptionInterceptor.decodeString(CommonsLog4jLoggerExceptionInterceptor.decodeChars(""));
    /**
     * This interceptor's position in the fast registry enum, returned by getInterceptorId.
     */
    private static final int interceptorId2 = FastInterceptorClassRegistry$Id.CommonsLog4jLoggerExceptionInterceptor.ordinal();
    private static final Logger LOG5 = Logger.getLogger(CommonsLog4jLoggerExceptionInterceptor.decodeString(CommonsLog4jLoggerExceptionInterceptor.decodeChars("")));

    @Override
    protected String extractMessage(Object object, Object[] params) {
        // Uses ObjectDescriber.describeCommons on the intercepted object instead of the inherited
        // toDisplayString; onMethodBegin replaces an empty result with the default signature.
        return ObjectDescriber.describeCommons(object);
    }

    @Override
    protected String extractDetail(Object o, String methodSignature, Object[] params, int callId) {
        // Plain delegation, so this class follows the static disabled flag of
        // Log4jLoggerExceptionInterceptor: setDisabled(true) there stops detail and throwable
        // extraction here too.
        return super.extractDetail(o, methodSignature, params, callId);
    }

    @Override
    public String getName() {
        return interceptorName;
    }

    @Override
    public String getDescription() {
        return descriptionText;
    }

    @Override
    public int getInterceptorId() {
        return interceptorId2;
    }

    private static char[] decodeChars(String text) {
        char[] chars = text.toCharArray();
        if (chars.length == 1) {
            char[] buffer = chars;
            int index = 0;
            buffer[index] = (char)(buffer[index] ^ 0x60);
        }
        return chars;
    }

    private static String decodeString(char[] input) {
        char[] chars = input;
        int count = chars.length;
        for (int pos = 0; pos < count; ++pos) {
            char[] buffer = chars;
            int index = pos;
            buffer[index] = (char)(buffer[index] ^ "F\\\u0010t`".charAt(pos % "F\\\u0010t`".length()));
        }
        return new String(chars).intern();
    }
}
