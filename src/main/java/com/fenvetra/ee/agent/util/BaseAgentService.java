package com.fenvetra.ee.agent.util;

import com.fenvetra.util.org.apache.log4j.Logger;

/**
 * A service that works through a queue in batches: each run takes the current batch size and processes
 * one batch, unless the queue is empty.
 */
public abstract class BaseAgentService implements Runnable {
    protected String name;

    public abstract Logger getLogger();

    protected abstract void updateBatchSize();

    public abstract boolean isIdle();

    public abstract void process();

    public void run() {
        // The batch size is refreshed on every run, even when the queue turns out to be empty.
        updateBatchSize();
        if (!isIdle()) {
            process();
        }
    }
}
