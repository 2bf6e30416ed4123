/*
 * Describes one app agent operation: its numeric id, an action GUID, the numeric id of the entity
 * it affects, its name, and its name-value properties, all readable only through getters.
 */
package com.fenvetra.ee.controller.api.dto;

public class AppAgentOperation implements SingularitySerializable {
    private static final long serialVersionUID = 1L;

    private String actionGUID;
    private long affectedEntity;
    private long id;
    private String operationName;
    /**
     * This array is null on a new instance, so readers must check it before looping.
     */
    private NameValuePair[] properties;

    public String getActionGUID() {
        return actionGUID;
    }

    public long getAffectedEntity() {
        return affectedEntity;
    }

    public long getId() {
        return id;
    }

    public String getOperationName() {
        return operationName;
    }

    public NameValuePair[] getProperties() {
        return properties;
    }
}
