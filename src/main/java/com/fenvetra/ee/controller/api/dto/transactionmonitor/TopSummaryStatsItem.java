/*
 * Holds one row of summary statistics for calls from a component to a flow item: call count,
 * minimum, maximum and total time, a start time, int type codes, a detail string and related
 * snapshot ids. Fields are filled one by one through setters, and the class keeps no relation
 * between them.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor;

import com.fenvetra.ee.controller.api.dto.SingularitySerializable;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.TransactionFlowItemIdentifier;

public class TopSummaryStatsItem implements SingularitySerializable {
    private static final long serialVersionUID = 1L;

    private long fromComponentId;
    private int rollupType;
    private String[] snapshotIds;
    private long startTime;
    private TransactionFlowItemIdentifier toIdentifier;
    private String detailString;
    /**
     * No average is stored. One can be derived as totalTime divided by count; for example, 900
     * over 3 gives 300. Long division by a count of 0 throws ArithmeticException.
     */
    private long count;
    private long minTime;
    private long maxTime;
    private int type;
    private long totalTime;

    public void setFromComponentId(long fromComponentId) {
        this.fromComponentId = fromComponentId;
    }

    public void setRollupType(int rollupType) {
        this.rollupType = rollupType;
    }

    public void setSnapshotIds(String[] snapshotIds) {
        this.snapshotIds = snapshotIds;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setToIdentifier(TransactionFlowItemIdentifier toIdentifier) {
        this.toIdentifier = toIdentifier;
    }

    public void setCount(long count) {
        this.count = count;
    }

    public void setDetailString(String detailString) {
        this.detailString = detailString;
    }

    public void setMaxTime(long maxTime) {
        this.maxTime = maxTime;
    }

    public void setMinTime(long minTime) {
        this.minTime = minTime;
    }

    public void setTotalTime(long totalTime) {
        this.totalTime = totalTime;
    }

    public void setType(int type) {
        this.type = type;
    }
}
