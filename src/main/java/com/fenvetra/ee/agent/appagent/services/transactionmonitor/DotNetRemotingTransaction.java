/*
 * Supplies the .NET remoting entry-point and business-transaction types to the POJO transaction
 * provider, which does the rest of the work through the transaction monitor passed in at
 * construction.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionMonitor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.pojo.PojoTransactionProvider;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.BusinessTransactionType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;

public class DotNetRemotingTransaction extends PojoTransactionProvider
{
    /**
     * Static, so one switch covers every instance; it starts off false.
     */
    public static boolean enabled = false;

    public DotNetRemotingTransaction(TransactionMonitor transactionMonitorService) {
        super(transactionMonitorService);
    }

    /**
     * Both overrides return the DOTNET_REMOTING constant, one from each enum, so the entry-point
     * kind and the transaction kind stay paired.
     */
    @Override
    protected TransactionEntryPointType getEntryPointType() {
        return TransactionEntryPointType.DOTNET_REMOTING;
    }

    @Override
    protected BusinessTransactionType getTransactionType() {
        return BusinessTransactionType.DOTNET_REMOTING;
    }
}
