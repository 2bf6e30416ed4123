package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * What an exit call recorder logged of its transaction: the events and entries it was told of, by name. The empty
 * state logs nothing; a recorder takes its own state on its first log.
 */
public class TransactionState {
    /**
     * Disabled and backed by an empty map, so every log on it is ignored.
     */
    public static final TransactionState EMPTY = new TransactionState(false);

    private final boolean enabled;
    private final Map<String, String> properties;

    public TransactionState() {
        this(true);
    }

    private TransactionState(boolean enabled) {
        this.enabled = enabled;
        // A LinkedHashMap keeps first-insertion order. Logging an existing name again replaces its
        // value in place.
        this.properties = enabled ? new LinkedHashMap<String, String>() : Collections.<String, String>emptyMap();
    }

    public boolean isEnabled() {
        return enabled;
    }

    public synchronized Map<String, String> getProperties() {
        // Enabled states hand out a copy, so callers cannot change what was logged. The empty
        // state returns its own map.
        return enabled ? new LinkedHashMap<String, String>(properties) : properties;
    }

    public synchronized boolean logEvent(Object target, String name, String detail, Object[] args, Throwable thrown,
                                         Object value, int flags) {
        if (!enabled || name == null) {
            // Returns false, and records nothing, when the state is disabled or the name is null.
            return false;
        }
        // The detail is used first, then the throwable, then the value. With all three null, the
        // text "null" is stored.
        properties.put(name, detail != null ? detail : String.valueOf(thrown != null ? thrown : value));
        return true;
    }

    public synchronized void logEntry(String name, int count) {
        if (enabled && name != null) {
            // A count of 3 is stored as "3".
            properties.put(name, String.valueOf(count));
        }
    }
}
