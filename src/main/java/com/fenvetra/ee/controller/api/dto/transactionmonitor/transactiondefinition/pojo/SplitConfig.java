/*
 * Holds a split operation as a string plus an int type code; only the type code can be changed
 * after creation.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.pojo;

import com.fenvetra.ee.controller.api.dto.SingularitySerializable;

public class SplitConfig implements SingularitySerializable {
    private static final long serialVersionUID = 1L;

    private String splitOperation;
    /**
     * A plain int with no range check here.
     */
    private int splitOperationType;

    public String getSplitOperation() {
        return splitOperation;
    }

    public int getSplitOperationType() {
        return splitOperationType;
    }

    public void setSplitOperationType(int splitOperationType) {
        this.splitOperationType = splitOperationType;
    }
}
