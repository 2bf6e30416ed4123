/*
 * A hook that reapplies the bindings of the interceptor registry of an AgentConfigLoader, but only
 * once the loader has started.
 */
package com.fenvetra.ee.agent.appagent.services;

import com.fenvetra.ee.agent.appagent.services.bciengine.InstrumentationException;
import com.fenvetra.ee.util.javaspecific.JavaSpecificHook;

/**
 * Applies the loader's bindings again, for the classes loaded since.
 */
class PeriodicReloadTask implements JavaSpecificHook {
    private final AgentConfigLoader loader;

    PeriodicReloadTask(AgentConfigLoader loader, NameProviderAccess access) {
        this.loader = loader;
    }

    public void run() {
        // Before the loader has started, each run returns without doing anything.
        if (!AgentConfigLoader.isStarted()) {
            return;
        }
        try {
            AgentConfigLoader.getRegistry(loader).applyBindings();
        } catch (InstrumentationException e) {
            // Instrumentation failures are logged under this task's simple class name; exceptions
            // of any other type propagate out of run.
            e.log(AgentConfigLoader.logger, getClass().getSimpleName());
        }
    }
}
