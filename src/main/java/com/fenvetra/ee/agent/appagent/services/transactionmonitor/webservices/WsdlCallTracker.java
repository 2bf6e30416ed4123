package com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngineContext;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotContext;

/**
 * Tracks the calls made through a WSDL-described service: {@link WebServiceMonitor} makes each an exit call to the
 * service, port and operation that it calls.
 * The names of the class and method it instruments are hidden strings, empty here, as its siblings' are.
 */
public class WsdlCallTracker extends ServiceMethodBinder {
    public static final String targetClassName = "";
    public static final String targetMethodName = "";

    /**
     * snapshotContext is unused; the constructor registers WebServiceMonitor.
     */
    public WsdlCallTracker(BciEngineContext bciEngineContext, SnapshotContext snapshotContext) {
        super(bciEngineContext, WebServiceMonitor.class);
    }

    /**
     * Each call opens a new session and adds the binding again.
     */
    public void install() {
        bind(targetClassName, targetMethodName);
    }
}
