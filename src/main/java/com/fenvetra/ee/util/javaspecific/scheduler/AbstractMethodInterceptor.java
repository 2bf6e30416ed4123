package com.fenvetra.ee.util.javaspecific.scheduler;

import com.fenvetra.ee.util.javaspecific.JavaSpecificHook;
import com.fenvetra.ee.util.logging.AgentLogger;
import com.fenvetra.ee.util.spi.AgentTimeUnit;
import com.fenvetra.ee.util.spi.ScheduledHandle;

/**
 * Binds a logger to a PooledScheduler: while bound, the scheduler's state goes to the logger
 * every minute when its debug level is on.
 */
class AbstractMethodInterceptor implements JavaSpecificHook {

    private static final long REPORT_SECONDS = 60L;

    private final PooledScheduler scheduler;
    private final AgentLogger logger;
    private final ScheduledHandle handle;

    AbstractMethodInterceptor(PooledScheduler scheduler, AgentLogger logger) {
        this.scheduler = scheduler;
        this.logger = logger;
        // run reads only fields set before this line. The first report comes 60 seconds after
        // binding, then one every 60.
        this.handle = scheduler.scheduleAtFixedRate(this, REPORT_SECONDS, REPORT_SECONDS, AgentTimeUnit.SECONDS);
    }

    public void run() {
        // The level is read on each run, so switching debug on takes effect at the next report.
        if (logger.isDebugEnabled()) {
            scheduler.logInfo();
        }
    }

    void dispose() {
        if (handle != null) {
            // A report already running is let finish.
            handle.cancel(false);
        }
    }
}
