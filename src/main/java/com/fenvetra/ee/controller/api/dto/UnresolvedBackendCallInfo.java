/*
 * Describes a backend call by its id, with a display name, resolution info and meta info, plus the
 * ids of an application component and a destination application. toUnresolvedString turns the id
 * into an identifier prefixed by the backend entity type.
 */
package com.fenvetra.ee.controller.api.dto;

import com.fenvetra.ee.controller.api.constants.EntityType;

/**
 * An exit call whose backend the controller has not resolved to a tier yet.
 */
public class UnresolvedBackendCallInfo implements SingularitySerializable {
    private static final long serialVersionUID = 1L;

    private long id;
    private long applicationComponentId;
    private long destinationApplicationId;
    private String displayName;
    private NodeResolutionInfo resolutionInfo;
    private NameValuePair[] metaInfo;

    /**
     * Leaves id at 0 and every reference field null.
     */
    public UnresolvedBackendCallInfo() {
    }

    public UnresolvedBackendCallInfo(long id) {
        this.id = id;
    }

    public long getId() {
        return id;
    }

    public long getApplicationComponentId() {
        return applicationComponentId;
    }

    public long getDestinationApplicationId() {
        return destinationApplicationId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public NodeResolutionInfo getResolutionInfo() {
        return resolutionInfo;
    }

    public void setResolutionInfo(NodeResolutionInfo resolutionInfo) {
        this.resolutionInfo = resolutionInfo;
    }

    public void setMetaInfo(NameValuePair[] metaInfo) {
        this.metaInfo = metaInfo;
    }

    /**
     * This call as a flow item identifier, in the form that entity identifiers have.
     */
    public String toUnresolvedString() {
        // Joins the string form of EntityType.BACKEND, a colon and the id. For example, id 42
        // gives a result ending in :42, and id 0 from the no-arg constructor gives one ending in
        // :0.
        return EntityType.BACKEND + ":" + id;
    }
}
