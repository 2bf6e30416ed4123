package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.SnapshotExitCall;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.BusinessTransaction;

import java.util.List;

/**
 * Hands exit calls to the transaction reporter, which adds them up for the top summary that it sends to the
 * controller: the data of finished snapshots as they are, a single exit call as a snapshot exit call of its own.
 */
public class ExitCallReporter {

    /**
     * Every report goes through the transaction reporter's queue as an array of tag, parent
     * component id and exit calls.
     */
    public static void enqueue(Object[] data) {
        TransactionReporter3.enqueue(data);
    }

    public void reportExitCall(BusinessTransaction component, int timeTakenInMillis, String toComponentId,
                               TransactionExitPointType exitPointType, Object reportingContext, boolean error,
                               boolean counted, boolean async) {
        final SnapshotExitCall exitCall = new SnapshotExitCall(exitPointType, toComponentId, timeTakenInMillis,
                counted ? 1 : 0, error ? 1 : 0);
        if (reportingContext != null) {
            exitCall.setDetailString(String.valueOf(reportingContext));
        }
        // Without a component the exit call has no parent; otherwise the parent is the component
        // id as text.
        final String parent = component == null ? null : String.valueOf(component.getComponentId());
        enqueue(new Object[]{TransactionReporter3.SNAPSHOTS_TAG, parent, new SnapshotExitCall[]{exitCall}});
    }

    /**
     * Reports the messaging exit call that a correlation ended with, to the destination that the identifier names
     * on the host given; the rules are the correlation's exit calls, the last of them this one.
     */
    public void report(String identifier, List<BackendRule> rules, TransactionExitPointType exitPointType,
                       String hostName) {
        // Reported as one counted, error-free call with zero time taken and no parent component.
        final SnapshotExitCall exitCall = new SnapshotExitCall(exitPointType, identifier, 0, 1, 0);
        exitCall.setDetailString(hostName);
        enqueue(new Object[]{TransactionReporter3.SNAPSHOTS_TAG, null, new SnapshotExitCall[]{exitCall}});
    }
}
