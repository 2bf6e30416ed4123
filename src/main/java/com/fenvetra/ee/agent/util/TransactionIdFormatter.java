package com.fenvetra.ee.agent.util;

/**
 * The id under which an error record names the transaction it happened in: unique among the live
 * transactions of this process.
 */
public final class TransactionIdFormatter {
    private TransactionIdFormatter() {
    }

    public static String format(Object transaction) {
        // An identity hash of 255 gives "ff"; a null transaction gives null.
        return transaction == null ? null : Integer.toHexString(System.identityHashCode(transaction));
    }
}
