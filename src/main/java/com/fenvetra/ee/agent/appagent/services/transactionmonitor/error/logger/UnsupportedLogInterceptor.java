/*
 * Base for interceptors that supply only a severity. The identity getters and the tag and message
 * extractors all throw IllegalStateException. createRecord passes no correlation id, so on that
 * path extractTag is called, and it throws unless a subclass overrides it.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.logger;

public abstract class UnsupportedLogInterceptor extends AbstractLogRecordInterceptor {
    private static final String[] messages;

    /*
     * Interceptor implementations
     */

    @Override
    public int getInterceptorId() {
        // The three identity getters share one message, and the two extractors share the other.
        throw new IllegalStateException(messages[0]);
    }

    @Override
    public String getName() {
        throw new IllegalStateException(messages[0]);
    }

    @Override
    public String getDescription() {
        throw new IllegalStateException(messages[0]);
    }
    
    /*
     * Extract functions
     */

    @Override
    protected String extractTag(Object inObject, String methodName, Object[] params, int errorPos) {
        throw new IllegalStateException(messages[1]);
    }

    @Override
    protected String extractMessage(Object inObject, Object[] params) {
        throw new IllegalStateException(messages[1]);
    }

    // XOR key for the encoded string constants
    private static final int[] KEY = {
            13, 45, 99, 43, 1
    };

    static {
        messages = new String[2];
        String entry0 = decode("".toCharArray());
        messages[0] = entry0;
        String entry1 = decode("".toCharArray());
        messages[1] = entry1;
    }

    /**
     * XORs each char with KEY at its index modulo five, overwriting the array, and interns the
     * result.
     */
    private static String decode(char[] c) {
        for (int i = 0, len = c.length; i < len; i++) {
            c[i] = (char) (c[i] ^ (char) (KEY[i % KEY.length]));
        }
        return (new String(c)).intern();
    }
}
