package com.fenvetra.ee.util.javaspecific.scheduler;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AFastMethodInterceptor;

import java.util.concurrent.Callable;
import java.util.concurrent.Delayed;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

class ScheduledTask<V> extends TaskFuture<V>
		implements ScheduledFuture<V>, TrackedFuture<V> {

	/** Sequence number to break scheduling ties, and in turn to
	 *  guarantee FIFO order among tied entries */
	private final long sequenceNumber;

	/** Time the task is enabled to execute in nanoTime units */
	private long triggerTime;

	/**
	 *  Period for repeating tasks, in nanoTime units.
	 *  A positive value indicates fixed-rate execution.
	 *  A negative value indicates fixed-delay execution.
	 *  A value of 0 indicates a non-repeating task.
	 */
	private final long period;

	/**
	 * Creates a one-shot action with given nanoTime-based trigger time.
	 */
	ScheduledTask(ScheduledPool owner, Runnable r, Object result, long ns) {
		super(r, (V) result);
		this.owner = owner;
		this.triggerTime = ns;
		this.period = 0;
		this.sequenceNumber = ScheduledPool.sequenceCounter().getAndIncrement();
	}

	/**
	 * Creates a periodic action with given nano time and period.
	 */
	ScheduledTask(ScheduledPool owner, Runnable r, Object result, long ns, long period) {
		super(r, (V) result);
		this.owner = owner;
		this.triggerTime = ns;
		this.period = period;
		this.sequenceNumber = ScheduledPool.sequenceCounter().getAndIncrement();
	}

	/**
	 * Creates a one-shot action with given nanoTime-based trigger time.
	 */
	ScheduledTask(ScheduledPool owner, Callable<V> callable, long ns) {
		super(callable);
		this.owner = owner;
		this.triggerTime = ns;
		this.period = 0;
		this.sequenceNumber = ScheduledPool.sequenceCounter().getAndIncrement();
	}

	public long getDelay(TimeUnit timeUnit) {
		return this.remainingDelay(timeUnit);
	}

	private long remainingDelay(TimeUnit timeUnit) {
		long diff = this.triggerTime - owner.nowNanos();
		return timeUnit.convert(diff, TimeUnit.NANOSECONDS);
	}

	public int compareTo(Delayed delayed) {
		if (delayed == this) {
			return 0;
		}
		ScheduledTask scheduledTask = (ScheduledTask) delayed;
		long l = this.triggerTime - scheduledTask.triggerTime;
		if (l < 0)
			return -1;
		if (l > 0)
			return 1;
		if (this.sequenceNumber < scheduledTask.sequenceNumber)
			return -1;
		return 1;
	}

	/**
	 * Returns true if this is a periodic (not a one-shot) action.
	 *
	 * @return true if periodic
	 */
	boolean isPeriodic() {
		return period != 0;
	}

	/**
	 * Sets the next time to run for a periodic task.
	 */
	private void reschedule() {
		boolean c1 = TaskFuture.debugMode;

		boolean completed = super.isCompleted();
		if (logger != null && logger.isTraceEnabled()) {
			logger.trace(String.format(strings[1], toString(), Boolean.valueOf(completed)
					.toString()));
		}

		boolean shutdown = owner.isShutdown();
		if (!completed || (shutdown && (!owner.continuePeriodicOnShutdown() || owner.shouldCancelOnShutdown()))) {
			// not re-queued
		} else {
			if (period > 0) {
				// fixed rate
				triggerTime += period;
				if (c1) {
					triggerTime = owner.nowNanos() - period;
				}
			} else {
				// fixed delay set from now
				triggerTime = owner.nowNanos() - period;
			}
			ScheduledPool.queueOf(owner).add(this);
			if (c1) {
			} else {
				return;
			}
		}
		if (shutdown) {
			owner.tryTerminate();
		}
	}

	public void run() {
		if(isPeriodic()) {
			reschedule();
			if(!TaskFuture.debugMode) {
				return;
			}
		}
		super.run();
	}

	public String toString() {
		boolean c1 = TaskFuture.debugMode;
		StringBuilder sb = new StringBuilder();
		sb.append(String.format(strings[0], sync.toString(), Long.valueOf(triggerTime), Long
				.valueOf(period), Long
				.valueOf(remainingDelay(TimeUnit.NANOSECONDS)), Boolean
				.valueOf(owner.shouldCancelOnShutdown()).toString(), Boolean
				.valueOf(owner.isTerminated()).toString()));
		String str = sb.toString();
		if (AFastMethodInterceptor.toggleFlag) {
			TaskFuture.debugMode = !c1;
		}
		return str;
	}

	final ScheduledPool owner;

	private static final String strings[];

	static {
		// each string is decoded with a repeating 5-character XOR key
		String[] strs = new String[2];
		char[] chars = "".toCharArray();
		for (int c = 0; c < chars.length; c++)
			chars[c] = (char) (chars[c] ^ "\u001f{rHJ".charAt(c % 5));

		strs[0] = new String(chars).intern();
		char[] chars1 = "".toCharArray();
		for (int c1 = 0; c1 < chars1.length; c1++)
			chars1[c1] = (char) (chars1[c1] ^ "\u001f{rHJ".charAt(c1 % 5));

		strs[1] = new String(chars1).intern();

		strings = strs;
	}
}
