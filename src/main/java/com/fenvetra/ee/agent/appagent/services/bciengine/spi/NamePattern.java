package com.fenvetra.ee.agent.appagent.services.bciengine.spi;

/**
 * A method pattern: its name, return type and parameter types.
 */
public class NamePattern extends InstrumentationRule {
    /**
     * Only forwards to the rule constructor; a pattern adds no state of its own.
     */
    public NamePattern(String methodName, String returnType, String[] parameterTypes) {
        super(methodName, returnType, parameterTypes);
    }
}
