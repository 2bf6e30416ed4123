package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import java.util.Map;

/**
 * Adds up the exit calls and transactions that the transaction reporter sees, for the top summary that it sends
 * to the controller at each interval.
 */
interface StatsAggregator {

    void record(String destination, String exitPointName, String parent, int calls, int totalTime, int maxTime,
                int minTime, String details);

    /**
     * The top summaries since the last call, by exit point; the aggregator starts anew.
     */
    Map<String, TopSummaryStatsProvider> takeStats();
}
