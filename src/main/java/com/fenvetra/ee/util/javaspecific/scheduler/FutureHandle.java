/*
 * Exposes a TrackedFuture through the ScheduledHandle interface, forwarding cancellation,
 * enabling, status queries and timed result retrieval to it.
 */
package com.fenvetra.ee.util.javaspecific.scheduler;

import com.fenvetra.ee.util.spi.ScheduledHandle;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

class FutureHandle implements ScheduledHandle {
	private TrackedFuture future;

	FutureHandle(TrackedFuture ftr) {
		future = ftr;
	}

	public boolean cancel(boolean block) {
		return future.cancel(block);
	}

	public boolean cancelWithMode(int mode) {
		return future.cancelWithMode(mode);
	}

	/**
	 * Calls cancel(false) and then waits up to timeoutMillis for the future to go idle. If the
	 * wait is interrupted, the thread's interrupt flag is restored and false is returned instead
	 * of the exception.
	 */
	public boolean cancelAndWait(long timeoutMillis) {
		future.cancel(false);
		try {
			return future.awaitIdle(timeoutMillis);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			return false;
		}
	}

	public void setEnabled(boolean enabled) {
		future.setEnabled(enabled);
	}

	public boolean isCancelled() {
		return future.isCancelled();
	}

	public boolean isDone() {
		return future.isDone();
	}

	/**
	 * The timeout is always taken as milliseconds.
	 */
	public Object getWithTimeout(long timeoutInMillis) throws InterruptedException, ExecutionException, TimeoutException {
		return future.get(timeoutInMillis, TimeUnit.MILLISECONDS);
	}

}
