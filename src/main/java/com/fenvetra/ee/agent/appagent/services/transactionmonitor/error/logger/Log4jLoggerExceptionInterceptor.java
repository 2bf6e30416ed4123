/*
 * Reports exceptions from calls that take a message object and, as an optional second argument, a
 * Throwable. The first argument becomes the detail text, the second the throwable, and the
 * intercepted object's display string the message. CommonsLog4jLoggerExceptionInterceptor inherits
 * the throwable and detail hooks.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.logger;

import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry$Id;
import com.fenvetra.util.org.apache.log4j.Logger;

public class Log4jLoggerExceptionInterceptor extends AbstractExceptionLogInterceptor {
    private static final String name = Log4jLoggerExceptionInterceptor.decodeString(Log4jLoggerExceptionInterceptor.decodeChars(""));
    private static final String description = Log4jLoggerExceptionInterceptor.decodeString(Log4jLoggerExceptionInterceptor.decodeChars(""));
    private static final Logger LOG4 = Logger.getLogger(Log4jLoggerExceptionInterceptor.decodeString(Log4jLoggerExceptionInterceptor.decodeChars("")));
    /**
     * Static and read by class name in both hooks, so it also governs
     * CommonsLog4jLoggerExceptionInterceptor; setDisabled changes it for all of them.
     */
    private static boolean disabled = false;
    private static final int interceptorId = FastInterceptorClassRegistry$Id.Log4jLoggerExceptionInterceptor.ordinal();

    @Override
    protected String extractMessage(Object object, Object[] params) {
        return this.toDisplayString(object);
    }

    @Override
    protected String extractDetail(Object o, String methodSignature, Object[] params, int callId) {
        if (Log4jLoggerExceptionInterceptor.disabled) {
            return null;
        }
        // A String is used as it is; any other object goes through String.valueOf, so a null first
        // argument becomes the text "null".
        return params[0] instanceof String ? (String)params[0] : String.valueOf(params[0]);
    }

    @Override
    protected Throwable extractThrowable(Object o, String methodSignature, Object[] params, int callId) {
        if (Log4jLoggerExceptionInterceptor.disabled) {
            return null;
        }
        // A one-argument call carries no throwable, so no record is created. With two arguments,
        // for example {"save failed", ex}, params[1] is returned as the throwable.
        if (params.length == 1) {
            return null;
        }
        return (Throwable)params[1];
    }

    public static void setDisabled(boolean value) {
        disabled = value;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getDescription() {
        return description;
    }

    @Override
    public int getInterceptorId() {
        return interceptorId;
    }

    private static char[] decodeChars(String text) {
        char[] chars = text.toCharArray();
        if (chars.length == 1) {
            char[] buffer = chars;
            int index = 0;
            buffer[index] = (char)(buffer[index] ^ 0x59);
        }
        return chars;
    }

    private static String decodeString(char[] input) {
        char[] chars = input;
        int count = chars.length;
        for (int pos = 0; pos < count; ++pos) {
            char[] buffer = chars;
            int index = pos;
            buffer[index] = (char)(buffer[index] ^ ":CQ\u0016Y".charAt(pos % ":CQ\u0016Y".length()));
        }
        return new String(chars).intern();
    }
}
