/*
 * Keeps a coarse, shared wall-clock value in a volatile field that a scheduled TimeUpdater
 * refreshes every 3 ms, so readers get the time from a field read instead of the system clock.
 * start and stop are synchronized and manage the single scheduled handle. Until the first update,
 * the value is the time of class initialization.
 */
package com.fenvetra.ee.agent.appagent.services.snapshot;

import com.fenvetra.ee.agent.configuration.AgentConfigFacade;
import com.fenvetra.ee.util.spi.AgentTimeUnit;
import com.fenvetra.ee.util.spi.ScheduledHandle;
import com.fenvetra.util.org.apache.log4j.Logger;

public class SnapshotTimer
{
    private static final Logger log;
    private static volatile long currentTime;
    private static ScheduledHandle scheduledTask;
    private static final String[] strings = {decode(toChars("")), decode(toChars(""))};

public static synchronized void start() {
        // Cancels any earlier task first, so at most one updater is scheduled through this class.
        stop();
        SnapshotTimer.scheduledTask = AgentConfigFacade.getScheduler().schedule(new TimeUpdater(), 0L, 3L, AgentTimeUnit.MILLISECONDS);
        SnapshotTimer.log.info(SnapshotTimer.strings[1]);
}

public static synchronized void stop() {
        if (SnapshotTimer.scheduledTask != null && !SnapshotTimer.scheduledTask.isCancelled()) {
            // cancel(false) lets an update that is already running finish. A handle cancelled
            // elsewhere fails the check above and stays set, so isRunning keeps returning true.
            SnapshotTimer.scheduledTask.cancel(false);
            SnapshotTimer.scheduledTask = null;
            SnapshotTimer.log.info(SnapshotTimer.strings[0]);
        }
}

/**
 * The value lags the real clock by up to one 3 ms period, or by longer if the scheduler is
 * delayed.
 */
public static long getCurrentTime() {
        return SnapshotTimer.currentTime;
}

public static synchronized boolean isRunning() {
        return SnapshotTimer.scheduledTask != null;
}

static long setCurrentTime(final long n) {
        return SnapshotTimer.currentTime = n;
}

static long readCurrentTime() {
        return SnapshotTimer.currentTime;
}

    static {
        log = Logger.getLogger(decode(toChars("")));
        SnapshotTimer.currentTime = System.currentTimeMillis();
    }

    private static char[] toChars(final String s) {
        char[] chars = s.toCharArray();
        if (chars.length == 1) {
            chars[0] ^= 0x1e;
        }
        return chars;
    }

    // Decodes an obfuscated string constant.
    private static String decode(final char[] chars) {
        for (int i = 0; i < chars.length; ++i) {
            chars[i] = (char) (chars[i] ^ (i % 5 == 0 ? 80 : i % 5 == 1 ? 68 : i % 5 == 2 ? 10 : i % 5 == 3 ? 69 : 30));
        }
        return new String(chars).intern();
    }

}
