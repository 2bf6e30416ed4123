/*
 * Gives every subclassed rule two mutable settings, a priority number and an enabled switch, each
 * with a plain getter and setter.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition;

import com.fenvetra.ee.controller.api.dto.SingularitySerializable;

/**
 * Base of the rules that match an entry point of a transaction.
 */
public abstract class IMatchPointRule implements SingularitySerializable {
    private static final long serialVersionUID = 1L;

    private int priority;
    /**
     * Starts true, so a new rule is enabled until setEnabled(false) is called, while priority
     * starts at 0.
     */
    private boolean enabled = true;

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
