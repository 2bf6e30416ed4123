package com.fenvetra.ee.rest.controller.request;

/**
 * The controller's answer to a batch of metric data.
 */
public interface MetricDataSource {
    void setNodeId(String nodeId);

    String getStatus();

    boolean hasConfigChanges();
}
