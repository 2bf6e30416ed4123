/*
 * Extends IKernel with start-up inputs: instrumentation, the agent argument string and an inline
 * communicator. It also adds start, which can fail with KernelStartException.
 */
package com.fenvetra.ee.agent.appagent.kernel.spi;

import com.appdynamics.apm.appagent.api.debug.IAgentCommunicator;

import java.lang.instrument.Instrumentation;

public interface IAgentKernel extends IKernel {

    public void start() throws KernelStartException;

    public void setInstrumentation(Instrumentation instrumentation);

    public void setAgentArgs(String agentArgs);

    public String getAgentRuntimeDir();

    public String getNodeDirName();

    /**
     * The setter and the getter below hold the same inline communicator.
     */
    public void setInlineAgentCommunicator(IAgentCommunicator communicator);

    public IAgentCommunicator getInlineAgentCommunicator();
}
