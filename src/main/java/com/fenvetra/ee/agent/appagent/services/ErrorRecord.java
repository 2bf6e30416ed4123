package com.fenvetra.ee.agent.appagent.services;

import com.fenvetra.ee.util.javaspecific.FailureCounter;
import com.fenvetra.ee.util.spi.CounterValue;

/**
 * Pairs a FailureCounter, created with 0 and exposed as a CounterValue sink, with an enabled flag
 * that starts false.
 */
class ErrorRecord {
	private CounterValue sink = null;
	/**
	 * Volatile so a change made by one thread is seen by threads calling isEnabled.
	 */
	private volatile boolean enabled = false;

	public ErrorRecord() {
		this.sink = new FailureCounter(0);
	}

	public CounterValue getSink() {
		return this.sink;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean isEnabled() {
		return this.enabled;
	}
}
