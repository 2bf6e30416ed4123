/*
 * Keeps one entry per connection object, compared by identity. The entry holds either the id
 * string or a marker for a connection read as having none, so a lookup can tell "not yet read"
 * from "read, no id".
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc;

import com.fenvetra.ee.util.collections.ConcurrentClassMap;
import com.fenvetra.ee.util.collections.ConcurrentReferenceHashMap$Option;

import java.util.Map;

/**
 * The ids that the databases gave the connections, kept no longer than the connections themselves.
 */
class ConnectionIdRegistry {
    private static final Object NO_ID = new Object();
    private static final Map<Object, Object> ids =
            new ConcurrentClassMap<Object, Object>(ConcurrentReferenceHashMap$Option.IDENTITY_COMPARISONS);

    static boolean hasConnectionId(Object connection) {
        return ids.containsKey(connection);
    }

    static String getConnectionId(Object connection) {
        Object id = ids.get(connection);
        return id instanceof String ? (String) id : null;
    }

    static void setConnectionId(Object connection, String id) {
        // A null id is stored as NO_ID: hasConnectionId then answers true while getConnectionId
        // gives null.
        ids.put(connection, id != null ? id : NO_ID);
    }

    static void remove(Object connection) {
        ids.remove(connection);
    }
}
