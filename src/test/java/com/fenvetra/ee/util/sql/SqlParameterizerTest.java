/*
 * Checks that SqlBinder.processSql trims input and leaves plain and escaped statements intact.
 */
package com.fenvetra.ee.util.sql;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc.SqlBinder;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class SqlParameterizerTest {

    /**
     * The 5 second limit fails the test instead of letting the build hang if processing never
     * returns.
     */
    @Test(timeout = 5000)
    public void jdbcExitKeepsTheStatementAndReadsEscapedCalls() {
        // Only the leading space is dropped; the slash in a/b must stay in the statement.
        assertEquals("select a/b from t where c = 1", SqlBinder.processSql(" select a/b from t where c = 1"));
        assertEquals("{call p(?)}", SqlBinder.processSql("{call p(?)}"));
        assertEquals("(select 1)", SqlBinder.processSql("(select 1)"));
    }
}
