/*
 * Lets the executor schedule a ValueCallable as a standard Callable; call returns the wrapped
 * task's value and lets its exceptions pass through unchanged.
 */
package com.fenvetra.ee.util.javaspecific.scheduler;

import com.fenvetra.ee.util.javaspecific.ValueCallable;

import java.util.concurrent.Callable;

class CallableAdapter implements Callable {
	final ValueCallable task;
	final BaseScheduler scheduler;

	CallableAdapter(BaseScheduler scheduler, ValueCallable r) {
		this.scheduler = scheduler;
		this.task = r;
	}

	public Object call() throws Exception {
		return task.call();
	}
}
