/*
 * Reports exceptions passed to a logging call whose last argument is a Throwable. The throwable is
 * taken from the end of the argument array. Log4j2LoggerMessageInterceptor builds the detail text
 * from the same arguments, and the message is the display string of the intercepted object. A
 * static flag turns extraction off for every instance.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.logger;

import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry$Id;
import com.fenvetra.util.org.apache.log4j.Logger;

public class Log4j2LoggerExceptionInterceptor extends AbstractExceptionLogInterceptor {
    private static final String description = decodeString(decodeChars(""));
    private static final String name = decodeString(decodeChars(""));
    private static final Logger LOG3 = Logger.getLogger(decodeString(decodeChars("")));
    private static final int interceptorId = FastInterceptorClassRegistry$Id.Log4j2LoggerExceptionInterceptor.ordinal();
    /**
     * Static, so setDisabled affects all instances; while it is true, extractThrowable returns
     * null and no record is made.
     */
    private static boolean disabled = false;

    @Override
    public int getInterceptorId() {
        return interceptorId;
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
    protected Throwable extractThrowable(Object o, String className, Object[] params, int callId) {
        if (Log4j2LoggerExceptionInterceptor.disabled) {
            return null;
        }
        // At least two arguments are required, so a lone Throwable argument is not reported.
        // Example: params {"failed {}", id, ex} has length 3 and params[2] is the Throwable, so ex
        // is returned; params {ex} has length 1 and yields null.
        if (params.length >= 2 && params[params.length - 1] instanceof Throwable) {
            return (Throwable)params[params.length - 1];
        }
        return null;
    }

    @Override
    protected String extractDetail(Object o, String className, Object[] params, int callId) {
        if (Log4j2LoggerExceptionInterceptor.disabled) {
            return null;
        }
        // Passes true to the shared argument formatter in Log4j2LoggerMessageInterceptor, and the
        // result becomes the detail part of the record text.
        return Log4j2LoggerMessageInterceptor.extractMessageFromArgs(params, true);
    }

    @Override
    protected String extractMessage(Object object, Object[] params) {
        // The display string comes from ObjectDescriber through toDisplayString, and onMethodBegin
        // checks it against the ignored prefixes.
        return this.toDisplayString(object);
    }

    public static void setDisabled(boolean value) {
        disabled = value;
    }

    private static char[] decodeChars(String text) {
        char[] chars = text.toCharArray();
        if (chars.length == 1) {
            char[] buffer = chars;
            int index = 0;
            buffer[index] = (char)(buffer[index] ^ 0xD);
        }
        return chars;
    }

    private static String decodeString(char[] input) {
        char[] chars = input;
        int count = chars.length;
        for (int pos = 0; pos < count; ++pos) {
            char[] buffer = chars;
            int index = pos;
            buffer[index] = (char)(buffer[index] ^ "t\u0011Q\r\r".charAt(pos % "t\u0011Q\r\r".length()));
        }
        return new String(chars).intern();
    }
}
