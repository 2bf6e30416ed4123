package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;

/**
 * The filter of exit calls by type that the transaction monitor service keeps: an exit call of a type that is not
 * filtered out keeps its own name, one of a filtered type goes under the name of its type.
 */
public class ExitPointFilter implements ExitPointPredicate, ExitPointNameFilter, ExitCallFilter {
    private static final ExitPointFilter instance = new ExitPointFilter();

    public static ExitPointFilter getInstance() {
        return instance;
    }

    public static ExitPointFilter getDefault() {
        return instance;
    }

    public static ExitPointFilter getFilter() {
        return instance;
    }

    public boolean isAllowed(TransactionExitPointType exitPointType, String name) {
        // A null name or type, or exit points switched off, rejects the call.
        if (name == null || exitPointType == null || !TransactionMonitorService.exitPointEnabled) {
            return false;
        }
        // Read once into a local, so the check uses one array even if the service swaps it
        // meanwhile.
        final boolean[] filtered = TransactionMonitorService.exitPointTypeFilter;
        final int ordinal = exitPointType.ordinal();
        // Indexed by type ordinal, true meaning filtered out. Types past the end of the array
        // pass: with 5 entries, ordinal 7 is allowed.
        return ordinal >= filtered.length || !filtered[ordinal];
    }

    /**
     * The next three methods give the same answer under other interface names.
     */
    public boolean isTrackedByName(TransactionExitPointType exitPointType, String name) {
        return isAllowed(exitPointType, name);
    }

    public boolean matches(TransactionExitPointType exitPointType, String name) {
        return isAllowed(exitPointType, name);
    }

    public boolean accepts(TransactionExitPointType exitPointType, String name) {
        return isAllowed(exitPointType, name);
    }
}
