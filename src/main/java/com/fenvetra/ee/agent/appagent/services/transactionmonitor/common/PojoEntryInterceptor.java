package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry$Id;

/**
 * The consumer of an activity at a POJO entry point: the call that reads the activity's correlation continues the
 * transaction that produced it.
 */
public class PojoEntryInterceptor extends InProcessConsumerInterceptor {
    /**
     * The id is an enum ordinal, so it shifts if the registry's constants are reordered.
     */
    public int getInterceptorId() {
        return FastInterceptorClassRegistry$Id.ActivityConsumerReadStartInterceptor.ordinal();
    }
}
