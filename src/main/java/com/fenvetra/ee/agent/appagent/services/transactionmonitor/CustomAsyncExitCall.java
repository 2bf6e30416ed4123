package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitCallIdentity;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall.ExitCallResult;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;

/**
 * An asynchronous custom exit call, whose backend is named by the detail that its correlation stored.
 */
class CustomAsyncExitCall extends ExitCallResult {
    static int flowControlFlag;

    private final String detail;

    CustomAsyncExitCall(String detail) {
        this.detail = detail;
    }

    /**
     * The identity is always of type CUSTOM_ASYNC and is named by the detail given at
     * construction.
     */
    public ExitCallIdentity createExitPoint() {
        return createIdentity(TransactionExitPointType.CUSTOM_ASYNC, detail);
    }
}
