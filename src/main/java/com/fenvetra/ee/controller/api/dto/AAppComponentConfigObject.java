/*
 * Base for configuration objects scoped to one application component, adding that component's id
 * to the named, scoped base.
 */
package com.fenvetra.ee.controller.api.dto;

/**
 * A configuration object that belongs to an application component (a tier).
 */
public abstract class AAppComponentConfigObject extends AScopedConfigObject {
    private static final long serialVersionUID = 1L;

    private long applicationComponentId;

    public long getApplicationComponentId() {
        return applicationComponentId;
    }

    public void setApplicationComponentId(long applicationComponentId) {
        this.applicationComponentId = applicationComponentId;
    }

    /**
     * Copies only the name and the component id into the destination; any other fields are left to
     * the caller.
     */
    public void deepCopy(AAppComponentConfigObject destination) {
        destination.setName(getName());
        destination.setApplicationComponentId(applicationComponentId);
    }
}
