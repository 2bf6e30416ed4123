/*
 * Holds a list of exit point rules and returns it unchanged.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.config;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.ExitPointConfig;

import java.util.List;

/**
 * The exit point rules that a configuration gives.
 */
public class ExitPointConfigSet {
    private final List<ExitPointConfig> exitPoints;

    public ExitPointConfigSet(List<ExitPointConfig> exitPoints) {
        // The list is stored as passed, not copied, so later changes by its owner show through
        // getExitPoints.
        this.exitPoints = exitPoints;
    }

    public List<ExitPointConfig> getExitPoints() {
        return exitPoints;
    }
}
