package com.appdynamics.apm.appagent.api.debug;

/**
 * The communicator that an inline agent debugger is handed by the kernel.
 */
public interface IAgentCommunicator {
}
