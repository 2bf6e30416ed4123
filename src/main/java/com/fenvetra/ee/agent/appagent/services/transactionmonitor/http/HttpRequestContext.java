/*
 * Turns HTTP status codes into transaction errors and counts them per status within each error
 * rule. recordStatus first applies a configurable status window. It then finds the configured
 * error source for the code, falling back to the default source. Finally it bumps a per-status
 * counter and reports the error on the transaction. The window bounds are volatile so a range
 * update is seen by request threads without locking.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.http;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorService;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ErrorRecord;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common.ErrorCaptureService;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common.ErrorRuleRegistry;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.http.HttpErrorInfo;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.http.HttpErrorReport;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.http.HttpErrorSource;
import com.fenvetra.ee.agent.util.BatchCountHolder;
import com.fenvetra.ee.util.javaspecific.FailureCounter;
import com.fenvetra.ee.util.javaspecific.SafeMap;
import com.fenvetra.ee.util.spi.CounterValue;

/**
 * Turns the HTTP status codes that the requests answer with into errors of the error code ranges, and counts
 * them per range (see {@link HttpErrorInfo}).
 */
public class HttpRequestContext {
    private final ErrorCaptureService errorService;
    private final SafeMap<Integer, HttpErrorInfo> errorInfos = new SafeMap<Integer, HttpErrorInfo>();
    /**
     * Inclusive lower bound of the status window; it starts at the default source's bounds.
     */
    private volatile int minimumStatus = HttpErrorSource.getDefault().getLowerBound();
    private volatile int maximumStatus = HttpErrorSource.getDefault().getUpperBound();

    public HttpRequestContext(ErrorCaptureService errorService, TransactionMonitorContext monitorContext) {
        this.errorService = errorService;
    }

    public SafeMap<Integer, HttpErrorInfo> getErrorInfos() {
        return errorInfos;
    }

    public void setStatusCodeRange(BatchCountHolder minimum, BatchCountHolder maximum) {
        // A null holder restores the default bound, so each end of the window can be reset on its
        // own.
        minimumStatus = minimum == null ? HttpErrorSource.getDefault().getLowerBound() : minimum.getValue();
        maximumStatus = maximum == null ? HttpErrorSource.getDefault().getUpperBound() : maximum.getValue();
    }

    /**
     * @return the error of the status, reported on the transaction of the thread; null when it is no error
     */
    public ErrorRecord recordStatus(int statusCode, String message) {
        // Codes outside the inclusive window are never errors.
        if (statusCode < minimumStatus || statusCode > maximumStatus) {
            return null;
        }
        final HttpErrorSource[] sources = errorService.getHttpErrorCodes();
        final int index = ErrorRuleRegistry.findHttpErrorSource(statusCode, sources);
        // An index above zero is one past the matching source's position, so index 2 selects
        // sources[1]. Zero means no configured source matched, and the default source is used.
        final HttpErrorSource source = index > 0 ? sources[index - 1] : HttpErrorSource.getDefault();
        final boolean defaultCounts = HttpErrorSource.isDefaultCaptureEnabled()
                || TransactionMonitorService.getInstance().isEnableDefaultHTTPErrorCode();
        // With no configured match, the code counts only when default capture is on, either
        // globally or on the service, and the default source matches it.
        if (index == 0 && !(defaultCounts && source.matches(statusCode))) {
            return null;
        }
        final SafeMap<String, CounterValue> counts = errorService.getErrorDetail(index).getErrorCounts();
        final String statusKey = String.valueOf(statusCode);
        CounterValue count = counts.get(statusKey);
        if (count == null) {
            final CounterValue created = new FailureCounter(0);
            // putIfAbsent keeps a single counter per status even when two threads create one at
            // once; the loser uses the winner's counter.
            count = counts.putIfAbsent(statusKey, created);
            if (count == null) {
                count = created;
            }
        }
        count.incrementAndGet();
        final HttpErrorReport report = new HttpErrorReport(source, index, statusCode, message);
        // The same report is added to the transaction and returned to the caller.
        errorService.addTransactionError(report);
        return report;
    }
}
