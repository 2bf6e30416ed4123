/*
 * Passes exit-call records from an event stream to the transaction monitor's call recorder, and
 * flushes when a record asks for it; other event types are ignored.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorService;
import com.fenvetra.ee.util.collections.EventListener;

class TransactionEventHandler implements EventListener {
    public void handleEvent(final Object event) {
        if (event instanceof ExitCallRecord) {
            final ExitCallRecord ce = (ExitCallRecord) event;

            // Checking the level first avoids building the message string when debug is off.
            if (TransactionMonitorAgent.getLogger().isDebugEnabled()) {
                TransactionMonitorAgent.getLogger().debug(logMessagePrefix + event);
            }

            final TransactionMonitor tm = TransactionMonitorService.getService();
            // Recording comes before the flush, so the flush applies to a record the recorder
            // already holds.
            tm.getCallRecorder().record(ce);

            if (ce.isFlushRequired()) {
                tm.getCallRecorder().flush(ce);
            }
        }
    }

    static {
        // Builds the log prefix once, by XORing each character with a key picked by index mod 5,
        // cycling through 59, 59, 7, 124, 71, and interning the result.
        char message[] = "".toCharArray();
        for (int i = 0, size = message.length; i < size; i++) {
            char c = message[i];
            switch (i % 5) {
                case 0:
                    message[i] = (char) (c ^ 59);
                    break;
                case 1:
                    message[i] = (char) (c ^ 59);
                    break;
                case 2:
                    message[i] = (char) (c ^ 7);
                    break;
                case 3:
                    message[i] = (char) (c ^ 124);
                    break;
                default:
                    message[i] = (char) (c ^ 71);
                    break;
            }
            ;
        }
        ;
        logMessagePrefix = new String(message).intern();
    }

    private static final String logMessagePrefix;
}
