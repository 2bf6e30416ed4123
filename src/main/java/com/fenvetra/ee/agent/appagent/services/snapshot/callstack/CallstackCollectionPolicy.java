package com.fenvetra.ee.agent.appagent.services.snapshot.callstack;

import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotAgent;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.InterceptorState;

/**
 * What the hotspot tracking of a transaction collects: a transaction that an interceptor associated with another
 * one is tracked by that one.
 */
public class CallstackCollectionPolicy {

    public static boolean shouldCollectCallStack(InterceptorState state) {
        // A null state means there is no interceptor association, so the call stack is collected.
        return state == null || !state.isAssociated();
    }

    public static boolean shouldCollectCPU(InterceptorState state) {
        // CPU time needs both the agent setting and an unassociated transaction.
        return SnapshotAgent.isCpuCollectionEnabled() && shouldCollectCallStack(state);
    }
}
