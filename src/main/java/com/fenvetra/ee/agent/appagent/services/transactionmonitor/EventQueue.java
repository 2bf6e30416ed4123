package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

/**
 * A queue of events that one side offers and another polls.
 */
public interface EventQueue<T> {

    boolean offer(T event);

    T poll();
}
