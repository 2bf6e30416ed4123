package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Counts the changes of the set of known connection classes.
 */
class ConnectionClassChangeNotifier {
    private static final ConnectionClassChangeNotifier instance = new ConnectionClassChangeNotifier();
    /**
     * Atomic, so changes counted on several threads at once are each counted.
     */
    private final AtomicLong changes = new AtomicLong();

    static ConnectionClassChangeNotifier getInstance() {
        return instance;
    }

    void notifyChanged() {
        changes.incrementAndGet();
    }
}
