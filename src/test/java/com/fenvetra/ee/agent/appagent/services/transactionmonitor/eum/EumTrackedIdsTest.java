package com.fenvetra.ee.agent.appagent.services.transactionmonitor.eum;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionMonitor;

import org.junit.Test;

public class EumTrackedIdsTest {

    // The first release of an id that is not tracked only makes it a candidate; it reaches the transaction
    // registry (none is registered here) only on a second release.
    @Test
    public void firstReleaseOfAnUntrackedIdOnlyMarksIt() {
        TransactionMonitor.register(null);
        new EumTrackedIds().release(7L);
    }
}
