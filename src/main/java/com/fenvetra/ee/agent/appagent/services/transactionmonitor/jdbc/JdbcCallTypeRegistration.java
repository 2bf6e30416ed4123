/*
 * Registers two call-type matchers with a CallTypeRegistry. The pattern in strings[0] maps to
 * CallType.DB_CONNECTION and the pattern in strings[1] maps to CallType.JDBC_DATASOURCE. Both
 * patterns are decoded once in the static initializer, and nothing reaches the registry until
 * register() is called.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.CallTypeMatcher;
import com.fenvetra.ee.agent.appagent.services.snapshot.CallTypeRegistry;
import com.fenvetra.ee.controller.api.constants.CallType;

public class JdbcCallTypeRegistration implements CallTypeRegistration {
    private CallTypeRegistry registry;
    private static final String[] strings;

    static {
        String[] decoded = new String[2];
        decoded[0] = decodeString("");
        decoded[1] = decodeString("");
        strings = decoded;
    }

    public JdbcCallTypeRegistration(CallTypeRegistry registry) {
        // The registry is only stored here. If null was passed, register() throws
        // NullPointerException on its first registry call.
        this.registry = registry;
    }

    public void register() {
        CallTypeMatcher connectionMatcher = new CallTypeMatcher(strings[0]);
        // The connection matcher is registered before the data-source matcher, each with its own
        // CallType.
        registry.register(connectionMatcher, CallType.DB_CONNECTION);
        CallTypeMatcher dataSourceMatcher = new CallTypeMatcher(strings[1]);
        registry.register(dataSourceMatcher, CallType.JDBC_DATASOURCE);
    }

    // reverses the XOR obfuscation of the string constants
    private static String decodeString(String encoded) {
        // This variant takes a String and works on its toCharArray copy, so the argument is left
        // unchanged. Each char is XORed with a key chosen by i % 5, with no separate one-character
        // step, and the result is interned.
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 56;
                    break;
                case 1:
                    key = 84;
                    break;
                case 2:
                    key = 114;
                    break;
                case 3:
                    key = 8;
                    break;
                default:
                    key = 114;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
