/*
 * Adds the string that a Thrift protocol reads to the exit call's pairs, but only when
 * ThriftFieldHandler has marked the thread as having just read the correlation field. A string
 * read without that mark is skipped.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.FastInterceptorClassRegistryBoot;
import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry;
import com.fenvetra.ee.controller.api.dto.NameValuePair;

import java.util.List;

/**
 * The Thrift exit call interceptor that records the string that a Thrift protocol reads after the correlation field.
 */
public class ThriftReadStringInterceptor extends AbstractThriftExitInterceptor {
    /**
     * The id is assigned once when the class loads, and every instance shares it.
     */
    private static final int interceptorId = ((FastInterceptorClassRegistry) FastInterceptorClassRegistryBoot
            .getRegisteredImplementation()).getNewInterceptorId();

    @Override
    protected void collectArguments(Object invokedObject, Object[] params, List<NameValuePair> pairs) {
        // takeMatchedField clears the mark whether or not it was set. Only the first string read
        // after the field is collected, and later strings pass by until handleMatchedField marks
        // the thread again.
        if (ThriftFieldHandler.takeMatchedField()) {
            collectStringField(invokedObject, pairs);
        }
    }

    @Override
    public int getInterceptorId() {
        return interceptorId;
    }

    /**
     * getName is the runtime class name, and getDescription repeats it.
     */
    @Override
    public String getName() {
        return getClass().getName();
    }

    @Override
    public String getDescription() {
        return getName();
    }
}
