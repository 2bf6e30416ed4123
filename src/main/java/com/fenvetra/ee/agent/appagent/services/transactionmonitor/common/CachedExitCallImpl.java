/*
 * Describes a resolved backend in one of two modes: with no sourceRef, backendRef is the backend
 * itself; with a sourceRef, backendRef is the component it resolved to and sourceRef the backend
 * that was seen. The getters choose fields by that mode, so getResolvedId and getCachedId are
 * never both non-null.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.util.BackendRef;

/**
 * A resolved backend: a backend id alone, or the id of the component it resolved to and the backend id.
 */
public class CachedExitCallImpl implements CachedExitCall {
    private final BackendRef backendRef;
    private final BackendRef sourceRef;

    public CachedExitCallImpl(BackendRef backendRef) {
        this(backendRef, null);
    }

    public CachedExitCallImpl(BackendRef componentRef, BackendRef sourceRef) {
        this.backendRef = componentRef;
        this.sourceRef = sourceRef;
    }

    public BackendRef getBackendRef() {
        return backendRef;
    }

    /**
     * Prefers the backend the calls were seen under, which in backend-only mode is backendRef
     * itself.
     */
    public BackendRef getBackendIdentifier() {
        return sourceRef != null ? sourceRef : backendRef;
    }

    public String getName() {
        return backendRef.toString();
    }

    public String getIdentifier() {
        return backendRef.toString();
    }

    public String getResolvedId() {
        return sourceRef != null ? backendRef.toString() : null;
    }

    public String getResolvedBackend() {
        return getResolvedId();
    }

    public String getResolvedDetails() {
        return sourceRef != null ? sourceRef.toString() : null;
    }

    public String getCachedId() {
        return sourceRef == null ? backendRef.toString() : null;
    }

    public String getCachedBackend() {
        return getCachedId();
    }

    @Override
    public String toString() {
        // Component mode prints as "component<-backend".
        return sourceRef != null ? backendRef + "<-" + sourceRef : backendRef.toString();
    }
}
