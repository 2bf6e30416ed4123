/*
 * Holds the per-minute slow and very-slow limits for a transaction, together with their messages
 * and display strings. It also keeps a moving average, a stall message, and the transaction id and
 * caller chain they belong to. It is a plain mutable holder: setters write fields and getters read
 * them, with no validation or cross-check between the slow and very-slow values. deepCopy produces
 * a separate holder with the same field values.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.BackendRule;
import com.fenvetra.ee.agent.debug.AgentDebugSerializable;

import java.util.List;

public class BTCurrentMinuteThresholds implements AgentDebugSerializable
{
	/**
	 * The copy shares the same caller-chain list object, so changing that list through one
	 * instance is visible through the other.
	 */
	public BTCurrentMinuteThresholds deepCopy()
	{
		BTCurrentMinuteThresholds copy = new BTCurrentMinuteThresholds();

		copy.setSlowThreshold(this.slowThreshold);
		copy.setVerySlowThreshold(this.verySlowThreshold);
		copy.setSlowMessage(this.slowMessage);
		copy.setVerySlowMessage(this.verySlowMessage);
		copy.setSlowThresholdForDisplay(this.slowThresholdForDisplay);
		copy.setVerySlowThresholdForDisplay(this.verySlowThresholdForDisplay);
		copy.setMovingAverage(this.movingAverage);
		copy.callerChain = callerChain;
		copy.txId = txId;
		return copy;
	}
	@Override
	public String toString() {
		// Prints table entry 1, the slow value, table entry 0, then the very-slow value; with 500
		// and 2000 that gives entry 1 + "500" + entry 0 + "2000".
		return strings[1] + slowThreshold
				+ strings[0] + verySlowThreshold;
	}
	/**
	 * Package-private, so code in this package can read and write the thresholds without going
	 * through the setters.
	 */
	int slowThreshold;
	int verySlowThreshold;

	String slowMessage;

	String verySlowMessage;

	String slowThresholdForDisplay;
	String verySlowThresholdForDisplay;
	
	private float movingAverage;

	public int getSlowThreshold()
	{
		return slowThreshold;
	}

	public void setSlowThreshold(int slowThreshold)
	{
		this.slowThreshold = slowThreshold;
	}

	public int getVerySlowThreshold()
	{
		return verySlowThreshold;
	}

	public void setVerySlowThreshold(int verySlowThreshold)
	{
		this.verySlowThreshold = verySlowThreshold;
	}

	public String getSlowMessage()
	{
		return slowMessage;
	}

	public void setSlowMessage(String slowMessage)
	{
		this.slowMessage = slowMessage;
	}

	public String getVerySlowMessage()
	{
		return verySlowMessage;
	}

	public void setVerySlowMessage(String verySlowMessage)
	{
		this.verySlowMessage = verySlowMessage;
	}

	public String getSlowThresholdForDisplay()
	{
		return slowThresholdForDisplay;
	}

	public void setSlowThresholdForDisplay(String slowThresholdForDisplay)
	{
		this.slowThresholdForDisplay = slowThresholdForDisplay;
	}

	public String getVerySlowThresholdForDisplay()
	{
		return verySlowThresholdForDisplay;
	}

	public void setVerySlowThresholdForDisplay(String verySlowThresholdForDisplay)
	{
		this.verySlowThresholdForDisplay = verySlowThresholdForDisplay;
	}

	public float getMovingAverage()
	{
		return movingAverage;
	}

	public void setMovingAverage(float movingAverage)
	{
		this.movingAverage = movingAverage;
	}

	private List<BackendRule> callerChain;
	private long txId;

	/**
	 * The id and caller chain are always set together; the list is stored by reference.
	 */
	public void setTransactionId(long txId, List<BackendRule> callerChain) {
		this.txId = txId;
		this.callerChain = callerChain;
	}

	public long getTransactionId() {
		return txId;
	}

	
	public List<BackendRule> getCallerChain() {
		return callerChain;
	}

	private String stallMessage;

	public void setStallMessage(String stallMessage) {
		this.stallMessage = stallMessage;
	}

	public String getStallMessage() {
		return stallMessage;
	}

	private static final String[] strings;

	// XOR-decodes an entry of the string table
	private static String decodeChars(char[] chars) {
		for (int i = 0, len = chars.length; i < len; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 104;
				break;
			case 1:
				key = 29;
				break;
			case 2:
				key = 34;
				break;
			case 3:
				key = 77;
				break;
			default:
				key = 3;
				break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		// The passed array is mutated before the result is interned.
		return new String(chars).intern();
	}
	static {
		// Both entries must be set before toString runs.
		String[] strs = new String[2];
		strs[0] = decodeChars("".toCharArray());
		strs[1] = decodeChars("".toCharArray());
		strings = strs;
	}
}
