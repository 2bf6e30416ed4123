package com.fenvetra.ee.agent.appagent.services.logmonitoring.guidmonitor;

/**
 * The configuration of the GUID tracker that the log monitor calls.
 */
public interface GuidConfig {
}
