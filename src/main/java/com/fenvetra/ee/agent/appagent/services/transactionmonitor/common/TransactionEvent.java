package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import java.util.Map;

/**
 * An event of a transaction, as a service endpoint sends it to its backend: the transaction, the name and display
 * name of the event, and its properties.
 */
public class TransactionEvent {
    private final String transactionId;
    private final String name;
    private final String displayName;
    /**
     * Holds the caller's map itself, not a copy, so changes made to it after construction show
     * through getProperties.
     */
    private final Map<String, String> properties;

    /**
     * No argument is checked, so any field may be null.
     */
    public TransactionEvent(String transactionId, String name, String displayName, Map<String, String> properties) {
        this.transactionId = transactionId;
        this.name = name;
        this.displayName = displayName;
        this.properties = properties;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public String getName() {
        return name;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Map<String, String> getProperties() {
        return properties;
    }
}
