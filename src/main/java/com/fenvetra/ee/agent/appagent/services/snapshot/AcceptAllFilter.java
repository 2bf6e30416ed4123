/*
 * Shared HotspotFilter whose accepts returns true for every transaction id, at start and end
 * alike.
 */
package com.fenvetra.ee.agent.appagent.services.snapshot;

public class AcceptAllFilter implements HotspotFilter {
    public static final AcceptAllFilter INSTANCE;

    static {
        INSTANCE = new AcceptAllFilter();
    }

    @Override
    public boolean accepts(final int txnID, final boolean isStart) {
        return true;
    }
}
