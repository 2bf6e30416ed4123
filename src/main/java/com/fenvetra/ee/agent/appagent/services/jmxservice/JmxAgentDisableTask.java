/*
 * Small scheduler task that, when the one-shot timer set by the memory monitor fires, calls back
 * into it to disable the agent.
 */
package com.fenvetra.ee.agent.appagent.services.jmxservice;

import com.fenvetra.ee.util.javaspecific.JavaSpecificHook;

class JmxAgentDisableTask implements JavaSpecificHook {
    final JmxMemoryMonitor owner;

    JmxAgentDisableTask(JmxMemoryMonitor owner) {
        this.owner = owner;
    }

    public void run() {
        this.owner.disableAgent();
    }
}
