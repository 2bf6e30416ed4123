package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigManager;
import com.fenvetra.ee.agent.appagent.kernel.spi.data.ConfigData;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngineContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionInfo;

/**
 * The data collection policy of the agent monitor: once the monitor has configured it, the transactions of
 * registered business transactions collect data, and an exit call is matched to its business transaction.
 */
public class SnapshotPolicy2 {
    private volatile ConfigData configData;

    public void configure(ConfigData configData, IConfigManager configManager, BciEngineContext bciEngineContext) {
        this.configData = configData;
    }

    public boolean isApplicable(TransactionContext context) {
        final TransactionInfo info = context.getTransactionInfo();
        // Not applicable until configure has run, nor for a transaction without info or one whose
        // business transaction is not registered.
        return configData != null && info != null && findMatch(info.getId()) != null;
    }

    /**
     * Looks the id up in the running service's business transactions on each call.
     */
    public TransactionInfo findMatch(long businessTransactionId) {
        return TransactionMonitorService.getInstance().getBusinessTransactionService()
                .getTransactionById(businessTransactionId);
    }
}
