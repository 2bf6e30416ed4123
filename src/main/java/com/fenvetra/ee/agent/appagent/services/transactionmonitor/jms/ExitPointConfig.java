package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jms;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.jms.MessageDestinationType;

/**
 * The JMS destination that a message is sent to or received from: its type, the name it is reported under and
 * the destination's own name. NONE stands for no destination.
 */
public class ExitPointConfig {
    public static final ExitPointConfig NONE = new ExitPointConfig();
    public static int loopGuard;
    public static int flowControl;

    /**
     * Starts as UNKNOWN; withDestination stores whatever type it is given, null included.
     */
    private MessageDestinationType type = MessageDestinationType.UNKNOWN;
    private String name;
    private String details;

    public ExitPointConfig withDestination(MessageDestinationType type, String name, String details) {
        // NONE itself is never changed: a call on it returns a new instance, so callers must use
        // the return value.
        if (this == NONE) {
            return new ExitPointConfig().withDestination(type, name, details);
        }
        this.type = type;
        this.name = name;
        this.details = details;
        return this;
    }

    public MessageDestinationType getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getDetails() {
        return details;
    }

    @Override
    public String toString() {
        // For example "QUEUE:orders".
        return type + ":" + name;
    }
}
