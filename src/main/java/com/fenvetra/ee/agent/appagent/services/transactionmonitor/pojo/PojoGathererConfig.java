package com.fenvetra.ee.agent.appagent.services.transactionmonitor.pojo;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BindableRule;
import com.fenvetra.ee.controller.api.dto.InfoPointMetricDefinition;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.POJOMethodDefinition;

/**
 * An information point: the rule that binds its method, its name, the custom metrics it gathers, and the aggregators
 * that its metrics are recorded into.
 */
public class PojoGathererConfig implements BindableRule {
    /** Guard counters of the information point loops; they stay at zero. */
    public static int controlFlag;
    public static int callGraph;

    private final String key;
    private String name;
    private POJOMethodDefinition methodDefinition;
    /**
     * Never null: the setter turns a null array into an empty one.
     */
    private InfoPointMetricDefinition[] metricDefinitions = new InfoPointMetricDefinition[0];
    /**
     * Volatile, so aggregators set on one thread are seen by the threads that record metrics.
     */
    private volatile AggregatorRegistry aggregates;

    public PojoGathererConfig(String key) {
        this.key = key;
    }

    public String getKey() {
        return key;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * @return the name that a snapshot shows for the information point
     */
    public String getName4() {
        return name;
    }

    /**
     * @return the name that the information point's metrics are registered under: its name, else its key
     */
    public String getMetricName() {
        // For example, key "42" with no name registers as "42".
        return name != null ? name : key;
    }

    /**
     * @return the method that the information point matches; the configs that the controller sends for the
     * language agents come without one
     */
    public POJOMethodDefinition getMethodDefinition() {
        return methodDefinition;
    }

    public InfoPointMetricDefinition[] getMetricDefinitions() {
        return metricDefinitions;
    }

    public void setMetricDefinitions(InfoPointMetricDefinition[] metricDefinitions) {
        // A null array is stored as an empty one, so callers can loop without a null check.
        this.metricDefinitions = metricDefinitions != null ? metricDefinitions : new InfoPointMetricDefinition[0];
    }

    public AggregatorRegistry getAggregates() {
        return aggregates;
    }

    public void setAggregates(AggregatorRegistry aggregates) {
        this.aggregates = aggregates;
    }
}
