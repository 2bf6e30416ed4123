/*
 * Starts one proxy node agent on the manager's scheduler, away from the request thread, and
 * registers it once it is running. Under the lock of the manager's running-agent map it does
 * nothing if the AgentId is already registered; otherwise it copies the manager's driver classpath
 * and class name onto the agent when both are set, then starts it with the manager's classpath,
 * runtime directory and base node name. The agent is always dropped from the shared
 * starting-agents map, so a later request can schedule a new start after a failure. Only a
 * successful start adds the agent to the running map and advances the manager's agent counter.
 */
package com.appdynamics.ee.agent.proxy.bootstrap.multiagent;

import com.fenvetra.ee.agent.appagent.services.multiagentmanager.AgentId;
import com.fenvetra.ee.util.javaspecific.JavaSpecificHook;

class AgentStartTask implements JavaSpecificHook {
    /**
     * The agent to start; set once by the constructor and read only by run.
     */
    ProxyNodeAgent agent;
    final ProxyMultiNodeManager manager;
    private static final String[] strings;

    // Decodes the string table one entry per state.
    static {
        String[] decodedStrings = new String[3];
        String[] target = decodedStrings;
        int index = 0;
        String encoded = "";
        int state = -1;
        while (true) {
            int currentState = state;
            char[] chars = encoded.toCharArray();
            for (int i = 0; i < chars.length; i++) {
                int key;
                // Each char is XORed with a key chosen by its index modulo 5, so the five keys
                // repeat every five chars; index 7, for example, uses the key for case 2.
                switch (i % 5) {
                    case 0:
                        key = 101;
                        break;
                    case 1:
                        key = 37;
                        break;
                    case 2:
                        key = 31;
                        break;
                    case 3:
                        key = 30;
                        break;
                    default:
                        key = 126;
                        break;
                }
                chars[i] = (char) (chars[i] ^ key);
            }
            String decoded = new String(chars).intern();
            // State starts at -1, so the default branch fills slot 0 and moves to state 0, which
            // fills slot 1, then state 1 fills slot 2 and publishes the array; all three slots are
            // set before any use.
            switch (currentState) {
                case 0:
                    target[index] = decoded;
                    target = decodedStrings;
                    index = 2;
                    encoded = "";
                    state = 1;
                    continue;
                case 1:
                    target[index] = decoded;
                    strings = decodedStrings;
                    break;
                default:
                    target[index] = decoded;
                    target = decodedStrings;
                    index = 1;
                    encoded = "";
                    state = 0;
                    continue;
            }
            break;
        }
    }

    AgentStartTask(ProxyMultiNodeManager manager, ProxyNodeAgent agent) {
        this.manager = manager;
        this.agent = agent;
    }

    @Override
    public void run() {
        // Locking the same map object that startProxy locks makes this check-then-put atomic
        // against a request thread checking the same AgentId.
        synchronized (ProxyMultiNodeManager.agentsOf(this.manager)) {
            AgentId agentId = this.agent.getAgentId();
            if (!ProxyMultiNodeManager.agentsOf(this.manager).containsKey(agentId)) {
                // Both driver settings must be present; if either is null, the agent keeps
                // whatever classpath URLs and class name it already had.
                if (ProxyMultiNodeManager.appDriverClassPathOf(this.manager) != null && ProxyMultiNodeManager.driverClassNameOf(this.manager) != null) {
                    this.agent.setClasspathUrls(ProxyMultiNodeManager.appDriverClassPathOf(this.manager));
                    this.agent.setAgentClassName(ProxyMultiNodeManager.driverClassNameOf(this.manager));
                }
                try {
                    this.agent.startAgent(ProxyMultiNodeManager.classPathOf(this.manager), ProxyMultiNodeManager.agentRuntimeDirOf(this.manager), ProxyMultiNodeManager.baseNodeNameOf(this.manager));
                }
                catch (Exception e) {
                    ProxyMultiNodeManager.logger.error(strings[2], e);
                    // Returning leaves the agent out of the running map, but the finally below
                    // still runs first and clears its starting entry.
                    return;
                }
                finally {
                    ProxyMultiNodeManager.mapOfStartingAgents.remove(agentId);
                }
                // Reached only when startAgent returned normally, so the running map holds only
                // started agents.
                ProxyMultiNodeManager.agentsOf(this.manager).put(agentId, this.agent);
                ProxyMultiNodeManager.logger.info(strings[0] + agentId.toString() + strings[1]);
                // Advancing the counter here means every agent built before this point reused the
                // same instance number.
                ProxyMultiNodeManager.incrementNextAgentNum(this.manager);
            }
        }
    }
}
