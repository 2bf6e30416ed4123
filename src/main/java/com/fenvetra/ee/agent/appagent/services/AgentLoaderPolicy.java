package com.fenvetra.ee.agent.appagent.services;

/**
 * Whether the classes that the agent's own class loader loads may be instrumented.
 */
public class AgentLoaderPolicy {

    /**
     * @return false: the agent never instruments its own classes
     */
    public static boolean allowsTransformation() {
        return false;
    }
}
