/*
 * Extends the base handler so that each batch of applied definitions is also instrumented. After
 * the base class applies the definitions, every interceptor in the service's custom exit point map
 * is instrumented with the snapshot service, and then the transforms are applied once.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.kernel.spi.ServiceContext;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngineContext;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotContext;
import com.fenvetra.ee.controller.api.dto.CustomExitPointDefinition;

import java.util.Collection;

/**
 * The custom exit point handler of a running transaction monitor service: the interceptors of newly applied
 * definitions are instrumented at once through the service's engine.
 */
public class ServiceContextBinding extends CustomExitPointHandler {
    private final BciEngineContext bciEngineContext;
    private final ServiceContext serviceContext;

    public ServiceContextBinding(BciEngineContext bciEngineContext, ServiceContext serviceContext) {
        this.bciEngineContext = bciEngineContext;
        this.serviceContext = serviceContext;
    }

    @Override
    public void applyDefinitions(Collection<CustomExitPointDefinition> definitions) {
        // Runs before the loop, which reads the static interceptor map rather than the definitions
        // passed in.
        super.applyDefinitions(definitions);
        final SnapshotContext snapshotContext = (SnapshotContext) serviceContext.getService(SnapshotContext.class);
        for (ExitPointInterceptor interceptor : TransactionMonitorService.customExitPointInterceptors.valueCollection()) {
            interceptor.instrument(bciEngineContext, snapshotContext);
        }
        // Called once after the loop, so the transforms of all the interceptors reach the engine
        // in a single pass.
        bciEngineContext.applyTransforms();
    }
}
