package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.FastInterceptorClassRegistryBoot;
import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry;

/**
 * Adds the bytes that an output stream wrote from a part of an array, and the time it took, to the exit call that runs on the thread.
 */
public class ObservationAggregator extends StreamWrapperInterceptor {
    /**
     * One id per class, drawn from the registry when the class loads; every instance returns the
     * same id.
     */
    private static final int interceptorId = ((FastInterceptorClassRegistry) FastInterceptorClassRegistryBoot
            .getRegisteredImplementation()).getNewInterceptorId();

    public int getInterceptorId() {
        return interceptorId;
    }
}
