/*
 * Runs a producer and a consumer on the test's own thread through the shared monitor. The
 * producer's record is attached to the payload while the consumer's transaction is current. The
 * consumer then builds a data context from the payload, saves its state and continues from that
 * context. Finishing the custom activity must restore the saved state, so the current transaction
 * goes from producer back to consumer.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.DataContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorService;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;
import com.fenvetra.ee.util.logging.NamedAgentLogger;
import org.junit.After;
import org.junit.Test;

import static org.junit.Assert.assertSame;

/**
 * An in-process custom activity: the producer attaches its transaction's data context to the payload, the consumer
 * thread continues that transaction while it processes the payload and gets its own back at the end.
 */
public class CustomActivityContinuationTest {
    private final TransactionMonitor monitor = TransactionMonitorService.getTransactionMonitor();

    /**
     * The monitor is shared, so resetState runs after each test to keep the contexts set here out
     * of other tests.
     */
    @After
    public void clearThread() {
        monitor.resetState();
    }

    @Test
    public void consumerContinuesTheProducersTransactionAndGetsItsOwnBack() {
        final TransactionContext producer = transaction("producer");
        final TransactionContext consumer = transaction("consumer");
        final Object payload = new Object();
        monitor.attachDataContext(payload,
                new ExitCallRecord(producer, producer.getTransactionId(), true, producer.getRequestContext()));
        monitor.setCurrentContext(consumer);

        final DataContext data = monitor.createDataContext(payload, false);
        // saveState must come before continueTransaction so that the consumer is the state
        // finishWithDebug puts back.
        monitor.saveState();
        monitor.continueTransaction(data);
        assertSame(producer, monitor.getCurrentTransaction());

        CustomActivityHelper.finishWithDebug("", new NamedAgentLogger(getClass().getName()));
        assertSame(consumer, monitor.getCurrentTransaction());
    }

    /**
     * Both transactions have business transaction id 1 and the POJO entry type; only their names
     * differ.
     */
    private static TransactionContext transaction(String name) {
        return new TransactionContext3(new TransactionInfo(1L, TransactionEntryPointType.POJO, name, null));
    }
}
