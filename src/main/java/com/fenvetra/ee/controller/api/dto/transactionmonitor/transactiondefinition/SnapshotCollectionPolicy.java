/*
 * Holds a read-only set of snapshot collection settings: percentage thresholds for error and slow
 * volume, an every-nth-occurrence option, and SLA-violation options for how many snapshots to
 * take, for how many minutes, how many outlier attempts, and whether to collect only outliers.
 * Every field is an int or boolean with no setter, so a policy from the implicit constructor has
 * every count at 0 and every switch off.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition;

import com.fenvetra.ee.controller.api.dto.SingularitySerializable;

public class SnapshotCollectionPolicy implements SingularitySerializable {
    private static final long serialVersionUID = 1L;

    /**
     * Held as int, so a threshold is a whole percentage; no bounds are checked here.
     */
    private int automaticErrorVolumePercentageThreshold;
    private int automaticSlowVolumePercentageThreshold;
    private int maxAttemptsForOutliersOnSLAViolation;
    private int nthOccurance;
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

    public int getNthOccurance() {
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
