package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.util.BackendRef;

/**
 * A backend that the controller resolved for an exit call: either a backend id, or a component that the calls go
 * to together with the backend id they were seen under.
 */
public interface CachedExitCall {
    /**
     * The resolved target: the component when the backend resolved to one, else the backend.
     */
    BackendRef getBackendRef();

    /**
     * @return the backend the calls were seen under: the backend itself, or the one that resolved to a component
     */
    BackendRef getBackendIdentifier();

    String getName();

    /**
     * The identifier that the backend is known by.
     */
    String getIdentifier();

    /**
     * @return the id of the component the backend resolved to, or null when it resolved to a backend only
     */
    String getResolvedId();

    String getResolvedBackend();

    String getResolvedDetails();

    /**
     * @return the id of the backend, or null when it resolved to a component
     */
    String getCachedId();

    String getCachedBackend();
}
