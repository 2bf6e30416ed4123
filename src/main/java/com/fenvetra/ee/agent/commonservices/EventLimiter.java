package com.fenvetra.ee.agent.commonservices;

import com.fenvetra.ee.controller.api.constants.EventType;
import com.fenvetra.ee.controller.api.constants.NotificationSeverity;
import com.fenvetra.ee.events.AgentEventData;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps an agent from reporting the same kind of event more than once in a given time.
 */
public class EventLimiter {
    private final AgentServices services;
    /**
     * Concurrent, because report and shouldReport may run on different threads.
     */
    private final Map<EventType, Long> lastReported = new ConcurrentHashMap<EventType, Long>();

    EventLimiter(AgentServices services) {
        this.services = services;
    }

    /**
     * Whether no event of this type was reported within the last timeout milliseconds.
     */
    public boolean shouldReport(EventType type, long timeoutMillis) {
        Long last = lastReported.get(type);
        // Uses the local clock. A timeout of 0 always allows a report.
        return last == null || System.currentTimeMillis() - last.longValue() >= timeoutMillis;
    }

    /**
     * Does not check shouldReport itself. Callers check first, and two callers can both pass the
     * check before either reports.
     */
    public void report(EventType type, String summary) {
        long now = System.currentTimeMillis();
        lastReported.put(type, Long.valueOf(now));
        services.publish(new AgentEventData(now, NotificationSeverity.WARN, type, null, summary));
    }
}
