package com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngineContext;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common.ThrowableErrorInterceptor;

/**
 * Handles the faults of a web service: the exception that the engine's fault method ends with is reported as an
 * error of the transaction ({@link ThrowableErrorInterceptor}).
 * The names of the class and method it instruments are hidden strings, empty here, as its siblings' are.
 */
public class SoapFaultHandler extends ServiceMethodBinder {
    public static final String targetClassName = "";
    public static final String targetMethodName = "";

    /**
     * snapshotContext is unused; the error interceptor class is registered here, before install
     * binds it.
     */
    public SoapFaultHandler(BciEngineContext bciEngineContext, SnapshotContext snapshotContext) {
        super(bciEngineContext, ThrowableErrorInterceptor.class);
    }

    /**
     * Each call opens a new session and adds the binding again.
     */
    public void install() {
        bind(targetClassName, targetMethodName);
    }
}
