package com.fenvetra.ee.agent.appagent.services;

/**
 * Records what a thread does: the changes of its state and its stack.
 */
public interface ThreadEventRecorder {

    /**
     * Called with the state before and after a change.
     */
    void recordTransition(Thread.State from, Thread.State to);

    void recordThread(Thread thread);
}
