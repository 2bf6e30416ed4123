package com.fenvetra.ee.agent.appagent.services;

import com.fenvetra.ee.util.javaspecific.JavaSpecificHook;

/**
 * Loads the loader's configuration file once and applies the bindings that it names.
 */
class InitialLoadTask implements JavaSpecificHook {
    private final AgentConfigLoader loader;

    InitialLoadTask(AgentConfigLoader loader, NameProviderAccess access) {
        this.loader = loader;
    }

    public void run() {
        try {
            // If loading throws, the bindings are not applied. Any exception from either step is
            // logged, not thrown.
            loader.loadConfiguration();
            AgentConfigLoader.getRegistry(loader).applyBindings();
        } catch (Exception e) {
            AgentConfigLoader.logger.error(e.toString(), e);
        }
    }
}
