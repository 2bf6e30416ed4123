/*
 * Switches that BaseMethodInterceptorDelegatorBoot pushes to each registered delegator, with a
 * disabled-state query and a logger setter.
 */
package com.fenvetra.ee.agent.appagent.entrypoint.bciengine;

public interface IBaseMethodInterceptorDelegator {
    void disable();

    void enable();

    void setAgentDisabled(boolean agentDisabled);

    boolean isDisabled();

    void setUsePrivilegedAction(boolean usePrivilegedAction);

    void setLogger(IAgentBootLogger logger);
}
