package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

/**
 * An interceptor that a transaction context runs its calls through: the transaction interceptors, and the context
 * filter that the correlating monitor adds to the contexts it starts.
 */
public interface BciInterceptor {
}
