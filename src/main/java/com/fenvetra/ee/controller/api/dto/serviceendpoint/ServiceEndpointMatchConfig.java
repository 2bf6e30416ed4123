package com.fenvetra.ee.controller.api.dto.serviceendpoint;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;

public class ServiceEndpointMatchConfig {
    public static boolean matchConfigFlag;

    private TransactionEntryPointType entryPointType;

    public TransactionEntryPointType getEntryPointType() {
        return entryPointType;
    }
}
