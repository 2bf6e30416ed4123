package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry$Id;

/**
 * The consumer of the activities that a loop processes, one a call: each call continues the transaction that
 * produced its payload.
 */
public class LoopConsumerInterceptor extends InProcessConsumerInterceptor {
    /**
     * The id is an enum ordinal, so it shifts if the registry's constants are reordered.
     */
    public int getInterceptorId() {
        return FastInterceptorClassRegistry$Id.ActivityProcessingLoopInterceptor.ordinal();
    }
}
