/*
 * Counts reported errors per severity string in one static map shared by all callers; each
 * severity gets its own counter, created on first report.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common;

import com.fenvetra.ee.util.javaspecific.FailureCounter;
import com.fenvetra.ee.util.javaspecific.SafeMap;
import com.fenvetra.ee.util.spi.CounterValue;

/**
 * Counts the logged errors by their severity.
 */
public final class ErrorSink {
    private static final SafeMap<String, CounterValue> counts = new SafeMap<String, CounterValue>();

    private ErrorSink() {
    }

    public static void report(String severity) {
        CounterValue count = counts.get(severity);
        if (count == null) {
            final CounterValue created = new FailureCounter(0);
            // Two threads can both miss the lookup; a non-null result means another counter got
            // stored first, and that one is incremented instead.
            count = counts.putIfAbsent(severity, created);
            if (count == null) {
                count = created;
            }
        }
        count.incrementAndGet();
    }
}
