package com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ErrorRecord;

/**
 * Classifies a captured error by the error capture settings: whether it marks its transaction as an error. A logged
 * error message does only while the settings say so (ErrorConfiguration's mark-transaction-as-error-on-log).
 */
public class ErrorClassifier {
    private final ErrorCaptureService service;

    ErrorClassifier(ErrorCaptureService service) {
        this.service = service;
    }

    public boolean classify(ErrorRecord error) {
        // Every error type except LOG_MESSAGE marks the transaction. The log setting is read on
        // each call, so a change takes effect at once.
        return error.getErrorType() != ErrorType.LOG_MESSAGE || service.isMarkErrorOnLog();
    }
}
