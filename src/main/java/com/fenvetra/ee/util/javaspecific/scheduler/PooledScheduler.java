/*
 * Concrete scheduler over a PoolExecutor that adds hook removal, pool sizing, state dumping and a
 * pluggable source of TaskMonitor. It keeps its own pool reference beside the base executor field
 * and pushes logger changes into the pool, so both log to the same place. Monitoring stays off
 * until a MonitorProvider is set.
 */
package com.fenvetra.ee.util.javaspecific.scheduler;

import com.fenvetra.ee.util.javaspecific.JavaSpecificHook;
import com.fenvetra.ee.util.logging.AgentLogger;
import com.fenvetra.ee.util.spi.AgentEventSink;

class PooledScheduler extends BaseScheduler implements AgentEventSink {

	private PoolExecutor pool;

	private static final String strings = decode("");

	/**
	 * The same pool serves as the base executor and as this class's pool; its logger is set right
	 * away.
	 */
	PooledScheduler(PoolExecutor pool, AgentLogger logger) {
		super(pool, logger);
		this.pool = pool;
		this.pool.setLogger(logger);
	}

	public boolean remove(JavaSpecificHook c) {
		return pool.removeTask(c);
	}

	public boolean unschedule(JavaSpecificHook c) {
		return remove(c);
	}

	private AbstractMethodInterceptor loggerBinding;

	private volatile MonitorProvider monitorProvider;

	/**
	 * Returns early when the logger is unchanged. The first non-null logger creates the binding,
	 * and TrackedFuture.controlFlag then decides whether it is disposed at once. A null logger
	 * disposes of any existing binding, and a non-null logger leaves an existing one in place. For
	 * example, null then l creates the binding, and l then null disposes of it.
	 */
	public synchronized void setLogger(AgentLogger l) {
		if (logger != l) {
			this.logger = l;
			boolean dispose = logger == null;
			if (logger != null && loggerBinding == null) {
				loggerBinding = new AbstractMethodInterceptor(this, l);
				dispose = TrackedFuture.controlFlag;
			}
			if (dispose && loggerBinding != null) {

				loggerBinding.dispose();
				loggerBinding = null;
			}

			if (pool != null) {
				pool.setLogger(l);
			}
		}
	}

	/**
	 * Does nothing without a logger. Otherwise it logs a header formatted with this scheduler's
	 * toString, then the pool's state; any failure is logged as an error instead of thrown.
	 */
	public void logInfo() {
		if (logger == null)
			return;
		try {
			if (executor instanceof PoolExecutor) {
				PoolExecutor pool = executor;
				logger.info(String.format(strings, toString()));
				pool.dumpState(logger);
			}
		} catch (Throwable tle) {
			logger.error(tle.toString(), tle);
		}
	}

	public PoolExecutor getPool() {
		return pool;
	}

	public void setMaxThreads(int size) {
		if (pool != null)
			pool.setMaxThreads(size);
	}

	public void release() {
		if (pool != null)
			pool.release();
	}

	/**
	 * The field is volatile, so running tasks see a newly set provider without locking.
	 */
	public void setMonitorProvider(MonitorProvider monitorProvider) {
		this.monitorProvider = monitorProvider;
	}

	@Override
	protected TaskMonitor getMonitor() {
		if (monitorProvider != null)
			return monitorProvider.getMonitor();
		return null;
	}

	// XOR-decodes an embedded message
	private static String decode(String encoded) {
		// Five-key XOR cycle by index modulo 5, as in the sibling classes.
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 4;
				break;
			case 1:
				key = 49;
				break;
			case 2:
				key = 99;
				break;
			case 3:
				key = 58;
				break;
			default:
				key = 37;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

}
