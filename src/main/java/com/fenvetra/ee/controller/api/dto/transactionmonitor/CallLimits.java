/*
 * Static helpers returning the int bounds and forwarding the nested-async check to the given
 * SnapshotExitCall.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor;

public class CallLimits {

    public static int maxInt() {
        return Integer.MAX_VALUE;
    }

    public static int minInt() {
        return Integer.MIN_VALUE;
    }

    /**
     * A null exitCall throws NullPointerException.
     */
    public static boolean hasNestedAsyncCalls(SnapshotExitCall exitCall) {
        return exitCall.hasNestedAsyncCalls();
    }
}
