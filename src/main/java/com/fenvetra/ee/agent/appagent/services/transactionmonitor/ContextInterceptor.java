/*
 * Thrift exit interceptor whose argument data is only the connection information of the invoked
 * object; the call parameters are ignored. Its id is taken once for the class from the fast
 * interceptor registry, and both its name and its description are the runtime class name.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.FastInterceptorClassRegistryBoot;
import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry;
import com.fenvetra.ee.controller.api.dto.NameValuePair;

import java.util.List;

/**
 * The exit call interceptor that records the connection of the Cassandra context that a call runs in.
 */
public class ContextInterceptor extends AbstractThriftExitInterceptor {
    /**
     * Runs when the class is initialized; the registered implementation must be a
     * FastInterceptorClassRegistry, or this cast throws.
     */
    private static final int interceptorId = ((FastInterceptorClassRegistry) FastInterceptorClassRegistryBoot
            .getRegisteredImplementation()).getNewInterceptorId();

    @Override
    protected void collectArguments(Object invokedObject, Object[] params, List<NameValuePair> pairs) {
        collectConnectionInfo(invokedObject, pairs);
    }

    @Override
    public int getInterceptorId() {
        return interceptorId;
    }

    @Override
    public String getName() {
        return getClass().getName();
    }

    @Override
    public String getDescription() {
        return getName();
    }
}
