package com.fenvetra.ee.agent.appagent.services.snapshot;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.SnapshotPolicy;

/**
 * The decision of the snapshot policies for one transaction: whether a snapshot is taken, by which policy and
 * diagnostic session, and why.
 */
public class SnapshotResult {
    public static boolean flag;
    public static boolean flowFlag;
    public static boolean stopAfterFirst;

    /**
     * The one shared result for no snapshot. DEFAULT, NOT_MATCHED and NO_SNAPSHOT are this same
     * object, so == treats them alike.
     */
    public static final SnapshotResult NONE = new SnapshotResult(false, (String) null, null, null, null);
    public static final SnapshotResult DEFAULT = NONE;
    public static final SnapshotResult NOT_MATCHED = NONE;
    public static final SnapshotResult NO_SNAPSHOT = NONE;

    private final boolean taken;
    private final String details;
    /**
     * Not final, so setPolicyName can fill it in later. Since NONE is shared, a policy must not be
     * named on it.
     */
    private SnapshotPolicy policy;
    private final ActiveSnapshot session;
    private final String snapshotKey;

    public SnapshotResult(boolean taken, String details, SnapshotPolicy policy, ActiveSnapshot session, String snapshotKey) {
        this.taken = taken;
        this.details = details;
        this.policy = policy;
        this.session = session;
        this.snapshotKey = snapshotKey;
    }

    public SnapshotResult(boolean taken, SnapshotTrigger trigger) {
        // Results built from a trigger carry no diagnostic session, so getOptions gives null for
        // them.
        this(taken, trigger.getDetails(), trigger.getPolicy(), null, null);
    }

    public SnapshotResult(boolean taken, SnapshotTrigger trigger, String snapshotKey) {
        this(taken, trigger.getDetails(), trigger.getPolicy(), null, snapshotKey);
    }

    public boolean isTaken() {
        return taken;
    }

    /**
     * isTaken, isSnapshotRequired and isMatched all return the same flag.
     */
    public boolean isSnapshotRequired() {
        return taken;
    }

    public boolean isMatched() {
        return taken;
    }

    public ActiveSnapshot getDiagnosticSession() {
        return session;
    }

    public ActiveSnapshot getSessionInfo() {
        return session;
    }

    public SnapshotPolicy getPolicy() {
        return policy;
    }

    public SnapshotPolicy getPolicyName() {
        return policy;
    }

    /**
     * Names the policy that took the snapshot, when the service that decided did not.
     */
    public void setPolicyName(SnapshotPolicy policy) {
        this.policy = policy;
    }

    public SnapshotPolicy getTrigger() {
        return policy;
    }

    /**
     * @return the snapshot key of the diagnostic session or request that this snapshot answers
     */
    public String getPolicyData() {
        // Returns the snapshot key.
        return snapshotKey;
    }

    public String getCollectionMode() {
        // Null when no policy is named; otherwise the constant's name, which getTriggerReason
        // returns as well.
        return policy == null ? null : policy.name();
    }

    public String getTriggerDetails() {
        return details;
    }

    public String getTriggerReason() {
        return policy == null ? null : policy.name();
    }

    /**
     * @return the options of the diagnostic session that takes the snapshot, if it has any
     */
    public SnapshotOptions getOptions() {
        return session == null ? null : session.getOptions();
    }
}
