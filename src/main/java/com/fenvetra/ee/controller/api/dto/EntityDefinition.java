/*
 * Identifies an entity by its type and numeric id, both fixed by the constructor.
 */
package com.fenvetra.ee.controller.api.dto;

import com.fenvetra.ee.controller.api.constants.EntityType;

public class EntityDefinition implements SingularitySerializable {
    private static final long serialVersionUID = 1L;

    private long entityId;
    private EntityType entityType;

    /**
     * The constructor takes the type first and the id second, which is the reverse of the order
     * the fields are declared in.
     */
    public EntityDefinition(EntityType entityType, long entityId) {
        this.entityType = entityType;
        this.entityId = entityId;
    }

    public long getEntityId() {
        return entityId;
    }

    public EntityType getEntityType() {
        return entityType;
    }
}
