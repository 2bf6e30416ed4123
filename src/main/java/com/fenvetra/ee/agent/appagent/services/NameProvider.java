package com.fenvetra.ee.agent.appagent.services;

/**
 * Gives the context source that a thread's transactions report through.
 */
public interface NameProvider {

    /**
     * Makes a context source for the given span context.
     */
    ContextSource createSpanContext(SpanContext spanContext);

    String getName();
}
