package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc;

import java.sql.Connection;

/**
 * Finds the driver's own connection behind a pool's wrapper.
 */
class ConnectionUnwrapper {
    private static final ConnectionUnwrapper instance = new ConnectionUnwrapper();

    static ConnectionUnwrapper getInstance() {
        return instance;
    }

    Connection unwrap(Connection connection) {
        try {
            // isWrapperFor is asked first so that a connection wrapping nothing is returned as is
            // rather than making unwrap throw.
            if (connection.isWrapperFor(Connection.class)) {
                return connection.unwrap(Connection.class);
            }
        } catch (Throwable e) {
            // drivers older than JDBC 4 have no wrapper methods: the connection is the driver's own
        }
        return connection;
    }
}
