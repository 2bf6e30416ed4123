/*
 * An information point gatherer: its id, its name, its definition as JSON text, and the metric
 * definitions attached to it, all exposed through getters.
 */
package com.fenvetra.ee.controller.api.dto;

public class InfoPointGathererConfig implements SingularitySerializable {
    private static final long serialVersionUID = 1L;

    private long id;
    private String jsonDefinition;
    private InfoPointMetricDefinition[] metricDefinitions;
    private String name;

    public long getId() {
        return id;
    }

    public String getJsonDefinition() {
        return jsonDefinition;
    }

    public InfoPointMetricDefinition[] getMetricDefinitions() {
        return metricDefinitions;
    }

    public String getName() {
        return name;
    }
}
