/*
 * Interceptor with no effect on the method it wraps: `onMethodBegin` returns null, `onMethodEnd`
 * is empty, and `shouldCallOnMethodEnd` is false, so the end callback is skipped. What it provides
 * is an identity: an id taken from the registry enum, plus a name and description.
 * `EUMInstrumentationManager.start` binds an instance of it as a fast interceptor.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.eum;

import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry$Id;
import com.fenvetra.ee.agent.appagent.services.bciengine.AbstractInterceptor;
import com.fenvetra.util.org.apache.log4j.Logger;

public class EUMJspServiceMarkerInterceptor extends AbstractInterceptor {
    private static final String[] strings = {decodeString(decodeChars("")),
                              decodeString(decodeChars(""))};

    private static final Logger logger =
            Logger.getLogger(decodeString(decodeChars("")));

    @Override
    public Object onMethodBegin(Object invokedObject,
                                String invokedClassName,
                                String methodName,
                                Object[] methodParameters,
                                int agentRuleId) {
        // The null return is the begin marker; it is never handed to `onMethodEnd`, because that
        // callback is switched off.
        return null;
    }

    @Override
    public void onMethodEnd(Object invokedObject,
                            Object returnValue,
                            String invokedClassName,
                            String methodName,
                            Object[] methodParameters,
                            Throwable thrownException,
                            Object onMethodBeginMarker,
                            int agentRuleId) {
    }

    @Override
    public int getInterceptorId() {
        // The id is the enum constant's ordinal, so it changes if constants are reordered in
        // `FastInterceptorClassRegistry$Id`.
        return FastInterceptorClassRegistry$Id.EUMJspServiceMarker.ordinal();
    }

    @Override
    public String getName() {
        return strings[1];
    }

    @Override
    public String getDescription() {
        return strings[0];
    }

    @Override
    public boolean shouldCallOnMethodEnd() {
        // Tells the engine not to invoke `onMethodEnd` for this interceptor.
        return false;
    }

    /**
     * A one-character input gets an extra XOR with a constant before the five-value key is
     * applied.
     */
    private static char[] decodeChars(String s) {
        char[] chars = s.toCharArray();
        if (chars.length == 1) {
            chars[0] ^= 0x76;
        }
        return chars;
    }

    // XOR-decodes an obfuscated string literal
    private static String decodeString(char[] chars) {
        int[] key = {65, 87, 10, 125, 118};
        for (int i = 0, len = chars.length; i < len; i++) {
            chars[i] ^= key[i % 5];
        }
        return new String(chars).intern();
    }
}
