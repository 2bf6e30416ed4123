package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngineContext;

/**
 * Applies the transaction configuration that the monitors registered with the engine: the loaded classes that the
 * rules match are transformed by them.
 */
public class TransactionConfigHolder {
    private final BciEngineContext context;

    public TransactionConfigHolder(BciEngineContext context) {
        this.context = context;
    }

    public void apply() {
        // Each call applies the transforms again; the holder keeps no state besides the engine
        // context.
        context.applyTransforms();
    }
}
