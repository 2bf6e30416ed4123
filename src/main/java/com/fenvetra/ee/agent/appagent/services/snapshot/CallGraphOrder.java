/*
 * Orders snapshot properties ascending by transaction id, comparing by subtracting the ids. It is
 * built through the ComparatorAccessTag constructor, whose argument is unused.
 */
package com.fenvetra.ee.agent.appagent.services.snapshot;

import java.util.Comparator;

class CallGraphOrder implements Comparator<SnapshotProperties> {
    private CallGraphOrder() {
        super();
    }

    @Override
    public int compare(final SnapshotProperties sn1, final SnapshotProperties sn2) {
        return sn1.getTransactionId() - sn2.getTransactionId();
    }

    CallGraphOrder(final ComparatorAccessTag nullObj) {
        this();
    }
}
