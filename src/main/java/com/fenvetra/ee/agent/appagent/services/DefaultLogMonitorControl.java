/*
 * A value holder that keeps the logger, the method name, its signature and the logger class name
 * of one log monitor control.
 */
package com.fenvetra.ee.agent.appagent.services;

import com.fenvetra.ee.agent.appagent.services.logmonitoring.LogMonitorControl;
import com.fenvetra.ee.util.logging.AgentLogger;

/**
 * The log monitor control of a logger class's method, as the retransformation service makes it.
 */
class DefaultLogMonitorControl implements LogMonitorControl {
    private final AgentLogger logger;
    private final String methodToOverride;
    private final String methodSignature;
    private final String className;

    DefaultLogMonitorControl(AgentLogger logger, String methodToOverride, String methodSignature, String s,
                             String className, String s2) {
        // Only these four arguments are stored; the constructor takes the class name as its fifth
        // argument.
        this.logger = logger;
        this.methodToOverride = methodToOverride;
        this.methodSignature = methodSignature;
        this.className = className;
    }
}
