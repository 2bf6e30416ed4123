package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition;

public class BackendDiscoveryConfig {
    private Object discoveryConditions;
    private Object exitPointSubType;
    private Object exitPointType;
    private long id;
    private Object identityOptions;
    private String name;
    private Object priority;
    private boolean correlationEnabled;
    private boolean discoveryEnabled;

    public Object getDiscoveryConditions() {
        return discoveryConditions;
    }

    public Object getExitPointSubType() {
        return exitPointSubType;
    }

    public Object getExitPointType() {
        return exitPointType;
    }

    public long getId() {
        return id;
    }

    public Object getIdentityOptions() {
        return identityOptions;
    }

    public String getName() {
        return name;
    }

    public Object getPriority() {
        return priority;
    }

    public boolean isCorrelationEnabled() {
        return correlationEnabled;
    }

    public boolean isDiscoveryEnabled() {
        return discoveryEnabled;
    }
}
