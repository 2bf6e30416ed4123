package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.pojo;

public class SplitConfig {
    private Object splitOperation;
    private int splitOperationType;

    public Object getSplitOperation() {
        return splitOperation;
    }

    public int getSplitOperationType() {
        return splitOperationType;
    }

    public void setSplitOperationType(int splitOperationType) {
        this.splitOperationType = splitOperationType;
    }
}
