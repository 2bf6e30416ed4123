package com.fenvetra.ee.agent.appagent.kernel.config.xml;

import com.fenvetra.ee.agent.appagent.kernel.JavaAgent;

/**
 * Keeps what the controller gave the node: its account key, and the node name it registered under.
 */
class NodeNameStore {

    private volatile String accountKey;

    NodeNameStore(AppAgentConfiguration channel) {
    }

    String getAccountKey() {
        return accountKey;
    }

    void setAccountKey(String accountKey) {
        this.accountKey = accountKey;
    }

    /**
     * Hands the registered node name to the agent, whose node directory and dynamic services follow it.
     */
    static void saveNodeName(String nodeName) {
        JavaAgent agent = JavaAgent.getInstance();
        // With no agent instance, the name is dropped rather than kept for later.
        if (agent != null) {
            agent.updateNodeName(nodeName);
        }
    }
}
