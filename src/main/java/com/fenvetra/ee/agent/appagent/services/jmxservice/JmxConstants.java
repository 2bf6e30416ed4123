package com.fenvetra.ee.agent.appagent.services.jmxservice;

/**
 * The JMX service's settings: its timings and limits, and those that its configuration sets.
 */
public class JmxConstants {
    public static final String serviceName = "JMXService";
    /**
     * The fixed interval of the service's JMX rule poll task.
     */
    public static final int POLL_INTERVAL_SECONDS = 10;
    public static final int ERROR_THRESHOLD = 10;
    public static final int MBEAN_REGISTRATION_DELAY_SECONDS = 120;
    public static final long REFRESH_DELAY_SECONDS = 300L;

    /**
     * These can change at runtime, unlike the constants above; volatile, so readers on other
     * threads see updates.
     */
    public static volatile int pollIntervalSeconds = 120;
    public static volatile int retryCount = 2;
    public static volatile boolean verboseLogging;
    public static volatile boolean queryDisabled;
}
