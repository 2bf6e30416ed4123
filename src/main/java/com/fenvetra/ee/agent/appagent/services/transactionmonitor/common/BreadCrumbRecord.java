/*
 * Holds the fields of one cross-application call as the calling side recorded them: source
 * application and tier, exit type and name, target application, tier and name, call type and start
 * time. The constructor sets every field except targetId, and the class only reads them back
 * without checking any of them.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;

/**
 * One cross-application call as the calling side saw it: where it came from, where it went, and when it began.
 */
public class BreadCrumbRecord {
    private final String sourceApp;
    private final String sourceTier;
    private final TransactionExitPointType exitType;
    private final String exitName;
    private final String targetApp;
    private final String targetTier;
    private final String targetName;
    /**
     * Not final and not set by the constructor, so getTargetId returns null until a subclass or
     * code in this package assigns it.
     */
    protected String targetId;
    private final CrossAppBreadCrumb$CallType callType;
    /**
     * Kept exactly as the caller passed it; the record neither reads a clock nor converts units.
     */
    private final long startTime;

    public BreadCrumbRecord(String sourceApp, String sourceTier, TransactionExitPointType exitType, String exitName,
                            String targetApp, String targetTier, String targetName,
                            CrossAppBreadCrumb$CallType callType, long startTime) {
        this.sourceApp = sourceApp;
        this.sourceTier = sourceTier;
        this.exitType = exitType;
        this.exitName = exitName;
        this.targetApp = targetApp;
        this.targetTier = targetTier;
        this.targetName = targetName;
        this.callType = callType;
        this.startTime = startTime;
    }

    public String getSourceApp() {
        return sourceApp;
    }

    public String getSourceTier() {
        return sourceTier;
    }

    public TransactionExitPointType getExitType() {
        return exitType;
    }

    public String getExitName() {
        return exitName;
    }

    public String getTargetApp() {
        return targetApp;
    }

    public String getTargetTier() {
        return targetTier;
    }

    public String getTargetName() {
        return targetName;
    }

    public String getTargetId() {
        return targetId;
    }

    public CrossAppBreadCrumb$CallType getCallType() {
        return callType;
    }

    public long getStartTime() {
        return startTime;
    }
}
