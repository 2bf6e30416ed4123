package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

/**
 * The switch of the match point instrumenter's fast mode; it starts off.
 */
final class TransactionOptions {
    /**
     * Defaults to false and is read directly, without any synchronization.
     */
    static boolean fastMode;

    private TransactionOptions() {
    }
}
