package com.fenvetra.ee.agent.appagent.services.objectmonitor.memory;

/**
 * The context in which the current thread applies a memory configuration, if any.
 */
public class ConfigContext {
    /**
     * Each thread has its own value, which is null while the thread applies no configuration.
     */
    public static final ThreadLocal<ConfigContext> current = new ThreadLocal<ConfigContext>();
}
