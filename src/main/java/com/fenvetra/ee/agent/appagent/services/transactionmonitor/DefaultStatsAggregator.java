/*
 * Gathers exit call statistics per key between calls to takeStats. Both record and takeStats
 * synchronize on the aggregator, so each record lands in exactly one taken map.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;
import com.fenvetra.ee.util.EnumUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * The stats aggregator that keeps one top summary for each exit point, and under it for each parent call.
 */
final class DefaultStatsAggregator implements StatsAggregator {
    private Map<String, TopSummaryStatsProvider> stats = new HashMap<String, TopSummaryStatsProvider>();

    public synchronized void record(String destination, String exitPointName, String parent, int calls, int totalTime,
                                    int maxTime, int minTime, String details) {
        // With parent OrderService and exit point JDBC the key is OrderService/JDBC; with a null
        // parent it is just JDBC.
        final String key = parent == null ? exitPointName : parent + '/' + exitPointName;
        TopSummaryStatsProvider provider = stats.get(key);
        if (provider == null) {
            provider = new TopSummaryStatsProvider();
            stats.put(key, provider);
        }
        provider.getStore().record(destination, details, typeOf(exitPointName), calls, totalTime, maxTime, minTime);
    }

    private static int typeOf(String exitPointName) {
        // Gives the ordinal of the TransactionExitPointType whose name is exitPointName, or -1
        // when the lookup throws a RuntimeException.
        try {
            return EnumUtils.enumValueOf(TransactionExitPointType.class, exitPointName).ordinal();
        } catch (RuntimeException e) {
            return -1;
        }
    }

    public synchronized Map<String, TopSummaryStatsProvider> takeStats() {
        final Map<String, TopSummaryStatsProvider> taken = stats;
        // The caller now owns the old map, and later records go only into the fresh one.
        stats = new HashMap<String, TopSummaryStatsProvider>();
        return taken;
    }
}
