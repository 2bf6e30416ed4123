/*
 * Copies a rule's method name, return type and parameter types into a new NamePattern.
 */
package com.fenvetra.ee.agent.appagent.services.bciengine.spi;

public final class NamePatternFactory {
    private NamePatternFactory() {
    }

    public static NamePattern create(InstrumentationRule rule) {
        return new NamePattern(rule.getMethodName(), rule.getReturnType(), rule.getParameterTypes());
    }
}
