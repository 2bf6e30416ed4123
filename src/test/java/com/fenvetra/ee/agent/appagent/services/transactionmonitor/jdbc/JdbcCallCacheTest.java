/*
 * Checks that a JdbcCallCache kept past its limit writes a bounded number of INFO log lines,
 * counted by an appender added to the root logger for the test's duration.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc;

import static org.junit.Assert.assertEquals;

import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotService2;
import com.fenvetra.util.org.apache.log4j.AppenderSkeleton;
import com.fenvetra.util.org.apache.log4j.Level;
import com.fenvetra.util.org.apache.log4j.Logger;
import com.fenvetra.util.org.apache.log4j.spi.LoggingEvent;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Test;

public class JdbcCallCacheTest {

    // A cache that stays full logs its first few overflows only, however many statements follow.
    @Test
    public void onlyTheFirstFewOverflowsAreLogged() {
        final AtomicInteger infos = new AtomicInteger();
        final Thread thread = Thread.currentThread();
        final AppenderSkeleton counter = new AppenderSkeleton() {
            protected void append(LoggingEvent event) {
                // Only INFO events from the test's own thread are counted, so logging by other
                // threads cannot change the total.
                if (event.getLevel() == Level.INFO && event.getThreadName().equals(thread.getName())) {
                    infos.incrementAndGet();
                }
            }

            public void close() {
            }

            // The appender only counts events and never formats them.
            public boolean requiresLayout() {
                return false;
            }
        };
        Logger.getRootLogger().addAppender(counter);
        try {
            final JdbcCallCache cache = new JdbcCallCache(false);
            // Each pass adds a new key object, running 20 statements past maxEventsPerSnapshot.
            for (int i = 0; i < SnapshotService2.maxEventsPerSnapshot + 20; i++) {
                cache.addSql(new Object(), "select 1");
            }
            assertEquals(JdbcCallCache.MAX_ACTIVITY, infos.get());
        } finally {
            Logger.getRootLogger().removeAppender(counter);
        }
    }
}
