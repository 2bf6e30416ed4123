/*
 * A ControllerResponse for a request that was never sent: status 0, every text and the exception
 * null, every failure test false, no config changes, and isSilent true.
 */
package com.fenvetra.ee.agent.appagent.kernel;

import com.fenvetra.ee.util.spi.ControllerResponse;

/**
 * The request data of a {@link NullRequestContext}: nothing was sent, so nothing failed and nothing came back.
 */
class RequestBodyData implements ControllerResponse {

    public int getStatus() {
        return 0;
    }

    public String getStatusText() {
        return null;
    }

    public String getStatusMessage() {
        return null;
    }

    public String getBody() {
        return null;
    }

    public String getMessage() {
        return null;
    }

    public String getErrorMessage() {
        return null;
    }

    public String getDetails() {
        return null;
    }

    public String getSummary() {
        return null;
    }

    public Throwable getException() {
        return null;
    }

    /**
     * Given this response, DefaultControllerRequest's constructor computes success as !(false ||
     * false || false), which is true, with status null and configChanges false.
     */
    public boolean isError() {
        return false;
    }

    public boolean hasError() {
        return false;
    }

    public boolean hasFailed() {
        return false;
    }

    public boolean isAborted() {
        return false;
    }

    public boolean isTimedOut() {
        return false;
    }

    public boolean isUnavailable() {
        return false;
    }

    public boolean isSilent() {
        return true;
    }

    public boolean hasConfigChanges() {
        return false;
    }
}
