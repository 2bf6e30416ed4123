package com.fenvetra.ee.agent.appagent.services.jmxservice;

/**
 * What the JMX service tells other services about the JVM.
 */
public interface JmxMonitorService {
    /**
     * The number of classes loaded at the moment of the call.
     */
    int getLoadedClassCount();
}
