package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.AbstractTransactionMonitor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.ExitPointConfig;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.ExitPointInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.config.ExitPointConfigSet;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.BackendDiscoveryConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The backend discovery configurations of the tier, by the scope and source they were applied under: the exit point
 * monitors of the transaction monitor take those of their exit point type as their exit point configuration.
 */
public class BackendConfigManager {
    /**
     * Keys are [scope, source] lists, which compare by value. A new apply under the same pair
     * replaces that pair's configurations; other pairs are kept.
     */
    private final Map<List<String>, Collection<BackendDiscoveryConfig>> backendConfigs =
            new ConcurrentHashMap<List<String>, Collection<BackendDiscoveryConfig>>();
    private final TransactionMonitor monitor;

    public BackendConfigManager(TransactionMonitor monitor) {
        this.monitor = monitor;
    }

    public void applyBackendConfigs(Collection<BackendDiscoveryConfig> configs, String scope, String source) {
        backendConfigs.put(Arrays.asList(scope, source), configs);
        final ExitPointInterceptor[] interceptors = monitor.getExitPointInterceptors();
        final TransactionExitPointType[] types = TransactionExitPointType.values();
        // Interceptors are matched to exit point types by position: slot i gets
        // TransactionExitPointType.values()[i]. Slots beyond either array, and interceptors that
        // are not AbstractTransactionMonitor, are skipped. Every apply re-applies every type, not
        // only the ones that changed.
        for (int i = 0; i < interceptors.length && i < types.length; i++) {
            if (interceptors[i] instanceof AbstractTransactionMonitor) {
                ((AbstractTransactionMonitor) interceptors[i]).applyConfig(configsOf(types[i]), true);
            }
        }
    }

    /**
     * @return the configurations of the exit point type whose slot the monitor fills: each monitor takes all it is
     * given as its own type's
     */
    private ExitPointConfigSet configsOf(TransactionExitPointType type) {
        final List<ExitPointConfig> exitPoints = new ArrayList<ExitPointConfig>();
        for (Collection<BackendDiscoveryConfig> applied : backendConfigs.values()) {
            for (BackendDiscoveryConfig config : applied) {
                // The configuration's exit point type must equal the enum constant's name exactly.
                if (type.name().equals(config.getExitPointType())) {
                    exitPoints.add(new ExitPointConfig(config));
                }
            }
        }
        // A type with no configurations gets an empty set.
        return new ExitPointConfigSet(exitPoints);
    }
}
