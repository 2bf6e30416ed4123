package com.fenvetra.ee.agent.commonservices.config;

/**
 * Told when the agent's connection to the controller comes up or goes down.
 */
public interface IConnectivityEventListener {
    enum Event {
        CONNECTED,
        DISCONNECTED
    }

    void onEvent(Event event);
}
