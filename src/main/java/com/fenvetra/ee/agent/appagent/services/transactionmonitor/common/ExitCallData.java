package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;

/**
 * What one finished exit call reports, kept on the exit call when the transaction it belongs to is reported later.
 */
public class ExitCallData {
    /**
     * Plain public fields, filled by whoever reports the call and not checked here.
     */
    public TransactionExitPointType type;
    public String exitPointName;
    public long customExitPointId;
    public boolean customExit;
    public String callId;
    public String toComponentId;
    public ExitCallInfo callInfo;
    public boolean error;
    public int timeTakenInMillis;
    public boolean timeTracked;
}
