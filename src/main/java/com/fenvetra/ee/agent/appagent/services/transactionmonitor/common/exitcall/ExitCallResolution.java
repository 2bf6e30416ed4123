package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall;

import java.util.Set;

/**
 * A saved resolution of exit calls that an exit call cache is restored to: the cache's state, and the components
 * whose backends it drops.
 */
public class ExitCallResolution {
    private final ExitCallRecord resolution;
    private final Set<Long> exitCallIds;

    public ExitCallResolution(ExitCallRecord resolution, Set<Long> exitCallIds) {
        this.resolution = resolution;
        this.exitCallIds = exitCallIds;
    }

    public ExitCallRecord getResolution() {
        return resolution;
    }

    public Set<Long> getExitCallIds() {
        return exitCallIds;
    }

    @Override
    public String toString() {
        // Prints only the id set, e.g. "[3, 7]", and not the record.
        return String.valueOf(exitCallIds);
    }
}
