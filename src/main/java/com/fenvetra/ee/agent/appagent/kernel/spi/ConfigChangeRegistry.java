package com.fenvetra.ee.agent.appagent.kernel.spi;

/**
 * Where a {@link ConfigChangeListener} is added, to take part in each configuration request to the controller.
 */
public interface ConfigChangeRegistry {

    public void addListener(ConfigChangeListener listener);
}
