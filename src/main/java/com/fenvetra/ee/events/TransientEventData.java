/*
 * The agent's result for an operation of a transient session. To the common operation event fields
 * it adds a node id, an exception message, the BT session and operation ids, the BT info array and
 * a timestamp. Each added field can only be set from outside the class. Equality comes from
 * OperationEvent, so two results with equal fields are still different objects.
 */
package com.fenvetra.ee.events;

import com.fenvetra.ee.controller.api.dto.transientoperations.TransientBTInfo;

/**
 * The agent's result of an operation of a transient session.
 */
public class TransientEventData extends OperationEvent {
    private static final long serialVersionUID = 1L;

    private long nodeId;
    private String exceptionMessage;
    private String transientBTSessionId;
    private TransientBTInfo[] transientBTInfos;
    private long transientBTSessionOperationId;
    private long timestamp;

    public void setNodeId(long nodeId) {
        this.nodeId = nodeId;
    }

    public void setExceptionMessage(String exceptionMessage) {
        this.exceptionMessage = exceptionMessage;
    }

    public void setTransientBTSessionId(String transientBTSessionId) {
        this.transientBTSessionId = transientBTSessionId;
    }

    /**
     * This overload stores the decimal text of the id, so both overloads fill the same String
     * field. For example, 42 is stored as "42".
     */
    public void setTransientBTSessionId(long transientBTSessionId) {
        this.transientBTSessionId = String.valueOf(transientBTSessionId);
    }

    public void setTransientBTSessionOperationId(long transientBTSessionOperationId) {
        this.transientBTSessionOperationId = transientBTSessionOperationId;
    }

    /**
     * The array is stored as given, not copied.
     */
    public void setTransientBTInfos(TransientBTInfo[] transientBTInfos) {
        this.transientBTInfos = transientBTInfos;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
