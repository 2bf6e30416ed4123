package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

/**
 * What the transaction monitor service keeps of its information provider: the switch of its detail mode.
 */
public interface TransactionMonitorInfoProviderHolder {

    /**
     * Only the detail mode can be switched through this interface.
     */
    void setDetailMode(boolean detailMode);
}
