/*
 * Records one thread's call stack together with the lock it is waiting on, taken from a
 * ThreadInfo, and the blocked, waited and CPU times chosen by the capture mode. The lock accessors
 * and isContended replace the base snapshot's null and false defaults, so matches can compare lock
 * details.
 */
package com.fenvetra.ee.agent.appagent.services.snapshot.callstack;

import com.fenvetra.ee.agent.appagent.services.multiagentmanager.AgentBootstrap;
import com.fenvetra.ee.agent.appagent.services.snapshot.Snapshot$CpuTimeCapture;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.SnapshotExitCall;

import java.lang.management.ThreadInfo;

public final class BlockingThreadSample extends CallStackSnapshot {
    private final Thread.State lockState;
    private final String lockName;
    private final String lockOwner;

    public BlockingThreadSample(long threadId, StackTraceElement[] stackTrace, SnapshotExitCall exitCall, ThreadInfo info, long cpuTime, Snapshot$CpuTimeCapture capture) {
        // Passes UNSET, so hasThreshold reports false for samples built through this constructor.
        this(threadId, stackTrace, exitCall, info, UNSET, cpuTime, capture);
    }

    public BlockingThreadSample(long threadId, StackTraceElement[] stackTrace, SnapshotExitCall exitCall, ThreadInfo info, long thresholdNanos, long cpuTime, Snapshot$CpuTimeCapture capture) {
        super(threadId, stackTrace, exitCall, thresholdNanos);
        boolean b = AgentBootstrap.debugEnabled;
        // Lock details are kept only when info names a lock owner and the thread is BLOCKED,
        // WAITING or TIMED_WAITING; otherwise all three fields stay null.
        if (info != null && info.getLockOwnerName() != null && (info.getThreadState() == Thread.State.BLOCKED || info.getThreadState() == Thread.State.WAITING || info.getThreadState() == Thread.State.TIMED_WAITING)) {
            this.lockState = info.getThreadState();
            this.lockName = info.getLockName();
            this.lockOwner = info.getLockOwnerName();
        } else {
            this.lockState = null;
            this.lockName = null;
            this.lockOwner = null;
        }
        // BLOCK_WAIT_CPU keeps blocked, waited and CPU time, BLOCK_WAIT keeps blocked and waited
        // time with zero CPU, and any other mode zeroes all three; both recording branches read
        // info directly, so it must be non-null in those modes.
        if (capture == Snapshot$CpuTimeCapture.BLOCK_WAIT_CPU) {
            this.setTimes(info.getBlockedTime(), info.getWaitedTime(), cpuTime);
            if (!b) {
                return;
            }
        }
        if (capture == Snapshot$CpuTimeCapture.BLOCK_WAIT) {
            this.setTimes(info.getBlockedTime(), info.getWaitedTime(), 0L);
            if (!b) {
                return;
            }
        }
        this.setTimes(0L, 0L, 0L);
    }

    @Override
    public String getLockName() {
        return this.lockName;
    }

    @Override
    public String getLockOwner() {
        return this.lockOwner;
    }

    @Override
    public boolean isContended() {
        // Because lockState is only ever null or one of the three waiting states, this is true
        // exactly when lock details were captured.
        return this.lockState != null && this.lockState != Thread.State.RUNNABLE;
    }
}
