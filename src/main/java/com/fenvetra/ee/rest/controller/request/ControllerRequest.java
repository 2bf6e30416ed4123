package com.fenvetra.ee.rest.controller.request;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.ProcessSnapshotData;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.RequestSegmentData;
import com.fenvetra.ee.util.spi.ControllerResponse;

import java.util.List;

/**
 * A request that the agent sends to the controller (snapshots, segments, top summary stats, service requests),
 * and the controller's answer to it. The kernel's request factory supplies the transport ({@link #send()}).
 */
public abstract class ControllerRequest {
    /**
     * Request-side fields, set before send and read by the subclass. The lists are kept as passed;
     * stats is a raw List with no checked element type.
     */
    protected long id;
    protected String nodeId;
    protected String payload;
    protected String context;
    protected String details;
    protected List<RequestSegmentData> segments;
    protected List<ProcessSnapshotData> processSnapshots;
    protected List stats;

    /**
     * Answer-side fields filled by the subclass; until then success and configChanges are false
     * and status is null.
     */
    protected boolean success;
    protected String status;
    protected boolean configChanges;

    public void setId(long id) {
        this.id = id;
    }

    public void setNodeId(String nodeId) {
        this.nodeId = nodeId;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    public void setContext(String context) {
        this.context = context;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public void setSegments(List<RequestSegmentData> segments) {
        this.segments = segments;
    }

    public void setProcessSnapshots(List<ProcessSnapshotData> processSnapshots) {
        this.processSnapshots = processSnapshots;
    }

    public void setStats(List stats) {
        this.stats = stats;
    }

    public boolean isSuccess() {
        return success;
    }

    /**
     * isSuccessful, getMessage and needsConfigUpdate return the same fields as isSuccess,
     * getStatus and hasConfigChanges.
     */
    public boolean isSuccessful() {
        return success;
    }

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return status;
    }

    public boolean hasConfigChanges() {
        return configChanges;
    }

    public boolean needsConfigUpdate() {
        return configChanges;
    }

    /**
     * Sends this request to the controller.
     */
    public abstract ControllerResponse send();

    /**
     * Only delegates, so a subclass that overrides send changes what execute does too.
     */
    public ControllerResponse execute() {
        return send();
    }
}
