/*
 * Adapts the agent's Scheduler interface onto a PoolExecutor. Each scheduling call wraps the hook
 * in a MonitoredTask, or a ValueCallable in a CallableAdapter, and converts the AgentTimeUnit to a
 * java.util.concurrent TimeUnit. It then submits the work and wraps the returned TrackedFuture in
 * a FutureHandle. The periodic aliases route to scheduleAtFixedRate, and scheduleOnce routes to
 * the one-shot schedule. Lifecycle calls pass straight to the executor, while subclasses supply
 * the TaskMonitor that each MonitoredTask queries when it runs.
 */
package com.fenvetra.ee.util.javaspecific.scheduler;

import com.fenvetra.ee.util.javaspecific.ValueCallable;
import com.fenvetra.ee.util.javaspecific.JavaSpecificHook;
import com.fenvetra.ee.util.logging.AgentLogger;
import com.fenvetra.ee.util.spi.AgentTimeUnit;
import com.fenvetra.ee.util.spi.ScheduledHandle;
import com.fenvetra.ee.util.spi.Scheduler;

import java.util.concurrent.TimeUnit;

public abstract class BaseScheduler implements Scheduler {
	protected final PoolExecutor executor;
	/**
	 * Not final, because subclasses replace it (PooledScheduler.setLogger does); each task keeps
	 * the logger that was current when it was scheduled.
	 */
	protected AgentLogger logger;

	BaseScheduler(PoolExecutor executor, AgentLogger logger) {
		this.executor = executor;
		this.logger = logger;
	}

	public ScheduledHandle scheduleAtFixedRate(JavaSpecificHook c, long initialDelay, long period, AgentTimeUnit unit) {
		// The executor's result is cast to TrackedFuture, so the executor must return that type; a
		// null result gives the caller a null handle.
		@SuppressWarnings("unchecked")
		TrackedFuture future = (TrackedFuture) executor.scheduleAtFixedRate(new MonitoredTask(this, logger, c, null),
				initialDelay, period, toTimeUnit(unit));

		if (future != null) {
			return new FutureHandle(future);
		}
		return null;
	}

	public ScheduledHandle scheduleWithFixedDelay(JavaSpecificHook c, long initialDelay, long period, AgentTimeUnit unit) {
		@SuppressWarnings("unchecked")
		TrackedFuture future = (TrackedFuture) executor.scheduleWithFixedDelay(new MonitoredTask(this, logger, c, null),
				initialDelay, period, toTimeUnit(unit));
		if (future != null) {
			return new FutureHandle(future);
		}
		return null;
	}

	/**
	 * One-shot run of the hook after delay, wrapped in the same MonitoredTask as the periodic
	 * forms.
	 */
	public ScheduledHandle schedule(JavaSpecificHook c, long delay, AgentTimeUnit unit) {
		@SuppressWarnings("unchecked")
		TrackedFuture future = (TrackedFuture) executor.schedule(new MonitoredTask(this, logger, c, null), delay, toTimeUnit(unit));
		return new FutureHandle(future);
	}

	/**
	 * The value-returning task is wrapped in CallableAdapter, not MonitoredTask, so it is not
	 * timed by the TaskMonitor and its exceptions are not logged here.
	 */
	public ScheduledHandle scheduleCallable(ValueCallable r, long delay, AgentTimeUnit unit) {
		@SuppressWarnings("unchecked")
		TrackedFuture result = (TrackedFuture) executor.schedule(new CallableAdapter(this, r),
				delay, toTimeUnit(unit));
		return new FutureHandle(result);
	}

	public ScheduledHandle schedule(JavaSpecificHook c, long initialDelay, long period, AgentTimeUnit unit) {
		return scheduleAtFixedRate(c, initialDelay, period, unit);
	}

	public ScheduledHandle scheduleOnce(JavaSpecificHook c, long delay, AgentTimeUnit unit) {
		return schedule(c, delay, unit);
	}

	public ScheduledHandle scheduleRepeating(JavaSpecificHook c, long initialDelay, long period, AgentTimeUnit unit) {
		return scheduleAtFixedRate(c, initialDelay, period, unit);
	}

	public ScheduledHandle schedulePeriodically(JavaSpecificHook c, long initialDelay, long period, AgentTimeUnit unit) {
		return scheduleAtFixedRate(c, initialDelay, period, unit);
	}

	public void purge() {
		executor.purge();
	}

	public void shutdownNow() {
		executor.shutdownNow();
	}

	public void shutdown() {
		executor.shutdown();
	}

	public boolean awaitTermination(long timeout, AgentTimeUnit unit) throws InterruptedException {
		return executor.awaitTermination(timeout, toTimeUnit(unit));
	}

	/**
	 * Only SECONDS and MILLISECONDS are mapped; any other unit throws IllegalArgumentException
	 * naming it, and a null unit throws NullPointerException from the switch.
	 */
	private TimeUnit toTimeUnit(AgentTimeUnit unit) {
		switch (unit) {
		case SECONDS:
			return TimeUnit.SECONDS;
		case MILLISECONDS:
			return TimeUnit.MILLISECONDS;
		default:
			throw new IllegalArgumentException(unit.name());
		}
	}

	/**
	 * Called by MonitoredTask on every run, so the result may change over time; null means runs
	 * are not timed.
	 */
	protected abstract TaskMonitor getMonitor();

}
