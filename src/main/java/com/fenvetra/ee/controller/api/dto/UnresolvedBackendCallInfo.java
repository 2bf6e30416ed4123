package com.fenvetra.ee.controller.api.dto;

public class UnresolvedBackendCallInfo {
    private long applicationComponentId;
    private long destinationApplicationId;
    private String displayName;
    private long id;
    private NodeResolutionInfo resolutionInfo;

    public long getApplicationComponentId() {
        return applicationComponentId;
    }

    public long getDestinationApplicationId() {
        return destinationApplicationId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public long getId() {
        return id;
    }

    public NodeResolutionInfo getResolutionInfo() {
        return resolutionInfo;
    }
}
