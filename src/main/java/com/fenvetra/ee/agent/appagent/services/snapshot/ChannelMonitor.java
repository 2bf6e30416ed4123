/*
 * Keeps the set of business transaction ids already sampled in the current interval. resolve asks
 * for a snapshot only when it adds an id to that set, and the scheduled run empties the set so
 * each id can be sampled again. The interval is read from SnapshotService2 once, when the
 * constructor schedules the task.
 */
package com.fenvetra.ee.agent.appagent.services.snapshot;

import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigurationChannel;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionContext;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.SnapshotPolicy;
import com.fenvetra.ee.rest.controller.request.BTConfigurations;
import com.fenvetra.ee.util.javaspecific.JavaSpecificHook;
import com.fenvetra.ee.util.spi.AgentTimeUnit;
import com.fenvetra.ee.util.spi.Scheduler;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * While the agent reports to the controller, takes a snapshot of the first transaction of each business
 * transaction in every snapshot interval.
 */
public class ChannelMonitor implements SnapshotService, JavaSpecificHook {
    private final IConfigurationChannel configurationChannel;
    /**
     * A concurrent key set makes add atomic: when two threads resolve the same id at once, only
     * one gets true and takes the snapshot.
     */
    private final Set<Long> sampled = ConcurrentHashMap.newKeySet();

    public ChannelMonitor(IConfigurationChannel configurationChannel, Scheduler scheduler) {
        this.configurationChannel = configurationChannel;
        // The first run comes one interval after construction, so the first interval is as long as
        // the later ones.
        scheduler.scheduleAtFixedRate(this, SnapshotService2.snapshotIntervalMs, SnapshotService2.snapshotIntervalMs,
                AgentTimeUnit.MILLISECONDS);
    }

    /**
     * Starts a new interval.
     */
    public void run() {
        sampled.clear();
    }

    public void applyConfigurations(BTConfigurations configurations) {
    }

    public SnapshotResult resolve(TransactionContext context, long businessTransactionId) {
        // The enabled checks come before the add, so a transaction resolved while the agent is
        // disabled or not reporting does not use up its id's slot for the interval.
        if (configurationChannel.isInitializedAndAgentEnabled() && !configurationChannel.isStopReportingData()
                && sampled.add(businessTransactionId)) {
            return new SnapshotResult(true, SnapshotTrigger.forNthOccurrence(1));
        }
        return SnapshotResult.NONE;
    }

    public SnapshotPolicy getName() {
        return SnapshotPolicy.OCCURRENCE_SAMPLING;
    }
}
