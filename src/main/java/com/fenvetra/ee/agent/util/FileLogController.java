/*
 * Holds one shared controller, plus a static CPU timer and timing provider that read this JVM's
 * ThreadMXBean. setEnabled turns the JVM's thread contention monitoring on or off, and that
 * setting governs whether the blocked and waited times the provider copies into a TimingRecord are
 * measured. The provider's two methods differ only in whether they also read the thread's CPU
 * time.
 */
package com.fenvetra.ee.agent.util;

import com.fenvetra.ee.util.spi.CpuTimer;
import com.fenvetra.ee.util.spi.ThreadTimingProvider;
import com.fenvetra.ee.util.spi.TimingRecord;

import java.lang.management.ManagementFactory;
import java.lang.management.ThreadInfo;
import java.lang.management.ThreadMXBean;

/**
 * The thread timings of the snapshots: CPU timers, and the blocked and waited times of threads, which the
 * JVM measures only while enabled here.
 */
public final class FileLogController {
    private static final FileLogController instance = new FileLogController();
    private static final ThreadMXBean threads = ManagementFactory.getThreadMXBean();
    private static final CpuTimer cpuTimer = createTimer();
    private static final ThreadTimingProvider timingProvider = new ThreadTimingProvider() {
        public void captureBlockWait(Thread thread, TimingRecord record) {
            capture(thread, record, false);
        }

        public void captureBlockWaitCpu(Thread thread, TimingRecord record) {
            capture(thread, record, true);
        }
    };

    private volatile boolean enabled;

    private FileLogController() {
    }

    public static FileLogController getInstance() {
        return instance;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        // On a JVM without contention monitoring only the flag changes. While monitoring is off,
        // the JVM reports blocked and waited times as -1.
        if (threads.isThreadContentionMonitoringSupported()) {
            threads.setThreadContentionMonitoringEnabled(enabled);
        }
    }

    public static CpuTimer createTimer() {
        return new CpuTimer() {
            public long getCurrentThreadCpuTime() {
                // Returns 0 instead of throwing where the JVM cannot measure per-thread CPU time.
                return threads.isCurrentThreadCpuTimeSupported() ? threads.getCurrentThreadCpuTime() : 0L;
            }

            public long now() {
                return System.nanoTime();
            }
        };
    }

    public static CpuTimer getCpuTimer() {
        return cpuTimer;
    }

    public static ThreadTimingProvider getTimingProvider() {
        return timingProvider;
    }

    private static void capture(Thread thread, TimingRecord record, boolean withCpu) {
        // Null when the thread has ended or does not exist, and in that case the record is left
        // untouched.
        ThreadInfo info = threads.getThreadInfo(thread.getId());
        if (info == null) {
            return;
        }
        // -1 marks the CPU time as not taken, either because the caller asked only for block and
        // wait times or because the JVM cannot measure it.
        long cpu = withCpu && threads.isThreadCpuTimeSupported() ? threads.getThreadCpuTime(thread.getId()) : -1L;
        record.setTimes(info.getBlockedTime(), info.getWaitedTime(), cpu);
    }
}
