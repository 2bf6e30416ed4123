package com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common;

/**
 * The error capture settings of the service, as they classify the errors it captures.
 */
public class ErrorCaptureConfig {
    private final ErrorClassifier classifier;

    ErrorCaptureConfig(ErrorCaptureService service) {
        // The classifier reads the service on every call, so it always follows the service's
        // current settings.
        this.classifier = new ErrorClassifier(service);
    }

    public ErrorClassifier getClassifier() {
        return classifier;
    }
}
