package com.fenvetra.ee.controller.api.dto;

import java.util.Map;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;

public class NodeResolutionInfo {
    private String exitPointSubtype;
    private TransactionExitPointType exitPointType;
    private Map<String,String> properties;

    public String getExitPointSubtype() {
        return exitPointSubtype;
    }

    public TransactionExitPointType getExitPointType() {
        return exitPointType;
    }

    public Map<String,String> getProperties() {
        return properties;
    }
}
