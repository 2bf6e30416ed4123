package com.fenvetra.ee.agent.appagent.kernel.spi;

import java.util.Map;

/**
 * Holds the started services by name.
 */
public interface LifeCycleManager {

    public Map<String, LifeCycleComponent> getServices();

    public void stopServices();
}
