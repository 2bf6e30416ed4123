package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * The name of the keyspace that each Cassandra client was last set to, which names the client in its exit calls.
 * A client whose keyspace is not known has the empty name.
 */
final class ClientNameResolver {
    /**
     * Weak keys, so a client referenced nowhere else drops out of the map. Every access holds the
     * map's lock because a WeakHashMap is not synchronized.
     */
    private static final Map<Object, String> keyspaces = new WeakHashMap<Object, String>();

    private ClientNameResolver() {
    }

    static void setKeyspace(Object client, String keyspace) {
        if (client == null) {
            return;
        }
        synchronized (keyspaces) {
            // A null keyspace forgets the client, and its name becomes empty again.
            if (keyspace == null) {
                keyspaces.remove(client);
            } else {
                keyspaces.put(client, keyspace);
            }
        }
    }

    static String getClientName(Object client) {
        final String keyspace;
        synchronized (keyspaces) {
            keyspace = client == null ? null : keyspaces.get(client);
        }
        return keyspace != null ? keyspace : "";
    }
}
