package com.fenvetra.ee.agent.commonservices;

/**
 * A channel that exchanges transient events with the controller on a schedule.
 */
public interface EventChannel {
    /**
     * In TransientEventExchange, a second start schedules nothing new, and stop lets a running
     * exchange finish.
     */
    void start();

    void stop();
}
