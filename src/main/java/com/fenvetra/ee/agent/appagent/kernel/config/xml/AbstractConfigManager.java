package com.fenvetra.ee.agent.appagent.kernel.config.xml;

import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigManager;

/**
 * Base of the agent's configuration managers.
 */
public abstract class AbstractConfigManager implements IConfigManager {

    /**
     * Whether the configuration is polled right away at start, given whether the property that asks for it is
     * set and whether auto-instrumentation is on.
     */
    protected abstract boolean isEnabled(boolean propertySet, boolean autoInstrument);
}
