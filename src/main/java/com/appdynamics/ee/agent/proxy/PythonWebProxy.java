/*
 * Defines a transaction definition for Python web requests: it passes PYTHON_WEB as both the
 * business transaction type and the entry point type to its base class, and supplies its agent
 * name and its config provider through the two overrides.
 */
package com.appdynamics.ee.agent.proxy;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionDefinitionBase;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.BusinessTransactionType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;
import com.fenvetra.config.DefaultEventSink;
import com.fenvetra.config.ConfigProvider;

/**
 * Proxy class which understands Python web entry points.
 */
public class PythonWebProxy extends TransactionDefinitionBase {

    /**
     * Assigned once in the static initializer and never changed afterward.
     */
    private static final String agentName;

    /**
     * Public, mutable and shared by every instance; it is false until some code assigns it.
     */
    public static boolean enabled;

    static {
        // unmask the stored string; each character is XORed with a key that cycles every five positions
        char[] chars = "".toCharArray();
        // Same per-character XOR scheme as the constant classes, with its own cycle of five keys;
        // the result has the literal's length.
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 49;
                    break;
                case 1:
                    key = 97;
                    break;
                case 2:
                    key = 56;
                    break;
                case 3:
                    key = 80;
                    break;
                default:
                    key = 13;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        agentName = new String(chars).intern();
    }

    public PythonWebProxy() {
        super(BusinessTransactionType.PYTHON_WEB,
                TransactionEntryPointType.PYTHON_WEB);
    }

    @Override
    protected String getAgentName() {
        // Returns the value computed at class load, so every call on every instance gets the same
        // interned string.
        return agentName;
    }
    
    @Override
    protected ConfigProvider createConfigProvider() {
        // A new DefaultEventSink is created on each call, not shared between calls.
        return new DefaultEventSink();
    }

}
