package com.fenvetra.ee.agent.appagent.services.snapshot;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.SnapshotPolicy;

/**
 * Why a snapshot is taken: the policy that asked for it, and the details of that request.
 */
public class SnapshotTrigger {
    private final SnapshotPolicy policy;
    private final String details;

    private SnapshotTrigger(SnapshotPolicy policy, String details) {
        this.policy = policy;
        this.details = details;
    }

    /**
     * A snapshot that a setting forces for every transaction.
     */
    public static SnapshotTrigger forced() {
        // This shares ON_DEMAND with onDemand(); only the "forced" details tell the two apart.
        return new SnapshotTrigger(SnapshotPolicy.ON_DEMAND, "forced");
    }

    /**
     * A snapshot that the controller asked for.
     */
    public static SnapshotTrigger onDemand() {
        // The details are null here and in of(policy), so callers of getDetails must handle null.
        return new SnapshotTrigger(SnapshotPolicy.ON_DEMAND, null);
    }

    /**
     * A snapshot of the n-th occurrence of a business transaction.
     */
    public static SnapshotTrigger forNthOccurrence(int occurrence) {
        // The occurrence is kept as decimal text, e.g. 5 gives the details "5".
        return new SnapshotTrigger(SnapshotPolicy.OCCURRENCE_SAMPLING, String.valueOf(occurrence));
    }

    /**
     * A snapshot that a policy takes on its own terms.
     */
    public static SnapshotTrigger of(SnapshotPolicy policy) {
        return new SnapshotTrigger(policy, null);
    }

    public SnapshotPolicy getPolicy() {
        return policy;
    }

    public String getDetails() {
        return details;
    }
}
