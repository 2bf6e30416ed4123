/*
 * Checks how ExitCallStats describes a statement's first recorded call while debug logging and row
 * collapsing are both switched on.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc;

import static org.junit.Assert.assertEquals;

import com.fenvetra.util.org.apache.log4j.Level;
import com.fenvetra.util.org.apache.log4j.Logger;
import java.util.Collections;
import org.junit.Test;

public class ExitCallStatsTest {

    // With debug logging on and rows collapsed, the first call of a statement is counted once.
    @Test
    public void theFirstCallIsCountedWithDebugLoggingAndCollapsedRows() {
        // The root level and collapseRows are global, so the level is saved here and both are
        // restored in finally.
        final Level level = Logger.getRootLogger().getLevel();
        Logger.getRootLogger().setLevel(Level.DEBUG);
        AbstractJdbcInterceptor.collapseRows = true;
        try {
            final ExitCallStats stats = new ExitCallStats("select 1");
            stats.recordCall("jdbc:test://a/orders", null);
            // The expected entry is the URL with the call count 1 appended.
            assertEquals(Collections.singletonList("jdbc:test://a/orders1"), stats.describeCalls());
        } finally {
            AbstractJdbcInterceptor.collapseRows = false;
            Logger.getRootLogger().setLevel(level);
        }
    }
}
