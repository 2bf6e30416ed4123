/*
 * Collects, as name-value pairs for a Thrift exit call, the bytes and text and the nested calls
 * held by the invoked object; the call parameters are not read.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.FastInterceptorClassRegistryBoot;
import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry;
import com.fenvetra.ee.controller.api.dto.NameValuePair;

import java.util.List;

/**
 * The exit call interceptor that records the results of a Cassandra client call.
 */
public class ExitCallResults extends AbstractThriftExitInterceptor {
    /**
     * Taken once at class initialisation from the registry's counter, so every instance reports
     * the same id.
     */
    private static final int interceptorId = ((FastInterceptorClassRegistry) FastInterceptorClassRegistryBoot
            .getRegisteredImplementation()).getNewInterceptorId();

    @Override
    protected void collectArguments(Object invokedObject, Object[] params, List<NameValuePair> pairs) {
        collectBytesAndText(invokedObject, pairs);
        collectNestedCalls(invokedObject, pairs);
    }

    @Override
    public int getInterceptorId() {
        return interceptorId;
    }

    @Override
    public String getName() {
        // Name and description are both the runtime class name.
        return getClass().getName();
    }

    @Override
    public String getDescription() {
        return getName();
    }
}
