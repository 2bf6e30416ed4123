package com.fenvetra.ee.util.javaspecific.scheduler;

import com.fenvetra.ee.util.javaspecific.AgentCallable;

import java.util.concurrent.Callable;

class CallableAdapter implements Callable {
	final AgentCallable task;
	final BaseScheduler scheduler;

	CallableAdapter(BaseScheduler scheduler, AgentCallable r) {
		this.scheduler = scheduler;
		this.task = r;
	}

	public Object call() throws Exception {
		return task.call();
	}
}
