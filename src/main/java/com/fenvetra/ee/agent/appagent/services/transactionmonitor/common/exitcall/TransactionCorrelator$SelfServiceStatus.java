package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall;

/**
 * Whether the agent's configuration channel is a self service one: not yet read, or read as on or off.
 */
public enum TransactionCorrelator$SelfServiceStatus {
    /**
     * The configuration is not read yet, so neither on nor off applies.
     */
    UNDETERMINED,
    ENABLED,
    DISABLED
}
