package com.fenvetra.ee.agent.commonservices;

import com.fenvetra.ee.controller.api.constants.EventType;
import com.fenvetra.ee.controller.api.constants.NotificationSeverity;
import com.fenvetra.ee.events.AgentEventData;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Sends an agent's warnings that go out once: the first notification of each key reaches the controller as an
 * agent event, later ones of the same key are dropped.
 */
public class Notifier {
    private final AgentServices services;
    /**
     * Keys are never removed, so each key notifies at most once while this Notifier lives. A null
     * key throws NullPointerException.
     */
    private final Set<String> notifiedKeys = ConcurrentHashMap.newKeySet();

    Notifier(AgentServices services) {
        this.services = services;
    }

    /**
     * Only a hint: notify checks again on its own.
     */
    public boolean canNotify(String key) {
        return !notifiedKeys.contains(key);
    }

    public void notify(String key, String message, Map<String, String> details) {
        // add returns false for a key already present, so only the first of racing callers
        // publishes.
        if (notifiedKeys.add(key)) {
            services.publish(new AgentEventData(System.currentTimeMillis(), NotificationSeverity.WARN,
                    EventType.AGENT_EVENT, details, message));
        }
    }
}
