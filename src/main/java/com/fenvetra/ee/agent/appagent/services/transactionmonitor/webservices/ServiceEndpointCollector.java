package com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngineContext;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotContext;

/**
 * Collects the service endpoints that a web service client calls: {@link WebServiceTransactionInterceptor} makes
 * each call an exit call to the endpoint's service and port.
 * The names of the class and method it instruments are hidden strings, empty here, as its siblings' are.
 */
public class ServiceEndpointCollector extends ServiceMethodBinder {
    public static final String targetClassName = "";
    public static final String targetMethodName = "";

    /**
     * snapshotContext is unused; the base constructor already registers the interceptor class.
     */
    public ServiceEndpointCollector(BciEngineContext bciEngineContext, SnapshotContext snapshotContext) {
        super(bciEngineContext, WebServiceTransactionInterceptor.class);
    }

    /**
     * Each call opens a new session and adds the binding again.
     */
    public void install() {
        bind(targetClassName, targetMethodName);
    }
}
