/*
 * Base for configuration objects scoped to one application, carrying that application's id.
 */
package com.fenvetra.ee.controller.api.dto;

/**
 * A configuration object that belongs to an application.
 */
public abstract class AAppConfigObject extends AScopedConfigObject {
    private static final long serialVersionUID = 1L;

    private long applicationId;

    public long getApplicationId() {
        return applicationId;
    }

    public void setApplicationId(long applicationId) {
        this.applicationId = applicationId;
    }

    /**
     * Each subclass returns its own full copy, since this base cannot see subclass fields.
     */
    public abstract AAppConfigObject deepCopy();
}
