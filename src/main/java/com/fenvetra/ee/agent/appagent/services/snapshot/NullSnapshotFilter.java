/*
 * Filter whose accepts rejects every number and direction; INSTANCE is shared.
 */
package com.fenvetra.ee.agent.appagent.services.snapshot;

public class NullSnapshotFilter implements HotspotFilter {
    public static final NullSnapshotFilter INSTANCE = new NullSnapshotFilter();

    public boolean accepts(int no, boolean direction) {
        return false;
    }
}
