package com.fenvetra.ee.controller.api.dto;

public class InfoPointGathererConfig {
    private long id;
    private String jsonDefinition;
    private Object metricDefinitions;
    private String name;

    public long getId() {
        return id;
    }

    public String getJsonDefinition() {
        return jsonDefinition;
    }

    public Object getMetricDefinitions() {
        return metricDefinitions;
    }

    public String getName() {
        return name;
    }
}
