/*
 * Captures Log4j 1 logging calls as error records. The tag is the first argument: a String
 * directly, or any other non-null object via toString. A fixed fallback string is used when the
 * argument is null or toString throws, so extractTag returns null only when disabled. The severity
 * comes from a case-insensitive match of the method name against two fixed names; other methods
 * give null and no record.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.logger;

import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry$Id;
import com.fenvetra.util.org.apache.log4j.Logger;

public class Log4jLoggerMessageInterceptor extends AbstractLogRecordInterceptor {
    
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
     * Extract methods
     */

    @Override
    protected String extractMessage(Object inObject, Object[] params) {
        return toDisplayString(inObject);
    }

    @Override
    protected String extractTag(Object inObject, String className, Object[] params, int errorPos) {
        if (disabled) return null;

        // This reads params[0] unconditionally, so an empty array throws instead of reaching the
        // fallback.
        Object tagObj = params[0];
        if (tagObj != null) {
            if (tagObj instanceof String) {
                return (String) tagObj;
            } else {
                try {
                    // An arbitrary toString may throw. The failure is logged at error level and
                    // the fallback tag is returned instead.
                    return tagObj.toString();
                } catch (Throwable t) {
                    LOG.error(messages[4], t);
                }
            }
        }
        // The fallback is also used for a null first argument, so such calls still produce a
        // record.
        return messages[5];
    }

    @Override
    protected String resolveSeverity(Object inObject, String className, String methodName, Object[] params, int errorPos) {
        // Each of the two method names, compared ignoring case, selects its own severity string.
        if (methodName.equalsIgnoreCase(messages[0])) {
            return messages[2];
        } else if (methodName.equalsIgnoreCase(messages[3])) {
            return messages[1];
        }
        return null;
    }


    // config
    public static void setDisabled(boolean inDisabled) {
        disabled = inDisabled;
    }

    /**
     * A one-character input is XORed with 0x5f first; other lengths are returned as they are.
     */
    private static char[] prepare(String str) {
        char[] c = str.toCharArray();
        if (c.length == 1) c[0] = (char) (c[0] ^ 0x5f);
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
            76, 34, 17, 103, 95
    };

    static {
        messages = new String[6];
        description = decode(prepare(""));
        name = decode(prepare(""));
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
        LOG = Logger.getLogger(decode(prepare("")));
        disabled = false;
        // This returns the registry enum constant's ordinal, which depends on the enum's
        // declaration order.
        interceptorId = FastInterceptorClassRegistry$Id.Log4jLoggerMessageInterceptor.ordinal();
    }
}
