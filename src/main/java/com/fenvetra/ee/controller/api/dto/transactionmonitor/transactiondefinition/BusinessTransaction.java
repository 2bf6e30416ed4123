/*
 * Holds one business transaction as a serializable value: the id of its component, its entry point
 * type, its own id and an internal name. The full constructor fixes all four, except the id, which
 * setId can replace afterwards.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition;

import com.fenvetra.ee.controller.api.dto.SingularitySerializable;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;

public class BusinessTransaction implements SingularitySerializable {
    private static final long serialVersionUID = 1L;

    private long componentId;
    private TransactionEntryPointType entryPointType;
    private long id;
    private String internalName;

    /**
     * Leaves both ids at 0 and the entry point type and name null.
     */
    public BusinessTransaction() {
    }

    public BusinessTransaction(long componentId, TransactionEntryPointType entryPointType, long id,
                               String internalName) {
        this.componentId = componentId;
        this.entryPointType = entryPointType;
        this.id = id;
        this.internalName = internalName;
    }

    public long getComponentId() {
        return componentId;
    }

    public TransactionEntryPointType getEntryPointType() {
        return entryPointType;
    }

    public long getId() {
        return id;
    }

    public String getInternalName() {
        return internalName;
    }

    public void setId(long id) {
        this.id = id;
    }
}
