package com.fenvetra.ee.agent.util;

import com.fenvetra.util.org.apache.log4j.Logger;

/**
 * Hands the calling thread's thread-local values on to a thread that it starts.
 */
public final class ThreadLocalLender {
    private ThreadLocalLender() {
    }

    /**
     * Call this before target first reads the holder; once it has its own cell, the loan is
     * ignored.
     */
    public static <T> void lend(Thread target, Logger logger, ThreadLocalHolder<T> holder) {
        holder.lend(target);
        if (logger.isTraceEnabled()) {
            logger.trace(target.getName());
        }
    }
}
