package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorBinding;
import com.fenvetra.ee.util.javaspecific.JavaSpecificHook;

import java.util.Set;

/**
 * Starts a scan of the loaded classes for the given discovery bindings, or for the engine's bindings when none are
 * given.
 */
final class ScanRunnable implements JavaSpecificHook {
    private final TransactionDiscoveryService3 service;
    private final Set<InterceptorBinding> interceptors;

    ScanRunnable(TransactionDiscoveryService3 service, Set<InterceptorBinding> interceptors) {
        this.service = service;
        this.interceptors = interceptors;
    }

    /**
     * Passes the bindings unchanged, null included; the service decides what a null set stands
     * for.
     */
    public void run() {
        TransactionDiscoveryService3.runScan(service, interceptors);
    }
}
