package com.fenvetra.ee.agent.util;

import com.fenvetra.util.org.apache.log4j.Logger;

public final class ThreadUtility {
    private ThreadUtility() {
    }

    /**
     * Clears the holder's value of the given thread, which is ending or going back to a pool.
     */
    public static <T> void cleanupThreadLocals(Thread thread, Logger logger, ThreadLocalHolder<T> holder) {
        // Only the value is cleared and the cell stays registered, so a later loan to this same
        // thread is refused.
        holder.clear(thread);
        if (logger.isTraceEnabled()) {
            logger.trace(thread.getName());
        }
    }
}
