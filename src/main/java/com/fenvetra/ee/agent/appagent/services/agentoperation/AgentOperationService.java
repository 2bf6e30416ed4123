package com.fenvetra.ee.agent.appagent.services.agentoperation;

import com.fenvetra.ee.agent.appagent.kernel.spi.LifeCycleComponent;

/**
 * The agent operation (runbook) service that the kernel loads: the kernel disables and enables it with the agent.
 */
public interface AgentOperationService extends LifeCycleComponent {
}
