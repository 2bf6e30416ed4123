package com.fenvetra.ee.controller.api.dto;

import com.fenvetra.ee.controller.api.constants.EntityType;

public class EntityDefinition implements SingularitySerializable {
    private static final long serialVersionUID = 1L;

    private long entityId;
    private EntityType entityType;

    public long getEntityId() {
        return entityId;
    }

    public EntityType getEntityType() {
        return entityType;
    }
}
