package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigManager;
import com.fenvetra.ee.agent.appagent.kernel.spi.data.ConfigData;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngineContext;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.serviceendpoints.ServiceEndpointConfig;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.TransactionMatchPointConfig;

/**
 * The base of the components that instrument one kind of entry point: the match point configuration they were
 * given, whether service endpoints are on, and whether the monitor forces every component on (development mode).
 * A component is initialized with the node's configuration, started with the engine, the snapshots and its
 * configuration, and refreshed when its configuration changes.
 */
public abstract class AbstractMonitorComponent {
    /**
     * Both configurations are written and read without locks; volatile makes a new one visible to
     * other threads.
     */
    private volatile TransactionMatchPointConfig commonMatchPointConfig;
    private volatile ServiceEndpointConfig endpointConfig;

    public void init(ConfigData configData, IConfigManager configManager) {
    }

    public void start(BciEngineContext bciEngineContext, SnapshotContext snapshotContext,
                      TransactionMatchPointConfig matchPointConfig, ServiceEndpointConfig serviceEndpointConfig) {
        // Start keeps only the service endpoint configuration here; the engine, snapshots and
        // match point configuration are left to subclasses.
        applyServiceEndpoints(serviceEndpointConfig);
    }

    public void refresh() {
    }

    public void applyConfig(TransactionMatchPointConfig matchPointConfig) {
        this.commonMatchPointConfig = matchPointConfig;
    }

    public TransactionMatchPointConfig getCommonMatchPointConfig() {
        return commonMatchPointConfig;
    }

    /**
     * @return whether the component was handed a match point configuration (applyConfig), whose match points it
     * instruments beside its own
     */
    public boolean hasAdditionalMatchPoints() {
        return commonMatchPointConfig != null;
    }

    /**
     * The same configuration as getCommonMatchPointConfig.
     */
    public TransactionMatchPointConfig getAdditionalMatchPointConfig() {
        return commonMatchPointConfig;
    }

    public void applyServiceEndpoints(ServiceEndpointConfig serviceEndpointConfig) {
        this.endpointConfig = serviceEndpointConfig;
    }

    public boolean isEndpointActive() {
        // A local copy, so the null check and isEnabled see the same configuration even if another
        // thread replaces it in between.
        final ServiceEndpointConfig config = endpointConfig;
        return config != null && config.isEnabled();
    }

    public boolean isForceEnabled() {
        final TransactionMonitor monitor = TransactionMonitor.getInstance();
        // This is false while the monitor has no instance.
        return monitor != null && monitor.isForceEnabled();
    }

    /**
     * @return whether the component keeps its instrumentation whatever its configuration: the monitor forces it on
     */
    public boolean isPending() {
        return isForceEnabled();
    }
}
