/*
 * Supplies a swappable TaskMonitor; PooledScheduler reads it on each task run.
 */
package com.fenvetra.ee.util.javaspecific.scheduler;

public abstract interface MonitorProvider {
	public abstract void setMonitor(TaskMonitor monitor);

	public abstract TaskMonitor getMonitor();
}
