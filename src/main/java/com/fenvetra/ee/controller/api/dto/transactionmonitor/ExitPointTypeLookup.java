/*
 * Caches TransactionExitPointType constants in an array indexed by ordinal, so exitPointTypeAt
 * turns a position back into its constant. The three count methods all return the same value.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor;

import com.fenvetra.ee.controller.api.dto.TransientOperationMarker;

@TransientOperationMarker(value = true)
public class ExitPointTypeLookup {
    /**
     * Created before the static block runs, at the length that block needs to store every constant
     * by ordinal.
     */
    private static final TransactionExitPointType[] exitPointTypesByOrdinal = new TransactionExitPointType[exitPointTypeCount()];

    static {
        for (final TransactionExitPointType type : TransactionExitPointType.values()) {
            exitPointTypesByOrdinal[type.ordinal()] = type;
        }
    }

    /**
     * Each call allocates a fresh copy of values() just to read its length.
     */
    public static int exitPointTypeCount() { return TransactionExitPointType.values().length; }

    public static int count() { return exitPointTypeCount(); }

    public static int getTypeCount() { return exitPointTypeCount(); }

    /**
     * index must lie in 0 to exitPointTypeCount() - 1, or ArrayIndexOutOfBoundsException is
     * thrown.
     */
    public static TransactionExitPointType exitPointTypeAt(int index) {
        return exitPointTypesByOrdinal[index];
    }

}
