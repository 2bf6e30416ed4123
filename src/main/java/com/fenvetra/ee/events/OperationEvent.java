package com.fenvetra.ee.events;

import com.fenvetra.ee.controller.api.dto.transientoperations.ITransientOperationParameters;
import com.fenvetra.ee.controller.api.dto.transientoperations.ITransientOperationResult;

/**
 * An event of a transient session (JMX, log tailing, BT discovery): an operation that the controller asks of
 * the agent, or the agent's result of one.
 */
public class OperationEvent extends AgentEventData {
    private static final long serialVersionUID = 1L;

    private String sessionId;
    private String sessionType;
    private long opId;
    private String operation;
    /**
     * There is only a getter; a new event holds null here.
     */
    private ITransientOperationParameters[] nvpList;
    private ITransientOperationResult[] data;

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * Stores the number as decimal text, so 42 and "42" set the same value.
     */
    public void setSessionId(long sessionId) {
        this.sessionId = String.valueOf(sessionId);
    }

    public String getSessionType() {
        return sessionType;
    }

    public void setSessionType(String sessionType) {
        this.sessionType = sessionType;
    }

    public long getOpId() {
        return opId;
    }

    public void setOpId(long opId) {
        this.opId = opId;
    }

    public String getOperation() {
        return operation;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public ITransientOperationParameters[] getNvpList() {
        return nvpList;
    }

    public ITransientOperationResult[] getData() {
        return data;
    }

    /**
     * Keeps the given array itself; it is not copied.
     */
    public void setData(ITransientOperationResult[] data) {
        this.data = data;
    }

    /**
     * Each operation or result is its own: the results of one batch are kept apart, whatever event fields they share.
     */
    @Override
    public boolean equals(Object other) {
        return this == other;
    }

    @Override
    public int hashCode() {
        // Must agree with the identity equals above: events with equal fields stay distinct as
        // keys in hash sets and maps.
        return System.identityHashCode(this);
    }
}
