package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.util.SystemProperties;

/**
 * The switches of the transaction monitor that the agent's system properties set.
 */
public class TransactionMonitorSettings {

    public boolean isFlagSet(String name) {
        // A property that is absent reads as false.
        return SystemProperties.getBoolean(name, false);
    }
}
