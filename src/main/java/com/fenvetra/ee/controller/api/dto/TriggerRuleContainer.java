/*
 * Trigger rule built on name/value pairs, with a label and a priority. It holds conditions either
 * in the deprecated flat array or grouped under entity conditions.
 */
package com.fenvetra.ee.controller.api.dto;

public class TriggerRuleContainer extends NameValueContainer {
    private static final long serialVersionUID = 1;

    private String label;
    /**
     * Defaults to 0. No ordering or range is applied here, so what larger values mean is left to
     * callers.
     */
    private int priority;
    /**
     * Still readable and writable through its accessors alongside entityConditions; neither setter
     * clears the other.
     */
    @Deprecated
    private TriggeredCondition[] triggeredConditions;
    private EntityConditions entityConditions;

    public TriggerRuleContainer() {
    }

    public TriggerRuleContainer(NameValuePair[] values) {
        super(values);
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public TriggeredCondition[] getTriggeredConditions() {
        return triggeredConditions;
    }

    public void setTriggeredConditions(TriggeredCondition[] triggeredConditions) {
        this.triggeredConditions = triggeredConditions;
    }

    public void setEntityConditions(EntityConditions entityConditions) {
        this.entityConditions = entityConditions;
    }

    public EntityConditions getEntityConditions() {
        return entityConditions;
    }
}
