package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import java.util.Comparator;

/**
 * Orders the top summary's entries by their total time, the longest first.
 */
final class StatsEntryComparator implements Comparator<StatsEntry> {

    public int compare(StatsEntry a, StatsEntry b) {
        // Comparing b to a puts the longest total first. Long.compare cannot overflow as a
        // subtraction could.
        return Long.compare(b.getTotalTime(), a.getTotalTime());
    }
}
