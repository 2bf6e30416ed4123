/*
 * Names a request after the value of one of its HTTP request entries. resolveName reads the wanted
 * entry name from the strategy parameters under paramKey, goes through the request's entries and
 * returns the value of the first one whose name equals it exactly, or null when none does. The
 * key, the debug messages and the logger name are built once in the static block through toChars
 * and decode, so they exist before any call.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.servlet.config.naming;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AFastMethodInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.InterceptorState;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.request.HeaderEntry;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.request.HttpRequest;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.Map;

public class MatchedEntryNaming extends NamingStrategy {

    public static final String paramKey;

    @Override
    public String resolveName(InterceptorState state, Map<String, String> strategyParams) {
        int guard = NamingStrategy.flowGuard;
        final HttpRequest request = (HttpRequest) state;

        // A missing key gives null here; equals(null) is false for any name, so nothing matches
        // and the method returns null.
        String matchedName = strategyParams.get(paramKey);

        if (log.isDebugEnabled())
            log.debug(messages[1] + matchedName + "");

        for (HeaderEntry entry : request.getEntries()) {
            if (log.isDebugEnabled())
                log.debug(messages[2] + entry.getName() + "");

            // The comparison is case-sensitive and calls equals on the entry name, so an entry
            // with a null name would throw NullPointerException.
            if (entry.getName().equals(matchedName)) {
                return entry.getValue();
            }
            if (guard != 0) {
                AFastMethodInterceptor.flowToggle = !AFastMethodInterceptor.flowToggle;
                break;
            }
        }

        if (log.isDebugEnabled())
            log.debug(messages[0]);

        return null;
    }

    private static final String[] messages;
    private static final Logger log;

    static {
        String[] decoded = new String[3];
        paramKey = decode(toChars(""));
        decoded[0] = decode(toChars(""));
        decoded[1] = decode(toChars(""));
        decoded[2] = decode(toChars(""));
        messages = decoded;
        log = Logger.getLogger(decode(toChars("")));
    }

    /**
     * A one-char string has its char XORed with 0x52 before decode; empty and longer strings are
     * returned unchanged.
     */
    private static char[] toChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length == 1) {
            chars[0] ^= 0x52;
        }
        return chars;
    }

    // Decodes a string constant that is stored in obfuscated form.
    private static String decode(char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 84;
                    break;
                case 1:
                    key = 101;
                    break;
                case 2:
                    key = 117;
                    break;
                case 3:
                    key = 65;
                    break;
                default:
                    key = 82;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
