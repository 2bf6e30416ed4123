/*
 * Holds the information points by controller id and replaces the whole set on each
 * applyInfoPointConfigs call. Each config either reuses the existing PojoGathererConfig for its
 * id, or creates one and registers a rule binding for it in BciConfigRegistry under the id cast to
 * int; the name and metric definitions are refreshed in both cases. Points absent from the new
 * configs are handed to the metrics recorder's registerContext, and then the applied map replaces
 * the old one.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.pojo;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngineContext;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BindableRule;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.RuleBinding;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.BciConfigRegistry;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorService;
import com.fenvetra.ee.controller.api.dto.InfoPointGathererConfig;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

/**
 * Keeps the node's information points as the controller configures them, and drops the metrics of those that it
 * no longer sends.
 */
public class PojoTransactionMonitor {
    private Map<Long, PojoGathererConfig> infoPoints = new HashMap<Long, PojoGathererConfig>();

    /**
     * @param context the engine of the node (the information points are matched by the language agents)
     */
    public PojoTransactionMonitor(BciEngineContext context) {
    }

    /**
     * Synchronized because it reads and then swaps infoPoints. A null collection yields an empty
     * set, so every known point is passed on as absent.
     */
    public synchronized void applyInfoPointConfigs(Collection<InfoPointGathererConfig> configs) {
        final Map<Long, PojoGathererConfig> applied = new HashMap<Long, PojoGathererConfig>();
        if (configs != null) {
            for (InfoPointGathererConfig config : configs) {
                PojoGathererConfig infoPoint = infoPoints.get(config.getId());
                if (infoPoint == null) {
                    infoPoint = new PojoGathererConfig(String.valueOf(config.getId()));
                    final PojoGathererConfig rule = infoPoint;
                    // Only new ids register a binding. The anonymous binding returns the same
                    // PojoGathererConfig object that later calls update in place.
                    BciConfigRegistry.register((int) config.getId(), new RuleBinding() {
                        public BindableRule getRule() {
                            return rule;
                        }
                    });
                }
                infoPoint.setName(config.getName());
                infoPoint.setMetricDefinitions(config.getMetricDefinitions());
                applied.put(config.getId(), infoPoint);
            }
        }
        for (Map.Entry<Long, PojoGathererConfig> entry : infoPoints.entrySet()) {
            if (!applied.containsKey(entry.getKey())) {
                TransactionMonitorService.getInstance().getMetricsRecorder().registerContext(entry.getValue());
            }
        }
        infoPoints = applied;
    }
}
