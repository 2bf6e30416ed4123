/*
 * Factory for bounded collections that several threads share.
 */
package com.fenvetra.ee.agent.util;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionMonitor;

import java.util.Collection;
import java.util.Collections;

public final class BoundedCollections {
    private BoundedCollections() {
    }

    /**
     * A thread-safe bounded collection.
     */
    public static <T> Collection<T> newCollection(int capacity, String applicationName, String tierName,
                                                  TransactionMonitor monitor) {
        // Collections.synchronizedList runs each add and its bound check under one lock; iterating
        // still needs the caller to synchronize on the returned collection.
        return Collections.synchronizedList(new BoundedList<T>(capacity, applicationName, tierName, monitor));
    }
}
