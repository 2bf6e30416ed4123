package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc;

import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigManager;
import com.fenvetra.ee.agent.appagent.kernel.spi.data.ConfigData;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngineContext;
import com.fenvetra.ee.agent.appagent.services.snapshot.CallTypeRegistry;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionMonitorListener;
import com.fenvetra.ee.util.string.StringUtil;

/**
 * Switches the tracking of JDBC result sets by the node's settings, and registers the JDBC call types for the
 * snapshots.
 */
class JdbcMonitorListener implements TransactionMonitorListener {
    static final String RESULT_SET_TRACKING_DISABLED = "jdbc-resultset-tracking-disabled";
    private CallTypeRegistration registration;

    public void configure(ConfigData configData, IConfigManager configManager) {
        JdbcCallTracker.disabled = StringUtil.parseBoolean(
                (String) configData.getProperties().get(RESULT_SET_TRACKING_DISABLED), false);
    }

    public void init(BciEngineContext context, SnapshotContext snapshotContext) {
        registration = new JdbcCallTypeRegistration(CallTypeRegistry.getInstance());
    }

    public void start() {
        registration.register();
    }
}
