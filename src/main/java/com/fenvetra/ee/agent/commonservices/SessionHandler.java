package com.fenvetra.ee.agent.commonservices;

import com.fenvetra.ee.events.TransientEventData;
import com.fenvetra.ee.events.TransientOperationEvent;

import java.util.List;

/**
 * Runs the operations that the controller sends for one kind of session, and gives the results it has ready.
 */
public interface SessionHandler {
    /**
     * TransientEventExchange drops a null result. It calls buildResults every run, even when no
     * events came.
     */
    TransientEventData processOperation(TransientOperationEvent event);

    List<TransientEventData> buildResults();
}
