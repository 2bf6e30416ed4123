package com.fenvetra.ee.agent.appagent.kernel;

import com.fenvetra.ee.controller.api.constants.AgentType;

/**
 * Maps each agent type to the case of {@link AgentKernelLoader}'s switch that loads its kernel; 0 loads the default.
 */
class KernelTypeIndex {

    /**
     * Indexed by AgentType ordinal. Any type not listed below, including one added to AgentType
     * later, keeps 0 and loads the default kernel.
     */
    static final int[] agentTypeOrdinals = new int[AgentType.values().length];

    static {
        agentTypeOrdinals[AgentType.DOT_NET_APP_AGENT.ordinal()] = 1;
        agentTypeOrdinals[AgentType.DOT_NET_MACHINE_AGENT.ordinal()] = 2;
        agentTypeOrdinals[AgentType.PHP_APP_AGENT.ordinal()] = 3;
        agentTypeOrdinals[AgentType.PHP_MACHINE_AGENT.ordinal()] = 4;
        agentTypeOrdinals[AgentType.NODEJS_APP_AGENT.ordinal()] = 5;
        agentTypeOrdinals[AgentType.PYTHON_APP_AGENT.ordinal()] = 6;
        agentTypeOrdinals[AgentType.NODEJS_MACHINE_AGENT.ordinal()] = 7;
    }
}
