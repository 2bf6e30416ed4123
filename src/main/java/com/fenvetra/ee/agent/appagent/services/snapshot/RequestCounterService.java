/*
 * Keeps one counter per business transaction id. Because a configuration change empties the map,
 * counting starts again from zero after each change. resolve increments the id's counter and asks
 * for a snapshot when the counter reaches a multiple of the rate.
 */
package com.fenvetra.ee.agent.appagent.services.snapshot;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionContext;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.SnapshotPolicy;
import com.fenvetra.ee.rest.controller.request.BTConfigurations;
import com.fenvetra.ee.util.javaspecific.FailureCounter;
import com.fenvetra.ee.util.javaspecific.SafeMap;
import com.fenvetra.ee.util.spi.CounterValue;

/**
 * Counts the requests of each business transaction and takes a snapshot of every n-th one, n being the agent's
 * snapshot rate (none when it is not positive).
 */
public class RequestCounterService implements SnapshotService {
    private final SafeMap<Long, CounterValue> requestCounts = new SafeMap<Long, CounterValue>();

    public void applyConfigurations(BTConfigurations configurations) {
        requestCounts.clear();
    }

    public SnapshotResult resolve(TransactionContext context, long businessTransactionId) {
        // The rate is read once into a local, so the check and the modulo use the same value. A
        // rate that is not positive returns before any counter is made, which also avoids dividing
        // by zero.
        final int rate = SnapshotService2.snapshotRate;
        if (rate <= 0) {
            return SnapshotResult.NONE;
        }
        CounterValue count = requestCounts.get(businessTransactionId);
        if (count == null) {
            final CounterValue created = new FailureCounter(0);
            // If another thread inserted a counter first, that counter is used and this one is
            // dropped, so no increment is lost.
            count = requestCounts.putIfAbsent(businessTransactionId, created);
            if (count == null) {
                count = created;
            }
        }
        // Example with rate 3: counts 1 and 2 take no snapshot; counts 3 and 6 do.
        if (count.incrementAndGet() % rate == 0) {
            return new SnapshotResult(true, SnapshotTrigger.forNthOccurrence(rate));
        }
        return SnapshotResult.NONE;
    }

    public SnapshotPolicy getName() {
        return SnapshotPolicy.OCCURRENCE_SAMPLING;
    }
}
