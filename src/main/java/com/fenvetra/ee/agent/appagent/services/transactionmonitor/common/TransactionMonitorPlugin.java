package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigManager;
import com.fenvetra.ee.agent.appagent.kernel.spi.data.DynamicConfig;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngineFacade;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotServiceFacade;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.serviceendpoints.SessionConfigReceiver;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.TransactionMatchPointConfig;

/**
 * A plug-in of the transaction monitor: it installs the instrumentation of its protocol and follows the match
 * points and the configuration of the agent.
 */
public interface TransactionMonitorPlugin {
    /**
     * The match points given here are the ones the plug-in starts with; changes to them arrive
     * later through updateMatchPoints.
     */
    void initialize(BciEngineFacade engineFacade, SnapshotServiceFacade snapshotServiceFacade,
                    TransactionMatchPointConfig config, SessionConfigReceiver sessionConfigReceiver);

    void updateMatchPoints(TransactionMatchPointConfig config);

    void registerInstrumentation();

    /**
     * Called when the agent's configuration changes while it runs.
     */
    void updateConfig(DynamicConfig dynamicConfig, IConfigManager configManager);
}
