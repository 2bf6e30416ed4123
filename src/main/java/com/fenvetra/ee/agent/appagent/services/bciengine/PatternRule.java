package com.fenvetra.ee.agent.appagent.services.bciengine;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.pojo.POJOMatchType;

/**
 * A well-known type (by its name) and how the classes that stand for it are matched: as its implementations, its
 * sub classes, or the classes annotated with it.
 */
public class PatternRule {
    /**
     * Kept as given, with no dot or slash conversion.
     */
    private final String typeName;
    private final POJOMatchType matchType;

    public PatternRule(String typeName, POJOMatchType matchType) {
        this.typeName = typeName;
        this.matchType = matchType;
    }

    public String getTypeName() {
        return typeName;
    }

    public POJOMatchType getMatchType() {
        return matchType;
    }

    /**
     * For example "IMPLEMENTS_INTERFACE a.b.C".
     */
    public String toString() {
        return matchType + " " + typeName;
    }
}
