package com.fenvetra.ee.agent.appagent.services.bciengine.spi;

/**
 * A method by name, and optionally by return type and parameter types (Java names).
 */
public class InstrumentationRule extends ClassMatcher {
    public InstrumentationRule(String methodName, String[] parameterTypes) {
        // Passes no return type, so the rule matches by method name and parameter types only.
        this(methodName, null, parameterTypes);
    }

    public InstrumentationRule(String methodName, String returnType) {
        super(methodName, returnType);
    }

    public InstrumentationRule(String methodName, String returnType, String[] parameterTypes) {
        super(methodName, returnType, parameterTypes);
    }
}
