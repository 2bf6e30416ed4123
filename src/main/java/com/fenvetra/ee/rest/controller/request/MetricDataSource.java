package com.fenvetra.ee.rest.controller.request;

import com.fenvetra.ee.rest.ControllerException;
import com.fenvetra.ee.util.spi.ControllerResponse;

/**
 * A batch of metric data sent to the controller, and the controller's answer to it.
 */
public interface MetricDataSource {
    void setNodeId(String nodeId);

    ControllerResponse send() throws ControllerException;

    String getStatus();

    boolean hasConfigChanges();
}
