/*
 * Caches TransactionEntryPointType constants in an array indexed by ordinal, so entryPointTypeAt
 * maps a position back to its constant without cloning values() on each lookup.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor;

import com.fenvetra.ee.controller.api.dto.TransientOperationMarker;

@TransientOperationMarker(value = true)
public class EntryPointTypeLookup {


    /**
     * This initializer runs before the static block below, so the array exists at the right length
     * when the loop fills it.
     */
    private static final TransactionEntryPointType[] entryPointTypesByOrdinal
        = new TransactionEntryPointType[entryPointTypeCount()];

    static {
        for (final TransactionEntryPointType type : TransactionEntryPointType.values()) {
            entryPointTypesByOrdinal[type.ordinal()] = type;
        }
    }

    public static int entryPointTypeCount() {
        return TransactionEntryPointType.values().length;
    }

    public static TransactionEntryPointType entryPointTypeAt(int index) {
        // index must lie in 0 to entryPointTypeCount() - 1, or ArrayIndexOutOfBoundsException is
        // thrown.
        return entryPointTypesByOrdinal[index];
    }

}
