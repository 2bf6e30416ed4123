/*
 * Captures Log4j 2 logging calls as error records. The tag is the message taken from the trailing
 * argument. A String is used as is, an object of one named type is read through a reflective
 * property path, and anything else goes through String.valueOf. The severity comes from matching
 * the called method's name, ignoring case, against two fixed names, and other methods yield null.
 * A static flag turns tag extraction off, and identity values and log texts are decoded once at
 * class load.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.logger;

import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry$Id;
import com.fenvetra.ee.agent.util.reflect.ReflectionException;
import com.fenvetra.ee.agent.util.reflect.ReflectionUtility;
import com.fenvetra.util.org.apache.log4j.Logger;

public class Log4j2LoggerMessageInterceptor extends AbstractLogRecordInterceptor {
    private static final Logger LOG;
    private static final String name;
    private static final String description;
    private static final int interceptorId;
    private static boolean disabled = false;
    private static final String[] messages;

    /*
     * Interceptor implementations
     */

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

    /*
     * Extract functions
     */

    @Override
    protected String extractTag(Object inObject, String className, Object[] params, int errorPos) {
        // Returning null here makes the base class skip the call entirely, before any severity is
        // resolved.
        if (disabled) return null;

        return extractMessageFromArgs(params, false);
    }

    @Override
    protected String resolveSeverity(Object inObject, String className, String methodName, Object[] params, int errorPos) {
        // The match is case-insensitive, and each of the two method names maps to its own severity
        // string.
        if (methodName.equalsIgnoreCase(messages[0])) {
            return messages[3];
        } else if (methodName.equalsIgnoreCase(messages[2])) {
            return messages[1];
        }
        return null;
    }

    @Override
    protected String extractMessage(Object inObject, Object[] params) {
        return toDisplayString(inObject);
    }

    /**
     * With a correlation id the message is the second-to-last argument, otherwise the last one.
     * For three params that is index 1 or index 2. An array shorter than the offset returns null.
     */
    protected static String extractMessageFromArgs(Object[] params, boolean hasCorrelationId) {
        int idx = hasCorrelationId ? 2 : 1;
        if (params.length >= idx) {
            Object msg0 = params[params.length - idx];
            if (msg0 instanceof String) {
                return (String) msg0;
            } else if (msg0 != null && ReflectionUtility.isSubtypeOf(msg0.getClass(), messages[5])) {
                try {
                    return (String) ReflectionUtility.getByPath(msg0, messages[4]);
                } catch (ReflectionException e) {
                    LOG.debug(messages[6], e);
                    // When the shared ignore flag is set, a failed reflective read falls through
                    // to String.valueOf of the raw argument instead of returning null.
                    if (!BaseErrorLogInterceptor.ignoreFlag) return null;
                }
            }
            // This is reached for non-String objects outside that type and for a null argument,
            // which gives the text "null" rather than a null tag.
            return String.valueOf(msg0);
        }

        return null;
    }

    // config
    public static void setDisabled(boolean inDisabled) {
        disabled = inDisabled;
    }

    /**
     * A one-character input is XORed with 0x5b before decode; longer inputs pass through
     * unchanged.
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

    // XOR key for the encoded string constants
    private static final int[] KEY = {
            85, 121, 39, 61, 91
    };

    static {
        messages = new String[7];
        name = decode(prepare(""));
        description = decode(prepare(""));
        String entry0 = decode(prepare(""));
        messages[0] = entry0;
        String entry1 = decode(prepare(""));
        messages[1] = entry1;
        String entry2 = decode(prepare(""));
        messages[2] = entry2;
        String entry3 = decode(prepare(""));
        messages[3] = entry3;
        String entry4 = decode(prepare(""));
        messages[4] = entry4;
        String entry5 = decode(prepare(""));
        messages[5] = entry5;
        String entry6 = decode(prepare(""));
        messages[6] = entry6;
        LOG = Logger.getLogger(decode(prepare("")));
        // The id is the ordinal of this class's constant in the registry enum, so it shifts if
        // that enum's constants are reordered.
        interceptorId = FastInterceptorClassRegistry$Id.Log4j2LoggerMessageInterceptor.ordinal();
        disabled = false;
    }
}
