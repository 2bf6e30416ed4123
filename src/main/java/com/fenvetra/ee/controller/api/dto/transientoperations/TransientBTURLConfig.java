/*
 * Parameters that name a transient session and one of its operations. The operation id is a boxed
 * Long and may be null. The session id is a primitive and defaults to 0.
 */
package com.fenvetra.ee.controller.api.dto.transientoperations;

public class TransientBTURLConfig implements ITransientOperationParameters {
    private static final long serialVersionUID = 1L;

    private long transientSessionId;
    private Long transientSessionOpId;

    public long getTransientSessionId() {
        return transientSessionId;
    }

    public Long getTransientSessionOpId() {
        return transientSessionOpId;
    }
}
