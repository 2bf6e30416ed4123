package com.fenvetra.ee.agent.commonservices;

import com.fenvetra.ee.events.OperationEvent;
import com.fenvetra.ee.events.TransientEventData;

import java.util.List;

/**
 * Handles the events that the controller sends for one kind of session.
 */
public interface SessionHandler {
    List<TransientEventData> handle(OperationEvent event);
}
