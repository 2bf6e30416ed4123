/*
 * Collects the call stack samples of one snapshot and feeds them to a call graph builder that runs
 * on a pool. The first sample creates and schedules the builder, and later samples wait in a queue
 * that the builder drains. commit either marks the builder finished or, when no sample came,
 * completes at once. cancel drops queued samples and completes without notifying the snapshot. The
 * builder calls back through the sink methods to resolve and filter frames and to hand over
 * graphs, which are set on the snapshot.
 */
package com.fenvetra.ee.agent.appagent.services.snapshot.callstack;

import com.fenvetra.ee.agent.appagent.services.snapshot.Snapshot$CpuTimeCapture;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotProperties;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.CallGraph;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.ResolvedCall;
import com.fenvetra.ee.util.spi.AgentEventSink;
import com.fenvetra.ee.util.spi.AgentTimeUnit;
import com.fenvetra.ee.util.spi.ScheduledHandle;

import java.lang.ref.WeakReference;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Takes the call stack samples of one snapshot's session and hands them to a call graph builder, which runs on its
 * pool from the first sample on; the call graph that the builder makes goes to the snapshot.
 */
public class CallGraphBuffer implements CallGraphSink {
    /**
     * The wait between the end of one builder run and the start of the next, since the task uses a
     * fixed delay.
     */
    private static final long BUILD_INTERVAL_MS = 100L;
    private static final CallResolver resolver = new CallResolver();

    private final SnapshotProperties snapshot;
    private final CallStackConfig callStackConfig;
    private final CallStackSettings settings;
    private final Snapshot$CpuTimeCapture cpuTimeCapture;
    private final AgentEventSink buildPool;
    private final BlockingQueue<CallStackSnapshot> samples = new LinkedBlockingQueue<CallStackSnapshot>();
    private CallGraphBuilder builder;
    private ScheduledHandle buildTask;
    private int sampleCount;
    private volatile boolean cancelled;
    private volatile boolean completed;

    public CallGraphBuffer(SnapshotProperties snapshot, CallStackConfig callStackConfig, CallStackSettings settings,
                           Snapshot$CpuTimeCapture cpuTimeCapture, AgentEventSink buildPool) {
        this.snapshot = snapshot;
        this.callStackConfig = callStackConfig;
        this.settings = settings;
        this.cpuTimeCapture = cpuTimeCapture;
        this.buildPool = buildPool;
    }

    public synchronized void add(CallStackSnapshot sample) {
        if (cancelled || completed) {
            return;
        }
        // A non-negative endpoint id of the snapshot is stamped on each sample; a negative one
        // leaves the sample unchanged.
        if (snapshot.getServiceEndpointId() >= 0) {
            sample.setServiceEndPointId(snapshot.getServiceEndpointId());
        }
        sampleCount++;
        // The first sample goes straight to the new builder instead of the queue. The builder
        // holds the transaction context only weakly, so building does not keep the transaction
        // reachable.
        if (builder == null) {
            builder = new CallGraphBuilder(samples, sample, callStackConfig, cpuTimeCapture, this, new CallGraphTracer(),
                    new WeakReference<com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionContext>(snapshot.getContext()));
            buildTask = buildPool.scheduleWithFixedDelay(builder, BUILD_INTERVAL_MS, BUILD_INTERVAL_MS, AgentTimeUnit.MILLISECONDS);
        } else {
            samples.offer(sample);
        }
    }

    /**
     * Adds the last sample of the session, past the limit of samples.
     */
    public void addFinal(CallStackSnapshot sample) {
        add(sample);
    }

    public boolean isLimitReached() {
        // Counts every sample that add accepted, the first included; with a maximum of 50, the
        // 50th sample makes this true. add itself never tests this limit.
        return sampleCount >= snapshot.getMaxSampleCount();
    }

    public int getSampleCount() {
        return sampleCount;
    }

    /**
     * No sample follows: the builder reports the call graph once it has taken them all.
     */
    public synchronized void commit() {
        // No builder means no sample arrived, so there is nothing left to build.
        if (builder == null) {
            complete();
        } else {
            builder.markFinished();
        }
    }

    public void cancel() {
        cancelled = true;
        // Because cancelled is set before complete runs, complete skips the snapshot's
        // notification.
        samples.clear();
        complete();
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public ResolvedCall resolve(StackTraceElement frame) {
        return resolver.resolve(frame.getClassName(), frame.getMethodName(), null, false, false);
    }

    public boolean isTracked(ResolvedCall call, StackTraceElement frame, FrameList frames, int index) {
        final String className = frame.getClassName();
        // An included class is always tracked. Otherwise an excluded class never is, and any other
        // class is tracked only when shouldRecord accepts it at this index.
        return settings.isIncluded(className) || (!settings.isExcluded(className) && settings.shouldRecord(className, frames, index));
    }

    public void reportPartial(CallGraph callGraph) {
        if (callGraph != null) {
            snapshot.setCallGraph(callGraph);
        }
    }

    public void report(CallGraph callGraph) {
        snapshot.setCallGraph(callGraph);
    }

    public void complete() {
        final ScheduledHandle task;
        synchronized (this) {
            // The flag makes completion happen once, whether it is reached from commit, cancel or
            // the builder. The task is cancelled outside the lock and without interrupting a run
            // in progress.
            if (completed) {
                return;
            }
            completed = true;
            task = buildTask;
            buildTask = null;
        }
        if (task != null) {
            task.cancel(false);
        }
        if (!cancelled) {
            snapshot.onCallGraphComplete();
        }
    }

    @Override
    public String toString() {
        return snapshot + " " + sampleCount;
    }
}
