package com.fenvetra.ee.agent.appagent.services.snapshot;

import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.ArrayList;

public abstract class AbstractSnapshotRecorder implements CallGraphQueue
{
    private final Logger log;
    public static boolean recordAll;
    private static final String strings;

public AbstractSnapshotRecorder(final Logger log) {
        this.log = log;
}

public void recordEvent(final ExecutionFrame executionFrame, final boolean hit) {
        if (AgentConfig.stackTracesEnabled) {
            try {
                if (hit) {
                    executionFrame.getContext().getStats().getHitCounter().add(1L);
                    if (!AbstractSnapshotRecorder.recordAll) {
                        return;
                    }
                }
                executionFrame.getContext().getStats().getMissCounter().add(1L);
            }
            catch (Exception ex) {
                this.log.error(AbstractSnapshotRecorder.strings, ex);
            }
        }
    }

public boolean shouldSkip(final ExecutionFrame executionFrame) {
        return false;
    }

public ArrayList<ExecutionFrame> getRecent(final int n) {
        return new ArrayList<ExecutionFrame>();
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
