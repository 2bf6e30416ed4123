/*
 * Time window configuration: start and end times, optional lower and upper bounds, a label, and
 * the entity conditions it applies to, on top of the inherited name/value pairs.
 */
package com.fenvetra.ee.controller.api.dto;

public class TimeWindowConfigDto extends NameValueContainer {
    private static final long serialVersionUID = 1;

    /**
     * Start and end default to 0 and are set independently, so nothing here enforces that end
     * follows start.
     */
    private long startTime;
    private long endTime;
    /**
     * -1 marks an unset bound because a primitive long cannot be null. A caller checking for a
     * bound should compare with -1, not 0.
     */
    private long lowerBound = -1;
    private long upperBound = -1;
    private String label;
    private EntityConditions entityConditions;

    public TimeWindowConfigDto() {
    }

    public TimeWindowConfigDto(NameValuePair[] values) {
        super(values);
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setEntityConditions(EntityConditions entityConditions) {
        this.entityConditions = entityConditions;
    }

    public EntityConditions getEntityConditions() {
        return entityConditions;
    }

    /**
     * @return the lower bound, {@code -1} unless set
     */
    public long getLowerBound() {
        return lowerBound;
    }

    public void setLowerBound(long lowerBound) {
        this.lowerBound = lowerBound;
    }

    /**
     * @return the upper bound, {@code -1} unless set
     */
    public long getUpperBound() {
        return upperBound;
    }

    public void setUpperBound(long upperBound) {
        this.upperBound = upperBound;
    }


}
