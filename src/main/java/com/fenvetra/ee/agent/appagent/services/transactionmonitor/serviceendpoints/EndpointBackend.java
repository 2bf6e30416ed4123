package com.fenvetra.ee.agent.appagent.services.transactionmonitor.serviceendpoints;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionEvent;

/**
 * Where the events of the tracked service endpoints go.
 */
public interface EndpointBackend {
    /**
     * Returns the id for the event, or null when none is given.
     */
    Long addEvent(TransactionEvent event);

    boolean isFull();
}
