package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorBinding;
import com.fenvetra.ee.util.javaspecific.JavaSpecificHook;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * One scan of the loaded classes for the discovery bindings: it runs in slices, each going on from the class where
 * the last one stopped, until all classes are seen.
 */
final class ScanTask implements JavaSpecificHook {
    private final TransactionDiscoveryService3 service;
    final Class<?>[] classes;
    final Map<String, String> pending;
    final Set<String> reloadClasses;
    final Set<InterceptorBinding> interceptors;
    final boolean pendingDirty;
    final Set<InterceptorBinding> bindingSpecs;
    boolean modified;
    /**
     * Index into classes of the next class a slice looks at; it carries the progress from one
     * slice to the next.
     */
    int index;

    ScanTask(TransactionDiscoveryService3 service, Class<?>[] classes, Map<String, String> pending,
             Set<String> reloadClasses, Set<InterceptorBinding> interceptors, boolean pendingDirty, boolean modified,
             Set<InterceptorBinding> bindingSpecs) {
        this.service = service;
        this.classes = classes;
        this.pending = pending;
        this.reloadClasses = reloadClasses;
        this.interceptors = interceptors;
        this.pendingDirty = pendingDirty;
        this.modified = modified;
        // A null set of binding specs becomes an empty one, so the scan can add to it without a
        // null check.
        this.bindingSpecs = bindingSpecs != null ? bindingSpecs : new HashSet<InterceptorBinding>();
    }

    public void run() {
        TransactionDiscoveryService3.runScanTask(service, this);
    }
}
