package com.fenvetra.ee.agent.util;

/**
 * The service endpoint ids of a transaction.
 */
public class EndpointInfo {
    private final long[] ids;

    public EndpointInfo(long[] ids) {
        // The array is kept as given, not copied, so later changes by the caller show through.
        this.ids = ids;
    }

    public int getCount() {
        return ids.length;
    }

    public long[] getIds() {
        return ids;
    }
}
