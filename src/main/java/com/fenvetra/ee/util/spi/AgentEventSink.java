package com.fenvetra.ee.util.spi;

import com.fenvetra.ee.util.javaspecific.JavaSpecificHook;

/**
 * A scheduler on a pool of its own threads.
 */
public interface AgentEventSink extends Scheduler {

    /**
     * Takes the task off the queue if it waits there; returns whether it did.
     */
    boolean unschedule(JavaSpecificHook task);
}
