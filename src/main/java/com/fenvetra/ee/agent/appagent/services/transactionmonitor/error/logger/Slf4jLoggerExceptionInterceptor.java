/*
 * Supplies exception details from SLF4J logging calls to AbstractExceptionLogInterceptor. The
 * throwable is the last argument when at least two arguments are given and that argument is a
 * Throwable. The detail is String.valueOf of the second-to-last argument under the same length
 * rule. A static flag makes both extractors return null.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.logger;

import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry$Id;
import com.fenvetra.util.org.apache.log4j.Logger;

public class Slf4jLoggerExceptionInterceptor extends AbstractExceptionLogInterceptor {

    private static final Logger LOG;

    private static final int interceptorId;

    private static boolean disabled;

    private static final String name;
    private static final String description;

    // XOR key for the encoded string constants
    private static final int[] KEY = {
            10,
            89,
            71,
            102,
            91
    };

    static {
        name = decode(prepare(""));
        description = decode(prepare(""));
        LOG = Logger.getLogger(decode(prepare("")));
        // The id is the ordinal of the registry enum constant, so it depends on that enum's order.
        interceptorId = FastInterceptorClassRegistry$Id.SLF4JLoggerExceptionInterceptor.ordinal();
        disabled = false;
    }

    /*
     * Extract methods
     */

    @Override
    protected String extractMessage(Object inObject, Object[] params) {
        return toDisplayString(inObject);
    }

    @Override
    protected Throwable extractThrowable(Object inObject, String errorMsg, Object[] params, int errorPos) {
        if (disabled) return null;

        // slf4j convention: with two or more params, an exception is passed as the last param
        return (params.length >= 2 && params[params.length - 1] instanceof Throwable) ? (Throwable) params[params.length - 1] : null;
    }

    @Override
    protected String extractDetail(Object inObject, String errorMsg, Object[] params, int errorPos) {
        if (disabled) return null;

        // For (format, arg, ex) the detail is String.valueOf(arg) and the throwable is ex. With
        // one argument both are null. The detail is taken even when the last argument is not a
        // Throwable.
        return (params.length < 2) ? null : String.valueOf(params[params.length - 2]);
    }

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

    // config
    public static void setDisabled(boolean inDisabled) {
        disabled = inDisabled;
    }

    /**
     * A single-character input is XORed with 0x5b before the cyclic decode.
     */
    private static char[] prepare(String str) {
        char[] c = str.toCharArray();
        if (c.length == 1) c[0] = (char) (c[0] ^ 0x5b);
        return c;
    }

    private static String decode(char[] c) {
        for (int i = 0, len = c.length; i < len; i++) {
            c[i] = (char) (c[i] ^ (char) (KEY[i % KEY.length]));
        }
        return (new String(c)).intern();
    }
}
