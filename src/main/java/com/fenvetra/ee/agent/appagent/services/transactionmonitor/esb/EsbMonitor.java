/*
 * Registers the Synapse ESB match rules with the engine context when apply is called.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.esb;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngineContext;

/**
 * Installs the instrumentation of the Synapse ESB.
 */
public class EsbMonitor extends SynapseMatchRegistrar {
    public EsbMonitor(BciEngineContext context) {
        super(context);
    }

    public void apply() {
        registerMatchRules();
    }
}
