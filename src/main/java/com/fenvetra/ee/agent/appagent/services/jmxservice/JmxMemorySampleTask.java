/*
 * Fast scheduler task that forwards each tick to the memory monitor's sampleMemory while heap
 * sampling is active.
 */
package com.fenvetra.ee.agent.appagent.services.jmxservice;

import com.fenvetra.ee.util.javaspecific.JavaSpecificHook;

class JmxMemorySampleTask implements JavaSpecificHook {
    final JmxMemoryMonitor owner;
    JmxMemorySampleTask(JmxMemoryMonitor owner) {
        this.owner = owner;
    }
    public void run() {
        owner.sampleMemory();
    }
}
