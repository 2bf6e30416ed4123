/*
 * Checks that ErrorCollector still reports unreported errors when an unmarked error added through
 * addError sits beside a record that was added already marked.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorService;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common.AbstractErrorRecord;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common.ErrorType;
import org.junit.Test;

import static org.junit.Assert.assertTrue;

public class ErrorCollectorTest {

    @Test
    public void unmarkedListedErrorIsUnreportedBesideAMarkedSet() {
        // Uses the transaction monitor shared through TransactionMonitorService.
        final ErrorCollector errors = new ErrorCollector(null, TransactionMonitorService.getTransactionMonitor(), null);
        final ErrorRecord reported = record("reported");
        reported.setMarked(true);
        errors.addRecord(reported);
        errors.addError(record("pending"), "thread");
        assertTrue(errors.hasUnreportedErrors());
    }

    /**
     * Builds an error record whose key and class name are both the given string, with no error
     * type.
     */
    private static ErrorRecord record(final String key) {
        return new AbstractErrorRecord(key) {
            public String getClassName() {
                return key;
            }

            public ErrorType getErrorType() {
                return null;
            }
        };
    }
}
