package com.fenvetra.ee.agent.appagent.services.bciengine;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.BaseMethodInterceptorDelegatorBoot;
import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.FastInterceptorClassRegistryBoot;
import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.InterceptorClassRegistryBoot;
import com.fenvetra.ee.agent.appagent.kernel.AgentRuntime;
import com.fenvetra.ee.agent.appagent.kernel.spi.AgentKernel;
import com.fenvetra.ee.agent.appagent.kernel.spi.data.ConfigData;

/**
 * Readies the boot side of the engine before it starts: the interceptor registries that instrumented code calls
 * into are loaded, and the delegators are told whether the agent runs.
 */
public final class EngineStartup {
    private EngineStartup() {
    }

    public static void configure(AgentKernel kernel, ConfigData config) {
        // Called for loading the registries before instrumented code calls them; the returned
        // implementations are not used here.
        InterceptorClassRegistryBoot.getRegisteredImplementation();
        FastInterceptorClassRegistryBoot.getRegisteredImplementation();
        // Delegators are disabled exactly when instrumentation is turned off at runtime.
        BaseMethodInterceptorDelegatorBoot.setAgentDisabled(!AgentRuntime.getInstance().isInstrumentationEnabled());
    }
}
