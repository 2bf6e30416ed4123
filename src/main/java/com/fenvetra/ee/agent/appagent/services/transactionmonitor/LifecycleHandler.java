package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngineContext;

/**
 * Applies to the loaded classes the instrumentation that the transaction monitor configurer registered, when it
 * is activated.
 */
public class LifecycleHandler {
    private final BciEngineContext bciEngineContext;

    public LifecycleHandler(BciEngineContext bciEngineContext) {
        this.bciEngineContext = bciEngineContext;
    }

    public void register() {
        // Applies the transforms registered with the engine context so far, so call it only after
        // the configurer has registered them.
        bciEngineContext.applyTransforms();
    }
}
