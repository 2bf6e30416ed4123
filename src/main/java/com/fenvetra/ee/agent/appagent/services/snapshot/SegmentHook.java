package com.fenvetra.ee.agent.appagent.services.snapshot;

import com.fenvetra.ee.util.javaspecific.JavaSpecificHook;

/**
 * The submitter's periodic check: its counts of queued segments and process snapshots start anew.
 */
public class SegmentHook implements JavaSpecificHook {
    private final SegmentSubmitter submitter;

    public SegmentHook(SegmentSubmitter submitter) {
        this.submitter = submitter;
    }

    /**
     * Each periodic run clears the submitter's counters, so they count only what happened since
     * the last run.
     */
    public void run() {
        submitter.resetCounters();
    }
}
