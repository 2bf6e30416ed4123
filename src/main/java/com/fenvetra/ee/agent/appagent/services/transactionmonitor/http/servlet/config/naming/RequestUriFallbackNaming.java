/*
 * Picks a request name from the URI with fallbacks. A URI that ends in a fixed suffix is used as
 * is. Otherwise a name already resolved on the request is used, and the raw URI is the last
 * resort. An exception inside the try is logged at debug level and still ends in the raw URI
 * rather than propagating; the cast before the try can still throw.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.servlet.config.naming;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.InterceptorState;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.request.HttpRequest;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.Map;

public class RequestUriFallbackNaming extends NamingStrategy {

    @Override
    public String resolveName(InterceptorState state, Map<String, String> strategyParams) {
        final HttpRequest request = (HttpRequest) state;
        try {
            // A null URI makes endsWith throw NullPointerException, which the catch below handles
            // by calling getUri() again.
            if (request.getUri().endsWith(suffix)) {
                return request.getUri();

            } else {
                // This is consulted only when the suffix test fails; a null result falls through
                // to the raw URI.
                String segmentResolution = request.getResolvedName();

                if (segmentResolution != null) {
                    if (log.isDebugEnabled())
                        log.debug(messages[1] + segmentResolution + messages[3]);

                    return segmentResolution;
                }

                if (log.isDebugEnabled()) {
                    log.debug(messages[0] + request.getUri() + "");
                }

                return request.getUri();
            }

        } catch (Exception e) {
            if (log.isDebugEnabled())
                log.debug(messages[2] + request.getUri() + "", e);

            return request.getUri();
        }
    }

    /**
     * The suffix is decoded once in the static block and compared with endsWith, which is
     * case-sensitive.
     */
    private static final String suffix;
    private static final String[] messages;
    private static final Logger log;

    static {
        String[] decoded = new String[4];
        suffix = decode(toChars(""));
        decoded[0] = decode(toChars(""));
        decoded[1] = decode(toChars(""));
        decoded[2] = decode(toChars(""));
        decoded[3] = decode(toChars(""));
        messages = decoded;
        log = Logger.getLogger(decode(toChars("")));
    }

    /**
     * A one-char string has its char XORed with 0x13 before decode; other lengths pass through
     * unchanged.
     */
    private static char[] toChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length == 1) {
            chars[0] ^= 0x13;
        }
        return chars;
    }

    // Decodes a string constant that is stored in obfuscated form.
    private static String decode(char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 74;
                    break;
                case 1:
                    key = 68;
                    break;
                case 2:
                    key = 103;
                    break;
                case 3:
                    key = 105;
                    break;
                default:
                    key = 19;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

}
