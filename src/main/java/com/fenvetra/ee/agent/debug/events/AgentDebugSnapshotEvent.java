/*
 * Adds three optional fields to a debug event, each set after construction through its setter. A
 * field that is never set prints as "null" in toString, which appends the fields after the type
 * and details in the order business transaction, session guid, event object.
 */
package com.fenvetra.ee.agent.debug.events;

/**
 * A snapshot event for the agent debugger; the business transaction and the diagnostic session may be added.
 */
public class AgentDebugSnapshotEvent extends AgentDebugAgentEvent {
    private Object businessTransaction;
    private String diagSessionGuid;
    private String eventObject;

    public AgentDebugSnapshotEvent(String type, Object... details) {
        super(type, details);
    }

    public void setBusinessTransaction(Object businessTransaction) {
        this.businessTransaction = businessTransaction;
    }

    public void setDiagSessionGuid(String diagSessionGuid) {
        this.diagSessionGuid = diagSessionGuid;
    }

    public void setEventObject(String eventObject) {
        this.eventObject = eventObject;
    }

    @Override
    public String toString() {
        return super.toString() + " " + businessTransaction + " " + diagSessionGuid + " " + eventObject;
    }
}
