package com.fenvetra.ee.agent.appagent.services.snapshot;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionContext3;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionInfo;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

public class SlottedSamplerTest {

    private static SnapshotProperties snapshot(long businessTransactionId, int timeTakenMs) {
        final SnapshotProperties snapshot = new TransactionContext3(new TransactionInfo(businessTransactionId))
                .createSnapshot("REQUIRED", null, null);
        snapshot.setTimeTakenInMillis(timeTakenMs);
        return snapshot;
    }

    /**
     * The call graph task asks for at most so many snapshots: a drain whose first pass over the slots leaves room
     * and whose second finds several more hands out no more than that.
     */
    @Test
    public void aDrainHandsOutNoMoreThanTheRequestedNumber() {
        final SlottedSampler sampler = new SlottedSampler();
        sampler.offer(snapshot(1L, 10));
        sampler.offer(snapshot(1L, 20));
        sampler.offer(snapshot(2L, 10));
        sampler.offer(snapshot(2L, 20));

        assertEquals(3, sampler.drain(3).size());
    }

    /**
     * A full slot whose slowest snapshot was taken out keeps its other snapshots when the next one comes in.
     */
    @Test
    public void aSlotKeepsItsSnapshotsWhenOneComesInAfterAPoll() {
        final SnapshotSlot slot = new SnapshotSlot(null, 3);
        final SnapshotProperties slowest = snapshot(1L, 30);
        final SnapshotProperties fast = snapshot(1L, 10);
        final SnapshotProperties middle = snapshot(1L, 20);
        final SnapshotProperties next = snapshot(1L, 40);
        slot.offer(slowest);
        slot.offer(fast);
        slot.offer(middle);
        assertSame(slowest, slot.poll());
        slot.offer(next);

        assertSame(next, slot.poll());
        assertSame(middle, slot.poll());
        assertSame(fast, slot.poll());
    }
}
