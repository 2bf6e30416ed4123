package com.fenvetra.ee.agent.util;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;

/**
 * What kind of call an exit point type is.
 */
public final class ExecutionUtil {
    private ExecutionUtil() {
    }

    /**
     * Database clients, .NET and Cassandra included. A null type matches none of these tests.
     */
    public static boolean isDatabaseType(TransactionExitPointType type) {
        return type == TransactionExitPointType.JDBC || type == TransactionExitPointType.DB
                || type == TransactionExitPointType.ADODOTNET || type == TransactionExitPointType.CASSANDRA;
    }

    /**
     * Messaging: the caller does not wait for the receiver.
     */
    public static boolean isAsync(TransactionExitPointType type) {
        // Only messaging types count, so a synchronous call never reaches this set.
        return type == TransactionExitPointType.CUSTOM_ASYNC || type == TransactionExitPointType.TIBCO_ASYNC
                || type == TransactionExitPointType.JMS || type == TransactionExitPointType.MQ
                || type == TransactionExitPointType.RABBITMQ || type == TransactionExitPointType.MSMQ
                || type == TransactionExitPointType.DOTNETMessaging;
    }

    /**
     * Synchronous calls to another process. SOCKET counts here, but isSnapshotExitType still
     * leaves it out of snapshots.
     */
    public static boolean isNetworkCallType(TransactionExitPointType type) {
        return type == TransactionExitPointType.HTTP || type == TransactionExitPointType.WEB_SERVICE
                || type == TransactionExitPointType.RMI || type == TransactionExitPointType.THRIFT
                || type == TransactionExitPointType.WEBSOCKET || type == TransactionExitPointType.SOCKET
                || type == TransactionExitPointType.WCF || type == TransactionExitPointType.DOTNETRemoting;
    }

    /**
     * Calls too short for millisecond timing.
     */
    public static boolean isNanoTimed(TransactionExitPointType type) {
        // Only CACHE is timed in nanoseconds; every other type uses milliseconds.
        return type == TransactionExitPointType.CACHE;
    }

    /**
     * The exit calls that a snapshot records: all but raw socket traffic, which only feeds metrics.
     */
    public static boolean isSnapshotExitType(TransactionExitPointType type) {
        // A null type is never recorded in a snapshot.
        return type != null && type != TransactionExitPointType.SOCKET;
    }
}
