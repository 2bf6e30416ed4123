package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.FastInterceptorClassRegistryBoot;
import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry;

/**
 * Adds the bytes that a socket write sent, and the time it took, to the exit call that runs on the thread.
 */
public class CallTarget extends StreamWrapperInterceptor {
    private static final int interceptorId = ((FastInterceptorClassRegistry) FastInterceptorClassRegistryBoot
            .getRegisteredImplementation()).getNewInterceptorId();

    public int getInterceptorId() {
        return interceptorId;
    }
}
