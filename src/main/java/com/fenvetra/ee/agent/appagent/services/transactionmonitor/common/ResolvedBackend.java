package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

/**
 * What an exit call's backend resolved to, as the backend caches know it: the backend id, and for a backend that
 * resolved to a component, that component and whether it belongs to another application.
 */
public class ResolvedBackend {
    private final String backendKey;
    private final boolean foreignApp;
    /**
     * componentId and foreignApp only carry meaning when the backend resolved to a component. All
     * fields are final.
     */
    private final String componentId;

    public ResolvedBackend(String backendKey, boolean foreignApp, String componentId) {
        this.backendKey = backendKey;
        this.foreignApp = foreignApp;
        this.componentId = componentId;
    }

    public String getBackendKey() {
        return backendKey;
    }

    public boolean isForeignApp() {
        return foreignApp;
    }

    public String getComponentId() {
        return componentId;
    }
}
