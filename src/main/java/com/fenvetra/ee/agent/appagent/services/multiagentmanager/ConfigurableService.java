package com.fenvetra.ee.agent.appagent.services.multiagentmanager;

/**
 * A service that can also be configured from a plain map of settings.
 */
public interface ConfigurableService {
}
