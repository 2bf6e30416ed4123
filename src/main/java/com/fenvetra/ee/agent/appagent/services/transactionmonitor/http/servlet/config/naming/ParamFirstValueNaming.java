/*
 * Names a request after the first value of a request parameter whose name comes from the strategy
 * parameters under paramName. Null is returned when the request has no such parameter or its value
 * array is empty. The parameter key, the debug messages and the logger name are built once in the
 * static block.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.servlet.config.naming;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.InterceptorState;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.request.HttpRequest;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.Map;

public class ParamFirstValueNaming extends NamingStrategy {

    public static final String paramName;

    @Override
    public String resolveName(InterceptorState state, Map<String, String> strategyParams) {
        final HttpRequest request = (HttpRequest) state;
        String name = strategyParams.get(paramName);
        if (log.isDebugEnabled())
            log.debug(messages[0] + name + "");
        String[] values = request.getParameterValues(name);
        if (values != null) {
            if (log.isDebugEnabled())
                log.debug(messages[2] + name + "");
            // An empty array makes values[0] throw ArrayIndexOutOfBoundsException; the catch turns
            // that into null, and its debug line is written without an isDebugEnabled check.
            try {
                // For values {"a", "b"} the result is "a"; later values are ignored.
                return values[0];
            } catch (ArrayIndexOutOfBoundsException e) {
                log.debug(messages[1] + name + "");
                return null;
            }
        } else {
            return null;
        }
    }

    private static final String[] messages;
    private static final Logger log;

    static {
        String[] decoded = new String[3];
        paramName = decode(toChars(""));
        decoded[0] = decode(toChars(""));
        decoded[1] = decode(toChars(""));
        decoded[2] = decode(toChars(""));
        messages = decoded;
        log = Logger.getLogger(decode(toChars("")));
    }

    /**
     * A one-char string has its char XORed with 0x5a before decode; other lengths are returned
     * unchanged.
     */
    private static char[] toChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length == 1) {
            chars[0] ^= 0x5a;
        }
        return chars;
    }

    // Decodes a string constant that is stored in obfuscated form.
    private static String decode(char[] chars) {
        // Each char is XORed with a key picked by its index mod 5, so index 6 gives 6 % 5 = 1 and
        // key 66; the five keys repeat in that cycle.
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 38;
                    break;
                case 1:
                    key = 66;
                    break;
                case 2:
                    key = 36;
                    break;
                case 3:
                    key = 17;
                    break;
                default:
                    key = 90;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

}
