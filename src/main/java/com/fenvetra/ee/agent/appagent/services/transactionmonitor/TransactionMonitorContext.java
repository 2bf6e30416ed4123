package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigManager;

/**
 * What the entry point services and the metrics take from the transaction monitor: its configuration manager and
 * the switches of the transaction naming, and its exit points.
 */
public interface TransactionMonitorContext {

    IConfigManager getConfigManager();

    boolean isMethodSplitEnabled();

    boolean isParameterNamingDisabled();

    boolean isXmlSplitEnabled();

    /**
     * By default this is the shared exit point manager; an implementation may override it with its
     * own.
     */
    default ExitPointManager getExitPointManager() {
        return ExitPointManager.getInstance();
    }

    /**
     * Each call returns a new settings object, and the flags are read at the moment of asking.
     */
    static TransactionMonitorSettings getSettings() {
        return new TransactionMonitorSettings();
    }
}
