/*
 * Wraps a scheduled hook so that each run is timed by the scheduler's current TaskMonitor when
 * that monitor accepts the task. Any Throwable thrown by the hook is caught and logged rather than
 * passed on to the executor.
 */
package com.fenvetra.ee.util.javaspecific.scheduler;

import com.fenvetra.ee.util.logging.AgentLogger;

class MonitoredTask implements Runnable {
	Runnable task;
	AgentLogger logger;
	final BaseScheduler scheduler;

	private static final String strings = decode("");

	private MonitoredTask(BaseScheduler scheduler, AgentLogger logger, Runnable task) {
		this.scheduler = scheduler;
		this.logger = logger;
		this.task = task;
	}

	/**
	 * The CallableAdapter argument is ignored; it only selects this package-visible constructor.
	 */
	MonitoredTask(BaseScheduler scheduler, AgentLogger logger, Runnable task, CallableAdapter unused) {
		this(scheduler, logger, task);
	}

	public void run() {
		long start = 0;
		long cpuStart = 0;
		TaskMonitor monitor = scheduler.getMonitor();
		// Readings are taken only when a monitor exists and accepts this task.
		if (monitor != null && monitor.shouldMonitor(task)) {
			start = monitor.getStartTime();
			cpuStart = monitor.getCpuTime();
		}
		try {
			task.run();
		} catch (Throwable e) {
			if (null != logger) {
				try {
					// A failure inside the logger is swallowed too, so run itself never throws.
					logger.error(strings, e);
				} catch (Throwable ignored) {
				}
			}
		} finally {
			// start stays 0 when monitoring was skipped, so recording depends on getStartTime
			// returning a positive value; a start of 0 or less is never recorded.
			if (start > 0) {
				monitor.recordExecution(start, cpuStart, task);
			}
		}

	}

	// XOR-decodes an embedded message
	private static String decode(String encoded) {
		// Same five-key cycling XOR as the other decoders, with its own keys.
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 36;
				break;
			case 1:
				key = 119;
				break;
			case 2:
				key = 31;
				break;
			case 3:
				key = 104;
				break;
			default:
				key = 123;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

}
