package com.appdynamics.ee.agent.proxy;

import appdynamics.pb.PHPAgentProtobufs$ConfigRequest;

import com.fenvetra.ee.agent.appagent.kernel.spi.AgentState;

/**
 * The agents' configuration as the proxy keeps it: the answer to their config requests, and what the kernel
 * changes in it.
 */
public interface AgentConfigProvider {
    /**
     * Returns the response already encoded, ready to send.
     */
    byte[] buildConfigResponse(PHPAgentProtobufs$ConfigRequest request);

    void updateAgentIdentity(long agentId, long tierId, String appId);

    void updateAgentState(AgentState state);

    void resetConfig();

    void disableAgent();
}
