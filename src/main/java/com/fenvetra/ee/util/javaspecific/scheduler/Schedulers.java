/*
 * Static factories that build a BoundedThreadPool from the given sizing, thread factory and bounds
 * settings. Each wraps the pool in a PooledScheduler and returns it as an AgentEventSink, and the
 * overloads without a logger pass null. The class also holds a process-wide limit that public code
 * sets or resets and package code reads through getLimit.
 */
package com.fenvetra.ee.util.javaspecific.scheduler;

import com.fenvetra.ee.util.collections.bounded.BoundsHandler;
import com.fenvetra.ee.util.collections.bounded.BoundsPolicy;
import com.fenvetra.ee.util.logging.AgentLogger;
import com.fenvetra.ee.util.spi.AgentEventSink;

import java.util.concurrent.ThreadFactory;

public class Schedulers {
	private Schedulers() {
	}

	public static AgentEventSink newScheduler(int core, ThreadFactory tf,
			AgentLogger logger) {
		PoolExecutor pool = newPool(core, tf);
		AgentEventSink scheduler = wrapPool(pool, logger);
		return scheduler;
	}

	public static AgentEventSink newScheduler(int core, AgentLogger logger) {
		PoolExecutor pool = newPool(core);
		AgentEventSink scheduler = wrapPool(pool, logger);
		return scheduler;
	}

	public static AgentEventSink newScheduler(int core, int max,
			BoundsPolicy op, BoundsHandler handler, ThreadFactory tf,
			AgentLogger logger) {
		PoolExecutor pool = newPool(core, max, op, handler, tf);
		AgentEventSink scheduler = wrapPool(pool, logger);
		return scheduler;
	}

	/**
	 * The cast selects the (int, AgentLogger) overload; a bare null would be ambiguous with (int,
	 * ThreadFactory).
	 */
	public static AgentEventSink newScheduler(int size) {
		return newScheduler(size, (AgentLogger) null);
	}

	/**
	 * Passes a null logger, so the scheduler and its pool start without logging until setLogger is
	 * called.
	 */
	public static AgentEventSink newScheduler(int size, ThreadFactory f) {
		return newScheduler(size, f, null);
	}

	private static PoolExecutor newPool(int size) {
		return new BoundedThreadPool(size);
	}

	private static PoolExecutor newPool(int size, ThreadFactory f) {
		return new BoundedThreadPool(size, f);
	}

	private static PoolExecutor newPool(int size, int max, BoundsPolicy op,
			BoundsHandler handler, ThreadFactory tw) {
		return new BoundedThreadPool(size, max, op, handler, tw);
	}

	private static AgentEventSink wrapPool(PoolExecutor pool,
			AgentLogger logger) {
		return new PooledScheduler(pool, logger);
	}

	public static void setLimit(int l) {
		limit = l;
	}

	public static void resetLimit() {
		limit = 0;
	}

	static int getLimit() {
		return limit;
	}

	/**
	 * volatile, so a value set on one thread is seen by readers on others; 0 is the reset state.
	 */
	private static volatile int limit = 0;
}
