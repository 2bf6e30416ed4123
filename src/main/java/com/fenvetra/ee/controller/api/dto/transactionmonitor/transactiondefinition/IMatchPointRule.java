package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition;

public abstract class IMatchPointRule {
    private int priority;
    private boolean enabled;

    public int getPriority() {
        return priority;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }
}
