package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jms;

import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotContext;
import com.fenvetra.ee.controller.api.constants.CallType;

/**
 * Has the snapshots show the calls of the JMS message listeners as JMS message listener calls.
 */
class JmsSnapshotSupport
{
    private final SnapshotContext snapshotContext;

    JmsSnapshotSupport(SnapshotContext snapshotContext)
    {
        this.snapshotContext = snapshotContext;
    }

    void install()
    {
        // Calls of the listener class are recorded with the JMS message listener call type.
        snapshotContext.recordNamedCall(JmsInterceptorService.listenerClassName, CallType.JMS_MESSAGE_LISTENER);
    }
}
