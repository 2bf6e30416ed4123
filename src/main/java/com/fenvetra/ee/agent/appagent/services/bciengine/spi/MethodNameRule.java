package com.fenvetra.ee.agent.appagent.services.bciengine.spi;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;

/**
 * A method name (as a string match) that the engine is to consider for instrumentation.
 */
public class MethodNameRule {
    private final StringMatch match;

    public MethodNameRule(StringMatch match) {
        this.match = match;
    }

    public StringMatch getMatch() {
        return match;
    }

    /**
     * Matching is left entirely to the string match.
     */
    public boolean matches(String methodName) {
        return match.matchString(methodName);
    }

    public String toString() {
        // String.valueOf prints null for a null match instead of throwing.
        return String.valueOf(match);
    }
}
