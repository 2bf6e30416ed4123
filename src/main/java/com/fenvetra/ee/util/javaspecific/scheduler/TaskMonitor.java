/*
 * Timing contract used by MonitoredTask: shouldMonitor gates the run, the start and CPU readings
 * are taken before it, and both are passed to recordExecution afterward.
 */
package com.fenvetra.ee.util.javaspecific.scheduler;

public abstract interface TaskMonitor {
	public abstract boolean shouldMonitor(Runnable task);

	public abstract long getStartTime();

	public abstract long getCpuTime();

	public abstract void recordExecution(long startTime, long cpuTime, Runnable task);
}
