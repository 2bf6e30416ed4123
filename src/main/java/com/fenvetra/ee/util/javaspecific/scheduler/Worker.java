/*
 * Body of one pool worker thread. It runs its first task, then keeps taking tasks from the pool
 * until getTask returns null or the wait is interrupted, and it always reports its exit through
 * workerDone. Each task runs under the worker's lock, which lets the pool tell idle workers from
 * busy ones and interrupt only idle ones. The pool's before and after hooks bracket every run.
 */
package com.fenvetra.ee.util.javaspecific.scheduler;

import com.fenvetra.ee.util.javaspecific.FailureCounter;
import com.fenvetra.ee.util.spi.CounterValue;

import java.util.concurrent.locks.ReentrantLock;

class Worker implements Runnable {
	Thread thread;
	final WorkerPool pool;
	private final ReentrantLock lock;
	private Runnable task;

	/**
	 * Counts tasks whose run and afterExecute returned without throwing.
	 */
	final CounterValue tracker;

	private static final String[] strings = { decode(""), decode(""), decode(""), decode(""), decode("") };

	{
		lock = new ReentrantLock();
	}

	Worker(WorkerPool pool, Runnable firstTask) {
		this.pool = pool;
		task = firstTask;
		tracker = new FailureCounter(0);
	}

	boolean isLocked() {
		return lock.isLocked();
	}

	/**
	 * tryLock fails while a task is running, so only a worker waiting for work is interrupted;
	 * thread must be set before this is called.
	 */
	void interruptIfIdle() {
		ReentrantLock l = lock;
		if (!l.tryLock()) {
			return;
		}
		try {
			thread.interrupt();
		} finally {
			l.unlock();
		}
	}

	void interrupt() {
		thread.interrupt();
	}

	private void runTask(Runnable task) {
		ReentrantLock l = lock;
		if (WorkerPool.getLogger(pool) != null && WorkerPool.getLogger(pool).isTraceEnabled()) {
			WorkerPool.getLogger(pool).trace(String.format(strings[0], new Object[] { task, this }));
		}
		// Held across the whole task, so interruptIfIdle skips this worker while it is busy.
		l.lock();
		if (WorkerPool.getLogger(pool) != null && WorkerPool.getLogger(pool).isTraceEnabled()) {
			WorkerPool.getLogger(pool).trace(String.format(strings[2], new Object[] { this }));
		}
		try {
			// When the pool's runState equals 2, the task is dropped without running, and the lock
			// is still released in finally.
			if (pool.runState == 2)
				return;
			// Clears any interrupt left from idle time so it does not leak into the task.
			Thread.interrupted();
			boolean ran = false;
			pool.beforeExecute(thread, task);
			try {
				if (WorkerPool.getLogger(pool) != null && WorkerPool.getLogger(pool).isTraceEnabled()) {
					WorkerPool.getLogger(pool).trace(String.format(strings[1], new Object[] { task, this }));
				}
				task.run();

				if (WorkerPool.getLogger(pool) != null && WorkerPool.getLogger(pool).isTraceEnabled()) {
					WorkerPool.getLogger(pool).trace(String.format(strings[3], new Object[] { task, this }));
				}
				ran = true;
				pool.afterExecute(task, null);
				tracker.increment();
			} catch (RuntimeException ex) {
				// ran is true only when the failure came after the task finished, such as from
				// afterExecute or the counter, so afterExecute is never called twice. The rethrown
				// exception ends this worker through run's finally.
				if (ran == false)
					pool.afterExecute(task, ex);
				throw ex;
			}
		} finally {
			l.unlock();
			if (WorkerPool.getLogger(pool) != null && WorkerPool.getLogger(pool).isTraceEnabled()) {
				WorkerPool.getLogger(pool).trace(String.format(strings[4], new Object[] { this }));
			}
		}
	}

	public void run() {
		try {
			Runnable task = this.task;
			// Clearing the field drops the worker's hold on the first task once it is taken.
			this.task = null;
			do {
				if (task != null) {
					runTask(task);
					task = null;
					continue;
				}
				// A null from getTask means there is no more work for this worker, so the loop
				// ends.
				if ((task = pool.getTask()) != null) {
					continue;
				}

				return;
			} while (true);

		} catch (InterruptedException ie) {
			// interrupted while waiting for a task; the worker just ends
		} finally {
			// Runs on normal exit, on interruption and on a task's exception, so the pool always
			// learns that this worker has finished.
			pool.workerDone(this);
		}

	}

	// XOR-decodes an embedded message
	private static String decode(String encoded) {
		// Five-key XOR cycle by index modulo 5, as in the sibling classes.
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
			case 0:
				key = 113;
				break;
			case 1:
				key = 47;
				break;
			case 2:
				key = 110;
				break;
			case 3:
				key = 27;
				break;
			default:
				key = 112;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}
}
