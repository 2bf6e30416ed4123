/*
 * Resolution details for a backend: an exit point type, a free-form subtype string and name-value
 * properties. All three are set once in the constructor and can only be read afterwards.
 */
package com.fenvetra.ee.controller.api.dto;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;

/**
 * How a backend is seen by the node that serves it: its exit point type and identifying properties.
 */
public class NodeResolutionInfo implements SingularitySerializable {
    private static final long serialVersionUID = 1L;

    private TransactionExitPointType exitPointType;
    private String exitPointSubtype;
    private NameValuePair[] properties;

    /**
     * Stores the properties array as passed, not a copy, so later changes the caller makes to it
     * show here. Null arguments are kept as they are.
     */
    public NodeResolutionInfo(TransactionExitPointType exitPointType, String exitPointSubtype, NameValuePair[] properties) {
        this.exitPointType = exitPointType;
        this.exitPointSubtype = exitPointSubtype;
        this.properties = properties;
    }

    public TransactionExitPointType getExitPointType() {
        return exitPointType;
    }

    public String getExitPointSubtype() {
        return exitPointSubtype;
    }

    public NameValuePair[] getProperties() {
        return properties;
    }
}
