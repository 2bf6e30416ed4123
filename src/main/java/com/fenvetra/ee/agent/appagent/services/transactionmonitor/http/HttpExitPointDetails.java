package com.fenvetra.ee.agent.appagent.services.transactionmonitor.http;

/**
 * How the HTTP backend of a URL rule is named: its display name and identifier, and whether the identifier
 * alone identifies it.
 */
public class HttpExitPointDetails {
    /**
     * All three are fixed at construction, so one instance can be shared between calls.
     */
    private final String displayName;
    private final String identifier;
    private final boolean identifierOnly;

    public HttpExitPointDetails(String displayName, String identifier, boolean identifierOnly) {
        this.displayName = displayName;
        this.identifier = identifier;
        this.identifierOnly = identifierOnly;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getIdentifier() {
        return identifier;
    }

    public boolean isIdentifierOnly() {
        return identifierOnly;
    }
}
