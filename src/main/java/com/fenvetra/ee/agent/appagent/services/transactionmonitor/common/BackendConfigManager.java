package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.AbstractTransactionMonitor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.ExitPointConfig;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.ExitPointInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.config.ExitPointConfigSet;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.BackendDiscoveryConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The backend discovery configurations of the tier, by the scope and source they were applied under: the exit point
 * monitors of the transaction monitor take them all as their exit point configuration.
 */
public class BackendConfigManager {
    private final Map<List<String>, Collection<BackendDiscoveryConfig>> backendConfigs =
            new ConcurrentHashMap<List<String>, Collection<BackendDiscoveryConfig>>();
    private final TransactionMonitor monitor;

    public BackendConfigManager(TransactionMonitor monitor) {
        this.monitor = monitor;
    }

    public void applyBackendConfigs(Collection<BackendDiscoveryConfig> configs, String scope, String source) {
        backendConfigs.put(Arrays.asList(scope, source), configs);
        final List<ExitPointConfig> exitPoints = new ArrayList<ExitPointConfig>();
        for (Collection<BackendDiscoveryConfig> applied : backendConfigs.values()) {
            for (BackendDiscoveryConfig config : applied) {
                exitPoints.add(new ExitPointConfig(config));
            }
        }
        final ExitPointConfigSet configSet = new ExitPointConfigSet(exitPoints);
        for (ExitPointInterceptor interceptor : monitor.getExitPointInterceptors()) {
            if (interceptor instanceof AbstractTransactionMonitor) {
                ((AbstractTransactionMonitor) interceptor).applyConfig(configSet, true);
            }
        }
    }
}
