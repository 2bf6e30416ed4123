/*
 * Plain bean pairing an entity definition and a name with an array of triggered conditions.
 * Setters store references as given without copying or validation, and the conditions array stays
 * null until set.
 */
package com.fenvetra.ee.controller.api.dto;

public class EntityConditions  {

    private EntityDefinition entityDefinition;
    private String name;
    private TriggeredCondition[] conditions;

    public EntityDefinition getEntityDefinition() {
        return entityDefinition;
    }

    public void setEntityDefinition(EntityDefinition entityDefinition) {
        this.entityDefinition = entityDefinition;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public TriggeredCondition[] getConditions() {
        return conditions;
    }

    public void setConditions(TriggeredCondition[] conditions) {
        this.conditions = conditions;
    }
}
