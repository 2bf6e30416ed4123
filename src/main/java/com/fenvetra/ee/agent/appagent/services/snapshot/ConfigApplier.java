package com.fenvetra.ee.agent.appagent.services.snapshot;

import com.fenvetra.ee.agent.appagent.kernel.spi.ServicePropertyListener;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngineContext;

import java.util.Map;

/**
 * Hands the snapshot service's settings to the listeners that the instrumentation engine registered for them.
 */
class ConfigApplier {

    /**
     * Properties are applied one at a time, in the map's iteration order.
     */
    void apply(BciEngineContext bciEngineContext, Map<String, String> properties) {
        for (Map.Entry<String, String> property : properties.entrySet()) {
            // Each property goes only to the listeners registered under its own key.
            for (ServicePropertyListener listener : bciEngineContext.getDynamicPropertyRegistry().getListeners(property.getKey())) {
                listener.servicePropertyChanged(property.getKey(), property.getKey(), property.getValue());
            }
        }
    }
}
