/*
 * Supplies the inherited POJO transaction-provider logic with the POCO entry-point type and the
 * POCO business-transaction type, and passes the monitor context straight to the parent
 * constructor.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionMonitor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.pojo.PojoTransactionProvider;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.BusinessTransactionType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;

/**
 * Transaction provider for POCO business transactions.
 */
public class PocoTransaction extends PojoTransactionProvider {

    public PocoTransaction(TransactionMonitor ctx) {
        super(ctx);
    }

    /**
     * Both overrides return fixed constants, so every instance reports the same two kinds.
     */
    @Override
    protected TransactionEntryPointType getEntryPointType() {
        return TransactionEntryPointType.POCO;
    }

    @Override
    protected BusinessTransactionType getTransactionType() {
        return BusinessTransactionType.POCO;
    }

    public static int loopFlag;
}
