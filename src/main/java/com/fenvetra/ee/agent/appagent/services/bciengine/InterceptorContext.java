package com.fenvetra.ee.agent.appagent.services.bciengine;

/**
 * The kind of the context objects that a rule interceptor is bound with.
 */
public interface InterceptorContext {
}
