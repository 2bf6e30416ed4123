package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigManager;
import com.fenvetra.ee.agent.appagent.kernel.spi.data.ConfigData;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngineContext;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotContext;

/**
 * A part of the transaction monitor that instruments classes of its own: configured from the service's
 * configuration, then started with the engine that installs its interceptors.
 */
public interface InstrumentationProvider {

    /**
     * The service's configuration. It is applied before start.
     */
    void configure(ConfigData config);

    void configure(ConfigData config, IConfigManager configManager);

    /**
     * Called after configure, with the engine that installs the provider's interceptors.
     */
    void start(BciEngineContext bciEngineContext, SnapshotContext snapshotContext);

    void init(BciEngineContext bciEngineContext);

    void installInterceptors();
}
