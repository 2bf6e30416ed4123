package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc;

import com.fenvetra.ee.agent.util.reflect.ReflectionException;

import java.sql.Connection;

/**
 * Reads a number that a driver keeps on its connection, such as the connection's id.
 */
public abstract class AbstractConnectionProbe {
    /**
     * Static, so one flag is shared by every subclass.
     */
    protected static boolean state = false;

    protected abstract long lookupId(Connection connection) throws ReflectionException;

    protected abstract String getKeyName();

    protected long toLongValue(Object value) {
        // Anything that is not a Number, null included, gives -1; a fractional number is
        // truncated.
        return value instanceof Number ? ((Number) value).longValue() : -1L;
    }
}
