package com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.servlet;

import java.util.Set;

/**
 * Takes the service events that it subscribes to in the engine's event registry.
 */
public interface ServletListener {
    void onServiceEvent(String eventType, Set<String> eventArgs);
}
