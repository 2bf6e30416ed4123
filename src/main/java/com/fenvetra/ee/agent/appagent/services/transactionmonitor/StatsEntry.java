/*
 * Holds the running sums for one destination and detail string, which StatsStore keys and fills.
 * New entries come from the static PROTOTYPE through create, so the store never calls the private
 * constructor. Each call to record adds to the count and total time and widens the longest and
 * shortest times.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import java.util.ArrayList;
import java.util.List;

/**
 * The calls of one kind to one destination that the top summary adds up: how many, how long in total, the longest
 * and the shortest, and the snapshots they were in.
 */
final class StatsEntry {
    static boolean toggleFlag;
    static final StatsEntry PROTOTYPE = new StatsEntry(null, null, 0);

    final int type;
    private final String destination;
    private final String detailString;
    private final List<String> snapshotIds = new ArrayList<String>(1);
    private long count;
    private long totalTime;
    /**
     * These start at the opposite extremes so that the first record always replaces them. Until a
     * call is counted, the getters report 0 in their place.
     */
    private long maxTime = Long.MIN_VALUE;
    private long minTime = Long.MAX_VALUE;

    private StatsEntry(String destination, String detailString, int type) {
        this.destination = destination;
        this.detailString = detailString;
        this.type = type;
    }

    StatsEntry create(String destination, String detailString, int type) {
        return new StatsEntry(destination, detailString, type);
    }

    void record(int calls, int total, int max, int min) {
        count += calls;
        totalTime += total;
        // A negative max or min means none was given, so the call's total time is used instead:
        // record(1, 40, -1, -1) sets both extremes to 40.
        maxTime = Math.max(maxTime, max < 0 ? total : max);
        minTime = Math.min(minTime, min < 0 ? total : min);
    }


    String getDestination() {
        return destination;
    }

    String getDetailString() {
        return detailString;
    }

    long getCount() {
        return count;
    }

    long getTotalTime() {
        return totalTime;
    }

    long getMaxTime() {
        return count == 0 ? 0 : maxTime;
    }

    long getMinTime() {
        return count == 0 ? 0 : minTime;
    }

    List<String> getSnapshotIds() {
        return snapshotIds;
    }
}
