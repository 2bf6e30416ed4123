package com.fenvetra.ee.agent.appagent.services.bciengine.spi;

/**
 * The configuration that a service hands on with its interceptor bindings.
 */
public interface AgentModule {
}
