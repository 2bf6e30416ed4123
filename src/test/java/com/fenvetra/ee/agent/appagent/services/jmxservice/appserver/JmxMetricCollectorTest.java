/*
 * Checks that a JmxMetricCollector's poll reaches its JmxContext only between start and stop, by
 * counting the calls to the context's lock.
 */
package com.fenvetra.ee.agent.appagent.services.jmxservice.appserver;

import com.fenvetra.ee.agent.appagent.services.jmxservice.appserver.common.JmxContext;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class JmxMetricCollectorTest {

    /**
     * A started collector goes through its rules on each poll; a stopped one leaves them.
     */
    @Test
    public void pollsAfterStartAndNotAfterStop() {
        // A one-element array serves as the counter because the anonymous subclass below may only
        // capture effectively final locals.
        final int[] polls = new int[1];
        final JmxContext rules = new JmxContext(null) {
            public void lock() {
                polls[0]++;
                super.lock();
            }
        };
        final JmxMetricCollector collector = new JmxMetricCollector(null, rules);

        collector.start();
        collector.poll();
        assertEquals(1, polls[0]);

        collector.stop();
        collector.poll();
        assertEquals(1, polls[0]);
    }
}
