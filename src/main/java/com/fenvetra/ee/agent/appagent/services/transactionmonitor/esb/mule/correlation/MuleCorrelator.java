package com.fenvetra.ee.agent.appagent.services.transactionmonitor.esb.mule.correlation;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngineContext;

/**
 * The Mule correlation of the servlet transaction monitor, created with its engine context.
 */
public class MuleCorrelator {
    private final BciEngineContext context;

    public MuleCorrelator(BciEngineContext context) {
        this.context = context;
    }
}
