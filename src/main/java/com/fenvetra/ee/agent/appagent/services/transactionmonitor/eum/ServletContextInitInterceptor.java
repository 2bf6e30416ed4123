/*
 * EUM interceptor registered under the ServletEUMContextInitInterceptor id, whose intercepted
 * method's own arguments serve directly as the request and response. All context handling comes
 * from EUMInterceptor. This class supplies only the parameter mapping, its registry id, and its
 * name and description texts.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.eum;

import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry$Id;

public class ServletContextInitInterceptor extends EUMInterceptor {
    private static final String[] strings;

    /**
     * Passes the arguments through unchanged, so the intercepted method's first two parameters
     * must be the request and the response. The base class checks their types and drops any that
     * do not match.
     */
    @Override
    protected Object[] extractParams(Object[] args) {
        return args;
    }

    @Override
    public int getInterceptorId() {
        // The id is the enum constant's ordinal, so it changes if the constants of
        // FastInterceptorClassRegistry$Id are reordered.
        return FastInterceptorClassRegistry$Id.ServletEUMContextInitInterceptor.ordinal();
    }

    @Override
    public String getName() {
        // The name is the second string built in the static block; the description is the first.
        return strings[1];
    }

    @Override
    public String getDescription() {
        return strings[0];
    }

    static {
        // Builds two strings, each by XORing every character with a key that cycles by index
        // modulo 5 (116, 30, 120, 58, 78) and interning the result. Index 0 is the description and
        // index 1 is the name.
        String[] decoded = new String[2];
        char[] chars = "".toCharArray();
        int length = chars.length;
        for (int index = 0; length > index; index++) {
            int key;
            char ch = chars[index];
            switch (index % 5) {
                case 0:
                    key = 116;
                    break;
                case 1:
                    key = 30;
                    break;
                case 2:
                    key = 120;
                    break;
                case 3:
                    key = 58;
                    break;
                default:
                    key = 78;
                    break;
            }
            chars[index] = (char) (ch ^ key);
        }
        decoded[0] = new String(chars).intern();
        chars = "".toCharArray();
        length = chars.length;
        for (int index = 0; length > index; index++) {
            int key;
            char ch = chars[index];
            switch (index % 5) {
                case 0:
                    key = 116;
                    break;
                case 1:
                    key = 30;
                    break;
                case 2:
                    key = 120;
                    break;
                case 3:
                    key = 58;
                    break;
                default:
                    key = 78;
                    break;
            }
            chars[index] = (char) (ch ^ key);
        }
        decoded[1] = new String(chars).intern();
        strings = decoded;
    }
}
