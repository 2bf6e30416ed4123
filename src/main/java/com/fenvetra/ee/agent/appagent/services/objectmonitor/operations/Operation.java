/*
 * Holds one monitored operation: its id, key, type, start time and timeout, which OperationMonitor
 * uses to decide expiry, plus descriptive fields such as label, category and action GUID. The
 * three constructors build a fully timed operation, a placeholder with no id or timing, or one
 * that wraps an AppAgentOperation. Only the done flag is volatile, so a change to it made on one
 * thread is seen by others without locking.
 */
package com.fenvetra.ee.agent.appagent.services.objectmonitor.operations;

import com.fenvetra.ee.controller.api.dto.AppAgentOperation;
import com.fenvetra.util.org.apache.log4j.Level;

public class Operation extends OperationTimings
{
	private AppAgentOperation operation;
	private long startTime = 0;
    private long timeoutMillis = 0;
	private long operationId;
	private final long operationKey;
	private final OperationInfo$OperationType operationType;
	
	/**
	 * Stays -1 until setRetryIndex is called.
	 */
	private long retryIndex = -1;
	private volatile boolean done = false;

	private String label = null;
	
	private Level logLevel = null;
	
	private String actionGuid;

	public boolean isPlaceholder() {
		return placeholder;
	}

	private boolean placeholder = false;

	private String category;
	private String subcategory;
	private String detail;


	public Operation(long operationId, long start, long timeout, OperationInfo$OperationType operationType, long key)
	{
		this.operationId = operationId;
		startTime = start;
		timeoutMillis = timeout;

		this.operationType = operationType;
		this.operationKey = key;
	}

	/**
	 * In the placeholder form the id, start and timeout stay 0, so an expiry pass computes 0 minus
	 * (now - 0), a large negative time left, and expires the operation on the first pass that
	 * includes it.
	 */
	public Operation(OperationInfo$OperationType operationType, long key)
	{
		this.operationType = operationType;
		this.operationKey = key;
		this.placeholder = true;
	}

	/**
	 * operationId keeps its default 0 here. The action GUID is copied only when the wrapped
	 * operation has one, and a null operation argument throws NullPointerException at the
	 * getActionGUID call.
	 */
	public Operation(long start, long timeout, OperationInfo$OperationType operationType, long key, AppAgentOperation operation)
	{
		startTime = start;
		timeoutMillis = timeout;
		this.operationType = operationType;
		this.operationKey = key;
		this.operation = operation;
        if (this.operation.getActionGUID() != null)
        {
            actionGuid = this.operation.getActionGUID();
        }
	}
	
	public String getActionGuid()
	{
		return actionGuid;
	}
	
	public void setActionGuid(String actionGuid)
	{
		this.actionGuid = actionGuid;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getSubcategory() {
		return subcategory;
	}

	public void setSubcategory(String subcategory) {
		this.subcategory = subcategory;
	}

	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public String getLabel()
	{
		return label;
	}

	public void setLabel(String label)
	{
		this.label = label;
	}

	public Level getLogLevel()
	{
		return logLevel;
	}

	public void setLogLevel(Level logLevel)
	{
		this.logLevel = logLevel;
	}

	public AppAgentOperation getOperation()
	{
		return operation;
	}

	public long getStartTime()
    {
		return startTime;
	}

    public long getTimeoutMillis()
    {
        return timeoutMillis;
    }

    public long getOperationId()
    {
		return operationId;
	}
	
	public long getOperationKey()
	{
		return operationKey;
	}
	
	public OperationInfo$OperationType getOperationType()
	{
		return operationType;
	}
	
	public long getRetryIndex()
	{
		return retryIndex;
	}

	public boolean isDone()
	{
		return done;
	}

	public void setDone(boolean done)
	{
		this.done = done;
	}
	
	public void setRetryIndex(long retryIndex)
	{
		this.retryIndex = retryIndex;
	}

	/**
	 * Writes three labelled fields, id, key and type, separated by spaces, taking the labels from
	 * encodedStrings in reverse index order.
	 */
	public String toString()
	{
		StringBuilder builder = new StringBuilder();

		builder.append(encodedStrings[2]).append(operationId).append(" ");
		builder.append(encodedStrings[1]).append(operationKey).append(" ");
		builder.append(encodedStrings[0]).append(operationType);
		
		return builder.toString();
	}
   private static final String[] encodedStrings;
	
   	static
	{
		String[] __es = new String[3];
		__es[0] = getStr("");
			__es[1] = getStr("");
				__es[2] = getStr("");
				encodedStrings = __es;
	}

	/**
	 * XORs each character with one of five keys picked by its index mod 5 and interns the result;
	 * running it twice gives back the input.
	 */
	private static String getStr(String s)
	{

		char[] chars = s.toCharArray();
		int n = chars.length;
		for (int i = 0; n > i; i++)
		{
			char c = chars[i];
			int key = i % 5 == 0 ? 90 : i % 5 == 1 ? 40 : i % 5 == 2 ? 78 : i
					% 5 == 3 ? 47 : 13;
			chars[i] = (char) (c ^ key);
		}
		return new String(chars).intern();
	}

}
