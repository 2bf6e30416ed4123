/*
 * Base call-graph queue that only counts snapshot outcomes into the shared statistics object
 * returned by SnapshotService2, and otherwise acts as an inactive, empty queue. recordEvent is the
 * one method with effects; the query methods return fixed defaults that subclasses can override.
 */
package com.fenvetra.ee.agent.appagent.services.snapshot;

import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.ArrayList;

public abstract class AbstractSnapshotRecorder implements CallGraphQueue
{
    private final Logger log;
    /**
     * Shared by every instance; when true, a hit is counted both as a completed snapshot and as a
     * dropped sample.
     */
    public static boolean recordAll;
    private static final String strings;

public AbstractSnapshotRecorder(final Logger log) {
        this.log = log;
}

/**
 * Nothing is counted while stack traces are disabled. A hit raises the completed count for the
 * frame's transaction name and policy. A miss, or a hit while recordAll is set, raises the
 * dropped-sample count. Any exception is logged and swallowed, so the caller never sees it.
 */
public void recordEvent(final SnapshotProperties executionFrame, final boolean hit) {
        if (AgentConfig.stackTracesEnabled) {
            try {
                final CallStackStatistics statistics = SnapshotService2.getSnapshotInfo();
                if (hit) {
                    statistics.incrementCompletedShapshots(executionFrame.getTransactionInfo().getName(), executionFrame.getPolicyName());
                    if (!AbstractSnapshotRecorder.recordAll) {
                        return;
                    }
                }
                statistics.incrementDroppedCallstackSamples();
            }
            catch (Exception ex) {
                this.log.error(AbstractSnapshotRecorder.strings, ex);
            }
        }
    }

public boolean shouldSkip(final SnapshotProperties executionFrame) {
        return false;
    }

public ArrayList<SnapshotProperties> getRecent(final int n) {
        return new ArrayList<SnapshotProperties>();
    }

public boolean isActive() {
        return false;
    }

    // Decodes the string constant.
    static {
        char[] decode = "".toCharArray();
        for (int i = 0; i < decode.length; ++i) {
            decode[i] = (char) (decode[i] ^ (i % 5 == 0 ? 8 : i % 5 == 1 ? 101 : i % 5 == 2 ? 61 : i % 5 == 3 ? 36 : 14));
        }
        strings = new String(decode).intern();
    }

}
