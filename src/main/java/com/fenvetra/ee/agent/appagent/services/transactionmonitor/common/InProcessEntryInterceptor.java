package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry$Id;

/**
 * The producer of an in-process activity: at the end of the call it attaches the current transaction's data context
 * to the call's payload, for the consumer in another thread of this process.
 */
public class InProcessEntryInterceptor extends ActivityFastInterceptor {
    public int getInterceptorId() {
        // The id is the enum constant's ordinal, so it depends on the order of that enum's
        // constants.
        return FastInterceptorClassRegistry$Id.ActivityProducerInProcessCorrelationInterceptor.ordinal();
    }
}
