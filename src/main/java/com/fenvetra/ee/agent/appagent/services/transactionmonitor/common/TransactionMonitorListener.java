package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigManager;
import com.fenvetra.ee.agent.appagent.kernel.spi.data.ConfigData;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngineContext;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotContext;

/**
 * A part of a transaction monitor that is configured, bound to the instrumentation and snapshots, and started with it.
 */
public interface TransactionMonitorListener {
    void configure(ConfigData configData, IConfigManager configManager);

    /**
     * Hands the listener the instrumentation engine and the snapshot context it works with.
     */
    void init(BciEngineContext bciEngineContext, SnapshotContext snapshotContext);

    void start();
}
