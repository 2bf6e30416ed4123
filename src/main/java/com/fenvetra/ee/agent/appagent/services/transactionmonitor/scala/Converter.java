package com.fenvetra.ee.agent.appagent.services.transactionmonitor.scala;

/**
 * Turns an element of a Scala collection into the value the agent keeps.
 */
public interface Converter<F, T> {
    /**
     * The caller handles any exception, for example from a reflective call.
     */
    T convert(F from) throws Exception;
}
