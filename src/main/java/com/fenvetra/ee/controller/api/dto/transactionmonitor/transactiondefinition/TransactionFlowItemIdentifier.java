/*
 * Identifies one item of a transaction flow in one of two forms: an entity definition, or a legacy
 * pair of a flag and an id, where the flag says whether the id is a component id or an unresolved
 * backend call id. The constructors fill one form or the other. equals, hashCode and toString all
 * check entityDefinition first and fall back to the flag and the selected id only when it is null.
 * So an identifier built from an entity definition and one built from raw ids follow different
 * comparison and printing rules. copy goes through the copy constructor, which gives the copy its
 * own EntityDefinition.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition;

import com.fenvetra.ee.controller.api.constants.EntityType;
import com.fenvetra.ee.controller.api.dto.APersistentObject;
import com.fenvetra.ee.controller.api.dto.ConfigObjectType;
import com.fenvetra.ee.controller.api.dto.EntityDefinition;
import com.fenvetra.ee.controller.api.dto.FieldIndex;
import com.fenvetra.ee.controller.api.dto.Persisted;
import com.fenvetra.ee.controller.api.dto.SingularitySerializable;
import com.fenvetra.ee.controller.api.dto.UnresolvedBackendCallInfo;

@ConfigObjectType(file="TransactionMonitor.proto")
public class TransactionFlowItemIdentifier implements SingularitySerializable {

    @Persisted
    private static final long serialVersionUID = 1L;

    @FieldIndex(1)
    private long componentId;
    @FieldIndex(2)
    private long unresolvedBackendCallId;
    @FieldIndex(3)
    private boolean componentIdentifier;
    @FieldIndex(4)
    private EntityDefinition entityDefinition;

    /**
     * entityDefinition must be non-null. A component entity also fills componentId with the flag
     * true, and a backend entity fills unresolvedBackendCallId with the flag false. Any other type
     * leaves both ids at 0 and the flag false.
     */
    @SuppressWarnings("UnusedDeclaration")
    public TransactionFlowItemIdentifier(EntityDefinition entityDefinition) {
        this.entityDefinition = entityDefinition;

        if (entityDefinition.getEntityType() == EntityType.APPLICATION_COMPONENT) {
            this.componentId = entityDefinition.getEntityId();
            componentIdentifier = true;
        }

        if (entityDefinition.getEntityType() == EntityType.BACKEND) {
            this.unresolvedBackendCallId = entityDefinition.getEntityId();
            componentIdentifier = false;
        }
    }

    @SuppressWarnings("UnusedDeclaration")
    public TransactionFlowItemIdentifier(long componentId, boolean componentIdentifier) {
        // The flag decides which slot receives the id. For example, (42, false) stores 42 as
        // unresolvedBackendCallId and leaves componentId at 0.
        if (componentIdentifier) {
            this.componentId = componentId;
            this.componentIdentifier = true;
        } else {
            this.unresolvedBackendCallId = componentId;
            this.componentIdentifier = false;
        }
    }

    @SuppressWarnings("UnusedDeclaration")
    public TransactionFlowItemIdentifier(long componentId) {
        // Builds a legacy component identifier with no entity definition.
        this.componentId = componentId;
        this.componentIdentifier = true;
    }

    @SuppressWarnings("UnusedDeclaration")
    public TransactionFlowItemIdentifier(TransactionFlowItemIdentifier rhs) {
        this.componentId = rhs.componentId;
        this.componentIdentifier = rhs.componentIdentifier;
        this.unresolvedBackendCallId = rhs.unresolvedBackendCallId;

        if (rhs.getEntityDefinition() != null) {
            final EntityDefinition rhsEntityDefinition = rhs.getEntityDefinition();
            this.entityDefinition = new EntityDefinition(rhsEntityDefinition.getEntityType(), rhsEntityDefinition.getEntityId());
        }
    }

    public TransactionFlowItemIdentifier copy() {
        return new TransactionFlowItemIdentifier(this);
    }

    public TransactionFlowItemIdentifier() {
    }

    public long getComponentId() {
        return componentId;
    }

    public void setComponentId(long componentId) {
        this.componentId = componentId;
    }

    public long getUnresolvedBackendCallId() {
        return unresolvedBackendCallId;
    }

    public void setUnresolvedBackendCallId(long unresolvedBackendCallId) {
        this.unresolvedBackendCallId = unresolvedBackendCallId;
    }

    public boolean isComponentIdentifier() {
        return componentIdentifier;
    }

    public void setComponentIdentifier(boolean componentIdentifier) {
        this.componentIdentifier = componentIdentifier;
    }

    @Override
    public int hashCode() {
        // With an entity definition present, the hash comes from the definition alone. Otherwise
        // it comes from the flag plus only the id the flag selects, which mirrors the order of
        // checks in equals.
        if (entityDefinition != null) {
            return APersistentObject.calculateHashCode(entityDefinition);
        }

        if (componentIdentifier) {
            return APersistentObject.calculateHashCode(componentIdentifier, componentId);
        } else {
            return APersistentObject.calculateHashCode(componentIdentifier, unresolvedBackendCallId);
        }
    }

    @Override
    @SuppressWarnings({"RedundantIfStatement"})
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }

        if (!(obj instanceof TransactionFlowItemIdentifier)) {
            return false;
        }
        final TransactionFlowItemIdentifier right = (TransactionFlowItemIdentifier) obj;

        // When this identifier has an entity definition, only the two definitions are compared and
        // the legacy fields are ignored.
        if (this.entityDefinition != null) {
            return entityDefinition.equals(right.entityDefinition);
        }

        // In the legacy form the flags must match, and then only the selected id counts. Component
        // 5 with backend id 9 equals component 5 with backend id 0.
        if (this.componentIdentifier != right.componentIdentifier) {
            return false;
        }

        if (this.componentIdentifier) {
            return this.componentId == right.componentId;
        }
        return this.unresolvedBackendCallId == right.unresolvedBackendCallId;
    }

    @Override
    public String toString() {
        if (entityDefinition != null) {
            return toStringFromEntityDefinition();
        }

        return toStringLegacy();
    }

    private String toStringFromEntityDefinition() {
        final EntityType entityType = entityDefinition.getEntityType();
        final long entityID = entityDefinition.getEntityId();
        // A component entity prints as its bare id, for example "17". Any other type prints as the
        // enum's text, a colon and the id.
        if (entityType == EntityType.APPLICATION_COMPONENT) {
            return String.valueOf(entityID);
        } else {
            return entityType + ":" + entityID;
        }
    }

    private String toStringLegacy() {
        // A legacy component prints as its decimal id, and a legacy backend prints through
        // UnresolvedBackendCallInfo built from its id.
        if (componentIdentifier) {
            return String.valueOf(componentId);
        } else {
            return new UnresolvedBackendCallInfo(unresolvedBackendCallId).toUnresolvedString();
        }
    }

    public EntityDefinition getEntityDefinition() {
        return entityDefinition;
    }

    @SuppressWarnings("UnusedDeclaration")
    public void setEntityDefinition(EntityDefinition entityDefinition) {
        this.entityDefinition = entityDefinition;
    }

    /**
     * True only for the legacy backend form. A backend identified through an entity definition
     * returns false.
     */
    @SuppressWarnings("UnusedDeclaration")
    public boolean isUnresolvedBackendIdentifier() {
        return !isComponentIdentifier() && entityDefinition == null;
    }
}
