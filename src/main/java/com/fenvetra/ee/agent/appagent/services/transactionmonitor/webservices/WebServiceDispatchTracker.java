package com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngineContext;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotContext;

/**
 * Tracks the messages that a web service client dispatches: {@link EsbExitPointInterceptor} makes each an outgoing
 * SOAP exit call.
 * The names of the class and method it instruments are hidden strings, empty here, as its siblings' are.
 */
public class WebServiceDispatchTracker extends ServiceMethodBinder {
    public static final String targetClassName = "";
    public static final String targetMethodName = "";

    /**
     * snapshotContext is unused; the constructor registers EsbExitPointInterceptor.
     */
    public WebServiceDispatchTracker(BciEngineContext bciEngineContext, SnapshotContext snapshotContext) {
        super(bciEngineContext, EsbExitPointInterceptor.class);
    }

    /**
     * Each call opens a new session and adds the binding again.
     */
    public void install() {
        bind(targetClassName, targetMethodName);
    }
}
