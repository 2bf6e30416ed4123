/*
 * Begin looks up the thread's current transaction, joins any details text, and stores a pending
 * call under a new random key that it returns. End removes that entry, measures elapsed time from
 * its start, and records it twice: as a custom exit call in the transaction's metrics and through
 * the exit call reporter. Unknown or already used keys are ignored, and calls that are never ended
 * stay in the map.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorService;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;
import com.fenvetra.ee.util.Clock;
import com.fenvetra.ee.util.RandomIds;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The external calls that other agents begin and end through the agent API: each is an exit call of the
 * transaction of the thread that began it, reported with its time and outcome when it ends.
 */
public class ExternalCallTracker {
    /**
     * Removed on end, so each key reports at most once.
     */
    private final Map<String, ExternalCall> calls = new ConcurrentHashMap<String, ExternalCall>();

    public String beginExternalCall(Map<String, String> envDetails, String propKey, boolean includeDefaultData) {
        // The map overload passes the map's toString text, such as "{host=db1}", as the details.
        return beginExternalCall(envDetails == null ? null : envDetails.toString(), propKey, includeDefaultData);
    }

    /**
     * @return the key that ends the call, or null when no transaction runs on the thread
     */
    public String beginExternalCall(String envDetails, String propsKey, boolean includeDefaultData) {
        final TransactionContext context = TransactionMonitorService.getInstance().getCurrentTransaction();
        if (context == null) {
            return null;
        }
        String details = envDetails;
        final Object defaultData = includeDefaultData ? context.getReportingContext() : null;
        if (defaultData != null) {
            // For example, details "host=a" with reporting context "ctx" become "host=a ctx";
            // without details, only the context text is used.
            details = details == null ? String.valueOf(defaultData) : details + ' ' + defaultData;
        }
        final String exitKey = RandomIds.randomId();
        calls.put(exitKey, new ExternalCall(context, propsKey, details, Clock.now()));
        return exitKey;
    }

    public void endExternalCall(boolean success, String exitKey) {
        // A null key is checked first because ConcurrentHashMap rejects null keys.
        final ExternalCall call = exitKey == null ? null : calls.remove(exitKey);
        if (call == null) {
            return;
        }
        // The elapsed Clock difference is cast to int.
        final int timeTaken = (int) (Clock.now() - call.startTime);
        // Recorded against the transaction that began the call, whichever thread ends it; the
        // error flag is the negation of success.
        call.transaction.getTransactionInfo().getMetrics().recordExitCall(call.transaction, call.name,
                TransactionExitPointType.CUSTOM, null, call.transaction.getCallChain(), true, timeTaken, !success, true,
                null, true);
        TransactionMonitorService.getInstance().getExitCallReporter().reportExitCall(
                call.transaction.getCurrentComponent(), timeTaken, call.name,
                TransactionExitPointType.CUSTOM, call.details, !success, true, false);
    }

    /**
     * Everything end needs: the owning transaction, the name (the begin caller's props key), the
     * details and the start time.
     */
    private static final class ExternalCall {
        final TransactionContext transaction;
        final String name;
        final String details;
        final long startTime;

        ExternalCall(TransactionContext transaction, String name, String details, long startTime) {
            this.transaction = transaction;
            this.name = name;
            this.details = details;
            this.startTime = startTime;
        }
    }
}
