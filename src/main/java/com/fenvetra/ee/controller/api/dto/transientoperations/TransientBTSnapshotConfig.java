package com.fenvetra.ee.controller.api.dto.transientoperations;

public class TransientBTSnapshotConfig {
    private long discoveryOperationID;
    private long discoverySessionID;

    public long getDiscoveryOperationID() {
        return discoveryOperationID;
    }

    public long getDiscoverySessionID() {
        return discoverySessionID;
    }
}
