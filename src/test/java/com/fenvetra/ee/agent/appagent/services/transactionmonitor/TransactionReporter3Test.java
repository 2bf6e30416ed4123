package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.util.spi.ScheduledHandle;
import org.junit.Test;

import java.lang.reflect.Field;

import static org.junit.Assert.assertNotNull;

/**
 * A drain with more queued events than the batch size leaves the rest in the queue for the next drain.
 */
public class TransactionReporter3Test {

    @Test
    public void drainLeavesEventsBeyondTheBatchQueued() throws Exception {
        Field pollTask = TransactionReporter3.class.getDeclaredField("pollTask");
        pollTask.setAccessible(true);
        ((ScheduledHandle) pollTask.get(TransactionReporter3.instance)).cancelAndWait(1000L);
        for (int i = 0; i <= TransactionReporter3.batchSize; i++) {
            TransactionReporter3.enqueue(new Object[] {"other"});
        }
        TransactionReporter3.drain(TransactionReporter3.instance);
        Field queue = TransactionReporter3.class.getDeclaredField("queue");
        queue.setAccessible(true);
        assertNotNull(((EventQueue<?>) queue.get(TransactionReporter3.instance)).poll());
    }
}
