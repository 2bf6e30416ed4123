/*
 * Parameters for a snapshot within a discovery session. The operation id is a boxed Long, so it
 * can be null when absent. The session id is a primitive and defaults to 0.
 */
package com.fenvetra.ee.controller.api.dto.transientoperations;

public class TransientBTSnapshotConfig implements ITransientOperationParameters {
    private static final long serialVersionUID = 1L;

    private Long discoveryOperationID;
    private long discoverySessionID;

    public Long getDiscoveryOperationID() {
        return discoveryOperationID;
    }

    public long getDiscoverySessionID() {
        return discoverySessionID;
    }
}
