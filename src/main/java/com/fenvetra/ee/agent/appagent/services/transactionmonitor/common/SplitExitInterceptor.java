package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry$Id;

/**
 * The producer of an activity that leaves through several exits: at the end of the call it names the exit call of
 * the current transaction on the call's payload and records it for the snapshot.
 */
public class SplitExitInterceptor extends ActivityFastInterceptor {
    /**
     * The id is an enum ordinal, so it shifts if the registry's constants are reordered.
     */
    public int getInterceptorId() {
        return FastInterceptorClassRegistry$Id.ActivityProducerMultiExitInterceptor.ordinal();
    }
}
