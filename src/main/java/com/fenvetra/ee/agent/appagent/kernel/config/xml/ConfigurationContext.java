/*
 * Holds the channel's state object and its registration flags; refresh hands control to the
 * current state's activate, which may swap the state through setState. Every mutable field is
 * volatile, so other threads see the latest assignment without locks. Once the kernel has supplied
 * a KernelContext, the full-registration flag and the reregister ticket come from it, and changes
 * to the registration flag are forwarded to it as well.
 */
package com.fenvetra.ee.agent.appagent.kernel.config.xml;

import com.fenvetra.ee.agent.appagent.kernel.AgentKernelLoader;
import com.fenvetra.ee.agent.appagent.kernel.AgentRuntime;
import com.fenvetra.ee.agent.appagent.kernel.spi.AgentState;
import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigurationContext;
import com.fenvetra.ee.agent.appagent.kernel.spi.KernelContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorService;
import com.fenvetra.ee.agent.commonservices.AgentServices;
import com.fenvetra.ee.controller.api.constants.AgentType;
import com.fenvetra.ee.controller.api.dto.ReregisterNodeTicket;
import com.fenvetra.ee.events.AgentEventData;

/**
 * The registration state of an {@link AppAgentConfiguration}: its current {@link AgentState}, whether the node
 * must register (again), and the kernel's own registration context where the kernel gave one.
 */
class ConfigurationContext implements IConfigurationContext {

    private final AppAgentConfiguration channel;
    /**
     * Starting unregistered keeps isRegistered false until a state transition replaces this
     * object.
     */
    private volatile AgentState state = new UnregisteredState();
    private volatile KernelContext kernelContext;
    private volatile boolean registrationNeeded = true;
    private volatile boolean fullRegistration = true;

    ConfigurationContext(AppAgentConfiguration channel) {
        this.channel = channel;
    }

    AppAgentConfiguration getParentChannel() {
        return channel;
    }

    AgentState getState() {
        return state;
    }

    void setState(AgentState state) {
        this.state = state;
        // The kernel hears of the new state only while the agent is enabled; the field is updated
        // either way.
        if (channel.isAgentEnabled()) {
            AgentKernelLoader.getKernel().reportAgentStatus(state, AppAgentConfiguration.log);
        }
    }

    /**
     * Takes the channel one step on from its current state.
     */
    void refresh() {
        state.activate(this);
    }

    boolean isRegistered() {
        // Any state other than UnregisteredState, such as RegisteredState or InitializedState,
        // counts as registered.
        return !(state instanceof UnregisteredState);
    }

    boolean isMachineAgentMode() {
        return AgentRuntime.getInstance().getAgentType() == AgentType.MACHINE_AGENT;
    }

    boolean isRegistrationNeeded() {
        return registrationNeeded;
    }

    /**
     * A changed component name is registered anew.
     */
    void setComponentNameChanged(boolean changed) {
        if (changed) {
            registrationNeeded = true;
        }
    }

    void setKernelContext(KernelContext kernelContext) {
        this.kernelContext = kernelContext;
    }

    void sendEvent(AgentEventData event) {
        AgentServices service = TransactionMonitorService.getInstance().getAgentServices();
        if (service != null) {
            service.publish(event);
        }
    }

    public ReregisterNodeTicket getReregisterNodeTicket() {
        // The field is read once into a local, so a concurrent setKernelContext cannot change it
        // between the null check and the call.
        KernelContext kernel = kernelContext;
        return kernel == null ? null : kernel.getReregisterNodeTicket();
    }

    /**
     * The first registration, or one that the kernel asks for, sends the node's whole environment.
     */
    public boolean isFullRegistration() {
        KernelContext kernel = kernelContext;
        return kernel == null ? fullRegistration : kernel.isFullRegistration();
    }

    public void setRegistrationNeeded(boolean registrationNeeded) {
        this.registrationNeeded = registrationNeeded;
        // Clearing the need also ends full registration for good: after one success
        // isFullRegistration returns false, unless a kernel context decides otherwise, and setting
        // the need back to true leaves the flag false.
        if (!registrationNeeded) {
            fullRegistration = false;
        }
        KernelContext kernel = kernelContext;
        if (kernel != null) {
            kernel.setRegistrationNeeded(registrationNeeded);
        }
    }
}
