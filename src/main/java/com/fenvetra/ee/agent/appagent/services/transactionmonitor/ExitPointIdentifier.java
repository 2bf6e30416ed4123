package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

/**
 * The custom exit point that the calls of an instrumented method are reported as: its id and its type.
 */
public class ExitPointIdentifier {
    private final long id;
    private final String type;

    public ExitPointIdentifier(long id, String type) {
        this.id = id;
        this.type = type;
    }

    public long getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String toString() {
        // Type and id joined by a colon: type "JMS" and id 12 give "JMS:12", and a null type gives
        // "null:12".
        return type + ':' + id;
    }
}
