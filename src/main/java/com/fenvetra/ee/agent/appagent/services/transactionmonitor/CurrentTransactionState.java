package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

/**
 * Whether the transaction running on the current thread is ignored, as a whole or while it has no name.
 */
public interface CurrentTransactionState {

    boolean isIgnored();

    /**
     * True when the transaction is ignored only while it has no name.
     */
    boolean isUnnamedIgnored();
}
