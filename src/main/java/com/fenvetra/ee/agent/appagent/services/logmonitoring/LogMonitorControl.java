package com.fenvetra.ee.agent.appagent.services.logmonitoring;

/**
 * Controls the monitoring of a logger's method: the method that the log monitor overrides.
 */
public interface LogMonitorControl {
}
