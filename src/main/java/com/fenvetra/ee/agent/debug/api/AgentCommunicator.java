package com.fenvetra.ee.agent.debug.api;

import com.appdynamics.apm.appagent.api.debug.IAgentCommunicator;

/**
 * The communicator that the kernel creates for an inline agent debugger.
 */
public class AgentCommunicator implements IAgentCommunicator {
}
