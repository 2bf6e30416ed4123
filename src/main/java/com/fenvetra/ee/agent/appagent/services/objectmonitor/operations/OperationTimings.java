/*
 * Shared delay constants, plus the mutable skipFlag that OperationMonitor and CleanupTask read on
 * each pass.
 */
package com.fenvetra.ee.agent.appagent.services.objectmonitor.operations;

public abstract class OperationTimings
{
	public static final long DEFAULT_DELAY = 5L;
	public static final long POLL_DELAY = 5L;
	public static final long RETRY_DELAY = 5L;
	public static int skipFlag;
}
