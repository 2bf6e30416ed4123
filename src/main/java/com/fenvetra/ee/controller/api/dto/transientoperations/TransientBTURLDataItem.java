/*
 * One timestamped data item that belongs to an operation of a transient session. Only the
 * timestamp has a setter. The operation id is read-only here and stays 0 unless it is filled from
 * outside.
 */
package com.fenvetra.ee.controller.api.dto.transientoperations;

import com.fenvetra.ee.controller.api.dto.SingularitySerializable;

public class TransientBTURLDataItem implements SingularitySerializable {
    private static final long serialVersionUID = 1L;

    private long timestamp;
    private long transientSessionOpId;

    public long getTimestamp() {
        return timestamp;
    }

    public long getTransientSessionOpId() {
        return transientSessionOpId;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
