package com.fenvetra.ee.agent.appagent.services.transactionmonitor.config;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.ExitPointConfig;

import java.util.List;

/**
 * The configuration of the transaction monitor that its monitors apply: the exit point rules.
 */
public class TransactionMonitorConfig extends ExitPointConfigSet {

    public TransactionMonitorConfig(List<ExitPointConfig> exitPoints) {
        super(exitPoints);
    }

    public List<ExitPointConfig> getExitPointConfigs() {
        // Returns the same list object as getExitPoints. No copy is made.
        return getExitPoints();
    }
}
