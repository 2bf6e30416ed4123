package com.fenvetra.ee.agent.commonservices;

import com.fenvetra.ee.events.TransientEventData;

/**
 * Takes the results that a handler produces for the events it was given.
 */
public interface EventProcessor {
    void process(TransientEventData result);
}
