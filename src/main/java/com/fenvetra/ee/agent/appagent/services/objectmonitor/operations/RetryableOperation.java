/*
 * Adds cancel and completion flags and retry and failure counters to an Operation built with the
 * placeholder constructor, so its id, start and timeout stay 0. Both retry limits take the
 * constructor's value, and no code here changes either one.
 */
package com.fenvetra.ee.agent.appagent.services.objectmonitor.operations;

public class RetryableOperation extends Operation
{
	/**
	 * cancelled and completed are volatile, but the counters below are plain ints raised with ++,
	 * so callers on several threads must synchronize the increments themselves.
	 */
	private volatile boolean cancelled = false;
	private volatile boolean completed = false;
	private int retryCount = 0;
	private int maxRetries = 0;
    private int failureCount = 0;
	private int originalMaxRetries = 0;
	
	public RetryableOperation(OperationInfo$OperationType operationType, long key, int maxRetries)
	{
		super(operationType, key);
		this.maxRetries = maxRetries;
		this.originalMaxRetries = maxRetries;
	}

	public boolean isCancelled()
	{
		return cancelled;
	}

	public void setCancelled(boolean cancelled)
	{
		this.cancelled = cancelled;
	}

	public boolean isCompleted()
	{
		return completed;
	}

	public void setCompleted(boolean completed)
	{
		this.completed = completed;
	}

    public int getRetryCount()
    {
		return retryCount;
	}

	public void incrementRetryCount()
	{
		retryCount++;
	}

	public int getFailureCount()
    {
        return failureCount;
    }

    public void incrementFailureCount()
    {
        failureCount++;
    }

	public int getMaxRetries()
	{
		return maxRetries;
	}

	public int getOriginalMaxRetries()
	{
		return originalMaxRetries;
	}

}
