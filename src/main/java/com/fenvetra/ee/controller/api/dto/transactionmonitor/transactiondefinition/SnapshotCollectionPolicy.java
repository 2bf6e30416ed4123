package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition;

public class SnapshotCollectionPolicy {
    private int automaticErrorVolumePercentageThreshold;
    private int automaticSlowVolumePercentageThreshold;
    private int maxAttemptsForOutliersOnSLAViolation;
    private Object nthOccurance;
    private int numberOfSnapshotsToCollectOnSLAViolation;
    private int onSLAViolationSnapshotCollectionDurationInMinutes;
    private boolean collectOutliersOnlyOnSLAViolation;
    private boolean collectSnapshotOnSLAViolationEnabled;
    private boolean occuranceSnapshotCollectionEnabled;

    public int getAutomaticErrorVolumePercentageThreshold() {
        return automaticErrorVolumePercentageThreshold;
    }

    public int getAutomaticSlowVolumePercentageThreshold() {
        return automaticSlowVolumePercentageThreshold;
    }

    public int getMaxAttemptsForOutliersOnSLAViolation() {
        return maxAttemptsForOutliersOnSLAViolation;
    }

    public Object getNthOccurance() {
        return nthOccurance;
    }

    public int getNumberOfSnapshotsToCollectOnSLAViolation() {
        return numberOfSnapshotsToCollectOnSLAViolation;
    }

    public int getOnSLAViolationSnapshotCollectionDurationInMinutes() {
        return onSLAViolationSnapshotCollectionDurationInMinutes;
    }

    public boolean isCollectOutliersOnlyOnSLAViolation() {
        return collectOutliersOnlyOnSLAViolation;
    }

    public boolean isCollectSnapshotOnSLAViolationEnabled() {
        return collectSnapshotOnSLAViolationEnabled;
    }

    public boolean isOccuranceSnapshotCollectionEnabled() {
        return occuranceSnapshotCollectionEnabled;
    }
}
