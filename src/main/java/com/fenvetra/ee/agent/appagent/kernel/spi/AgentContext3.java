package com.fenvetra.ee.agent.appagent.kernel.spi;

import com.fenvetra.ee.agent.appagent.kernel.AgentRuntime;
import com.fenvetra.ee.agent.appagent.kernel.JavaAgent;

import java.util.Map;

/**
 * The kernel's services, together with the runtime and the services listed by name.
 */
public interface AgentContext3 extends AgentServiceContext {

    AgentRuntime getRuntime();

    Map<String, LifeCycleComponent> getServiceMap();

    /**
     * The agent whose service manager runs the application's services.
     */
    JavaAgent getApplicationServices();
}
