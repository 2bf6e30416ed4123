package com.fenvetra.ee.agent.appagent.services.bciengine.spi;

/**
 * A point of the code that the engine reports to a handler when it loads: a rule that selects it and the handler.
 */
public class InstrumentationPoint {
    private final MatchedRule rule;
    /**
     * Untyped; whoever handles the point decides what the handler is.
     */
    private final Object handler;

    public InstrumentationPoint(MatchedRule rule, Object handler) {
        this.rule = rule;
        this.handler = handler;
    }

    public MatchedRule getRule() {
        return rule;
    }

    public Object getHandler() {
        return handler;
    }

    public boolean matches(ClassRequest request, String methodName, String descriptor) {
        // Only the rule decides; the handler plays no part in matching, and a null rule throws
        // here.
        return rule.matches(request, methodName, descriptor);
    }

    public String toString() {
        return rule + " -> " + handler;
    }
}
