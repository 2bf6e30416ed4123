/*
 * Measures how many bindings the engine registry gained since a baseline that initialize() takes,
 * and logs that number at debug level.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.scala;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngineContext;
import com.fenvetra.util.org.apache.log4j.Logger;

/**
 * Counts the interceptor bindings that the Scala monitor adds to the engine's registry, from initialize() on.
 */
class EventCounter {
    private final Logger logger;
    private final BciEngineContext context;
    /**
     * Stays zero until initialize() runs, so an earlier getCount() returns the registry's whole
     * size.
     */
    private int initialCount;

    EventCounter(Logger logger, BciEngineContext context) {
        this.logger = logger;
        this.context = context;
    }

    void initialize() {
        initialCount = context.getRegistry().getBindings().size();
    }

    int getCount() {
        // Example: 40 bindings at initialize() and 47 now give 7.
        return context.getRegistry().getBindings().size() - initialCount;
    }

    void report(Logger log) {
        // A null logger falls back to the one given at construction.
        final Logger target = log != null ? log : logger;
        if (target.isDebugEnabled()) {
            target.debug(getClass().getSimpleName() + ": " + getCount());
        }
    }
}
