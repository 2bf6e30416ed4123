package com.fenvetra.ee.agent.appagent.kernel;

import com.fenvetra.ee.agent.appagent.kernel.spi.AgentContext;
import com.fenvetra.ee.agent.appagent.kernel.spi.AgentContext2;
import com.fenvetra.ee.agent.appagent.kernel.spi.AgentEventContext;
import com.fenvetra.ee.agent.appagent.kernel.spi.AgentKernel;
import com.fenvetra.ee.agent.appagent.kernel.spi.IAgentKernel;
import com.fenvetra.ee.agent.appagent.kernel.spi.IKernel;
import com.fenvetra.ee.agent.appagent.kernel.spi.LifeCycleComponent;
import com.fenvetra.ee.agent.appagent.kernel.spi.ServiceLocator;
import com.fenvetra.ee.agent.configuration.AgentConfigFacade;
import com.fenvetra.ee.util.spi.Scheduler;

import java.lang.instrument.Instrumentation;

public class AgentKernelImpl implements AgentKernel {
    private final ServiceLocator serviceLocator;
    private final Instrumentation instrumentation;
    private final IAgentKernel agentKernel;
    private AgentContext listener;
    private AgentContext2 eventSink;
    private final Scheduler configuration;

    public AgentKernelImpl(ServiceLocator serviceLocator, Instrumentation instrumentation, IAgentKernel agentKernel) {
        this.serviceLocator = serviceLocator;
        this.instrumentation = instrumentation;
        this.agentKernel = agentKernel;
        this.configuration = AgentConfigFacade.getExecutor();
    }

    public Instrumentation getInstrumentation() {
        return instrumentation;
    }

    public LifeCycleComponent findService(Class klass) {
        return serviceLocator.findByType(klass);
    }

    public String getInstallDir() {
        return agentKernel.getInstallDir();
    }

    public String getAgentRuntimeDir() {
        return agentKernel.getAgentRuntimeDir();
    }

    public String getNodeDirectory() {
        return agentKernel.getNodeDirName();
    }

    public IKernel getKernel() {
        return agentKernel;
    }

    public AgentContext getListener() {
        return listener;
    }

    public void setListener(AgentContext listener) {
        this.listener = listener;
    }

    public void setEventSink(AgentContext2 observer) {
        this.eventSink = observer;
    }

    public AgentEventContext getEventSink() {
        return this.eventSink;
    }

    public AgentContext2 getCommonServices() {
        return this.eventSink;
    }

    public Scheduler getConfiguration() {
        return configuration;
    }
}
