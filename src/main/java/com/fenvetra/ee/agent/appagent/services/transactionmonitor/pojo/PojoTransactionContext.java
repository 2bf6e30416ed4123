package com.fenvetra.ee.agent.appagent.services.transactionmonitor.pojo;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitCallRecorder;

/**
 * The one context that the POJO interceptor hands back for the calls of a disabled match point: it belongs to no
 * thread and starts no transaction.
 */
class PojoTransactionContext extends ExitCallRecorder {
    PojoTransactionContext() {
        // Null, since this context belongs to no thread.
        super(null);
    }
}
