package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.FastInterceptorClassRegistryBoot;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngineContext;

/**
 * Binds, for the EJB monitor, the instance of the EJB interceptor that the fast delegator calls.
 */
final class ServiceBootstrap {

    private ServiceBootstrap() {
    }

    static void install(BciEngineContext bciEngineContext) {
        // With the engine switched off nothing is bound. Each call made while it is enabled binds
        // a new interceptor instance.
        if (bciEngineContext.isEnabled()) {
            FastInterceptorClassRegistryBoot.bindFastInterceptorInstance(new EjbInterceptor());
        }
    }
}
