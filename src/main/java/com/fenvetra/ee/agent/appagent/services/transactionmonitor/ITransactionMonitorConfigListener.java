package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.config.EntryPointConfig;
import com.fenvetra.ee.agent.configuration.ConfigException;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.TransactionMatchPointConfig;

/**
 * Takes the match point configuration of an entry point type, from the agent's XML and from the controller.
 */
public interface ITransactionMonitorConfigListener {

    /**
     * A ConfigException means this config could not be loaded, and the caller must deal with it.
     */
    void loadConfig(EntryPointConfig config) throws ConfigException;

    TransactionMatchPointConfig getTransactionMatchPointConfig();

    void setTransactionMatchPointConfig(TransactionMatchPointConfig config);

    void onConfigReset();
}
