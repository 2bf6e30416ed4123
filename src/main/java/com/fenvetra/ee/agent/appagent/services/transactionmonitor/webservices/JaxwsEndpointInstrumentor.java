package com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngineContext;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotContext;
import com.fenvetra.util.org.apache.log4j.Logger;

/**
 * Instruments the JAX-WS endpoint classes as web entry points: a request that enters an endpoint starts its
 * transaction as a servlet request does ({@link AbstractServiceInstrumenter#instrument}).
 * The names of the endpoint classes are hidden strings, empty here, as its siblings' are.
 */
public class JaxwsEndpointInstrumentor extends AbstractServiceInstrumenter {
    private static final Logger logger = Logger.getLogger(JaxwsEndpointInstrumentor.class);
    public static final String endpointClassName = "";

    /**
     * snapshotContext is accepted but neither stored nor used.
     */
    public JaxwsEndpointInstrumentor(BciEngineContext bciEngineContext, SnapshotContext snapshotContext) {
        super(bciEngineContext);
    }

    /**
     * Instruments only the class that the constant names.
     */
    public void installInterceptors() {
        instrument(endpointClassName);
    }

    /**
     * Gives the base class this class's logger, so its messages carry this class's name.
     */
    @Override
    protected Logger getLogger() {
        return logger;
    }
}
