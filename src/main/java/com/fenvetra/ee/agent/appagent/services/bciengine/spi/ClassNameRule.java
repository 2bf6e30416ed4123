/*
 * Wraps a StringMatch on class names with value semantics, so equal rules collapse into one entry
 * in a set.
 */
package com.fenvetra.ee.agent.appagent.services.bciengine.spi;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;

/**
 * A class name (as a string match) that the engine is to consider for instrumentation.
 */
public class ClassNameRule {
    private final StringMatch match;

    public ClassNameRule(StringMatch match) {
        this.match = match;
    }

    public StringMatch getMatch() {
        return match;
    }

    public boolean matches(String className) {
        // The name may be slashed or dotted; it is made dotted before matching.
        return match.matchString(className.replace('/', '.'));
    }

    public boolean equals(Object o) {
        // Equality and hash come from the match alone, delegating to StringMatch.
        return o instanceof ClassNameRule && match.equals(((ClassNameRule) o).match);
    }

    public int hashCode() {
        return match.hashCode();
    }

    public String toString() {
        return String.valueOf(match);
    }
}
