/*
 * Gives every intercepted call the same severity, a string fixed once at class load. Identity and
 * tag handling are inherited from UnsupportedLogInterceptor, whose versions throw.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.logger;

public class ConstantSeverityInterceptor extends UnsupportedLogInterceptor {
    
    @Override
    protected String resolveSeverity(Object inObject, String className, String methodName, Object[] params, int errorPos) {
        return severity;
    }

    private static final String severity;

    // XOR key for the encoded string constant
    private static final int[] KEY = {
            54, 61, 124, 121, 119
    };

    static {
        severity = decode("".toCharArray());
    }

    /**
     * XORs each char with the key entry at its index modulo five, overwriting the array, and
     * interns the result.
     */
    private static String decode(char[] c) {
        for (int i = 0, len = c.length; i < len; i++) {
            c[i] = (char) (c[i] ^ (char) (KEY[i % KEY.length]));
        }
        return (new String(c)).intern();
    }
}
