package com.fenvetra.ee.agent.appagent.services.snapshot;

import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigurationChannel;
import com.fenvetra.ee.agent.appagent.services.bciengine.ExitPointInterceptorSpec;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Collects the request segments while the snapshot service runs, and lets the submitter send them only while the
 * agent is initialized and enabled on its channel; the hotspot stats of the process go with it.
 */
public class ProcessDataSource implements SnapshotInterceptorRegistry {
    private final IConfigurationChannel configurationChannel;
    private final SegmentSubmitter submitter;
    private final SnapshotIndex processStats;
    /**
     * Copy-on-write so specs can be added while others iterate them, without locking.
     */
    private final List<ExitPointInterceptorSpec> specs = new CopyOnWriteArrayList<ExitPointInterceptorSpec>();
    /**
     * Volatile so run sees start and stop made on other threads.
     */
    private volatile boolean active;

    public ProcessDataSource(IConfigurationChannel configurationChannel, SegmentSubmitter submitter, SnapshotIndex processStats) {
        this.configurationChannel = configurationChannel;
        this.submitter = submitter;
        this.processStats = processStats;
    }

    public void start() {
        active = true;
    }

    public void stop() {
        active = false;
    }

    public boolean isActive() {
        return active;
    }

    public void addSpec(ExitPointInterceptorSpec spec) {
        specs.add(spec);
    }

    public void run() {
        // Re-evaluated on each run: a stop or a channel change reaches the submitter on the next
        // run, not at once.
        submitter.setEnabled(active && configurationChannel.isInitializedAndAgentEnabled());
    }
}
