package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import java.util.Set;

/**
 * Marks the monitor components that the transaction monitor service loads, configures and registers; a component
 * hears of the classes loaded for the instrumentation bindings that carry its listener name.
 */
public interface LifecycleListener {

    /**
     * Called for a listener name, with the names of the loaded classes bound to it.
     */
    void onClassesLoaded(String listenerName, Set<String> classes);
}
