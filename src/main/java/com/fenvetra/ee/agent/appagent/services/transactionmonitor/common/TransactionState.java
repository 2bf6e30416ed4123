package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The events that a transaction's exit call recorder logged: each event's detail by name, and how many entries of
 * each name were counted. EMPTY stands for a recorder that logged nothing yet.
 */
public class TransactionState {
    public static final TransactionState EMPTY = new TransactionState(false);

    private final boolean enabled;
    private final Map<String, String> properties;

    public TransactionState() {
        this(true);
    }

    private TransactionState(boolean enabled) {
        this.enabled = enabled;
        this.properties = enabled ? new LinkedHashMap<String, String>() : Collections.<String, String>emptyMap();
    }

    public boolean isEnabled() {
        return enabled;
    }

    public synchronized Map<String, String> getProperties() {
        return enabled ? new LinkedHashMap<String, String>(properties) : properties;
    }

    /**
     * Logs an event under its name, with its detail (or what the call returned or threw when no detail is given).
     *
     * @return whether the event was logged
     */
    public synchronized boolean logEvent(Object target, String name, String detail, Object[] args, Throwable throwable,
                                         Object value, int flags) {
        if (!enabled || name == null) {
            return false;
        }
        final Object logged = detail != null ? detail : throwable != null ? throwable : value;
        properties.put(name, String.valueOf(logged));
        return true;
    }

    public synchronized void logEntry(String name, int count) {
        if (enabled && name != null) {
            final String previous = properties.get(name);
            int total = count;
            if (previous != null) {
                try {
                    total += Integer.parseInt(previous);
                } catch (NumberFormatException e) {
                    total = count;
                }
            }
            properties.put(name, String.valueOf(total));
        }
    }
}
