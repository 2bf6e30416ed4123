package com.fenvetra.ee.agent.appagent.services.jmxservice;

/**
 * The JMX settings that the instrumentation engine's configuration carries: a number and a switch.
 */
public class JmxConfig {
    /**
     * One shared instance; its fields are volatile, so updates are seen across threads.
     */
    private static final JmxConfig instance = new JmxConfig();

    private volatile long primaryValue;
    private volatile boolean secondaryValue;

    public static JmxConfig getInstance() {
        return instance;
    }

    public long getPrimaryValue() {
        return primaryValue;
    }

    public boolean getSecondaryValue() {
        return secondaryValue;
    }

    /**
     * The overloads differ by argument type: a long sets the number, a boolean the switch.
     */
    public void set(long primaryValue) {
        this.primaryValue = primaryValue;
    }

    public void set(boolean secondaryValue) {
        this.secondaryValue = secondaryValue;
    }
}
