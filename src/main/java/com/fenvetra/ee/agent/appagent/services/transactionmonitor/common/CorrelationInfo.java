/*
 * A daemon thread that, while watching is set and the watched thread is alive, sleeps ten seconds
 * and then writes the watched thread's stack headed by watchName. The stack is appended to
 * logsDir/<thread name>.stack when a directory is set, otherwise logged at info. stopWatching ends
 * the loop.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.util.org.apache.log4j.Logger;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * Watches a thread that serves a correlated request: until stopWatching(), it writes the thread's stack every
 * interval, to a file of the thread in the agent's logs directory when one is set, else to the log.
 */
public class CorrelationInfo extends Thread {
    private static final long WATCH_INTERVAL_MILLIS = 10000L;
    /**
     * Static, so it is shared by all watchers and read again at each dump, which means a change
     * applies to the next write.
     */
    private static volatile String logsDir;

    private final Thread watched;
    private final String watchName;
    private final Logger logger;
    private volatile boolean watching = true;

    public CorrelationInfo(Thread watched, String watchName, Logger logger) {
        this.watched = watched;
        this.watchName = watchName;
        this.logger = logger;
        // A daemon thread, so a watcher never keeps the JVM alive.
        setDaemon(true);
    }

    public static void setLogsDir(String directory) {
        logsDir = directory;
    }

    public void stopWatching() {
        watching = false;
        // The interrupt wakes the sleep, so the thread exits at once instead of after the rest of
        // the interval.
        interrupt();
    }

    @Override
    public void run() {
        while (watching && watched.isAlive()) {
            try {
                Thread.sleep(WATCH_INTERVAL_MILLIS);
            } catch (InterruptedException e) {
                return;
            }
            // Checked again after the sleep, so a stop that lands just as the sleep returns writes
            // no further dump.
            if (watching) {
                dump();
            }
        }
    }

    private void dump() {
        final StringBuilder stack = new StringBuilder(watchName).append('\n');
        for (StackTraceElement element : watched.getStackTrace()) {
            stack.append("\tat ").append(element).append('\n');
        }
        if (logsDir == null) {
            logger.info(stack);
            return;
        }
        PrintWriter out = null;
        try {
            // Opened in append mode, so each dump is added to the file rather than replacing it.
            out = new PrintWriter(new FileWriter(new File(logsDir, watched.getName() + ".stack"), true));
            out.print(stack);
        } catch (IOException e) {
            logger.warn(e.getMessage(), e);
        } finally {
            if (out != null) {
                out.close();
            }
        }
    }
}
