package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc;

import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigManager;
import com.fenvetra.ee.agent.appagent.kernel.spi.data.ConfigData;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngineContext;
import com.fenvetra.ee.agent.appagent.services.snapshot.CallTypeRegistry;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionMonitorListener;

/**
 * Registers the JDBC call types for the snapshots. No setting of the node steers it: the tracking of JDBC
 * result sets keeps its default.
 */
class JdbcMonitorListener implements TransactionMonitorListener {
    private CallTypeRegistration registration;

    public void configure(ConfigData configData, IConfigManager configManager) {
    }

    public void init(BciEngineContext context, SnapshotContext snapshotContext) {
        // Binds the registration to the shared CallTypeRegistry instance.
        registration = new JdbcCallTypeRegistration(CallTypeRegistry.getInstance());
    }

    public void start() {
        // init must run first; otherwise registration is null and start throws
        // NullPointerException.
        registration.register();
    }
}
