package com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngineContext;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotContext;

/**
 * Tracks the SOAP requests that a web service engine takes in: {@link SoapInterceptor} names the transaction of each
 * by the endpoint and operation it calls.
 * The names of the class and method it instruments are hidden strings, empty here, as its siblings' are.
 */
public class SoapRequestTracker extends ServiceMethodBinder {
    public static final String targetClassName = "";
    public static final String targetMethodName = "";

    /**
     * snapshotContext is unused; the constructor registers SoapInterceptor.
     */
    public SoapRequestTracker(BciEngineContext bciEngineContext, SnapshotContext snapshotContext) {
        super(bciEngineContext, SoapInterceptor.class);
    }

    /**
     * Named installInterceptors, not install as in its siblings; callers must use this name.
     */
    public void installInterceptors() {
        bind(targetClassName, targetMethodName);
    }
}
