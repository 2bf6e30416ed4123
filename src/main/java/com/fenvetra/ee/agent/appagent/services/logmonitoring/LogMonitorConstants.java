package com.fenvetra.ee.agent.appagent.services.logmonitoring;

/**
 * The constants of the log monitor's interceptors.
 */
public interface LogMonitorConstants {
}
