package com.fenvetra.ee.rest.controller.request;

import com.fenvetra.ee.util.spi.ControllerResponse;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

/**
 * The controller's answer to a REST request sent over HTTP, or the reason there is none.
 */
public class RestResponse implements ControllerResponse {
    private final int status;
    private final String statusText;
    private final String body;
    private final Throwable exception;

    public RestResponse(int status, String statusText, String body) {
        this.status = status;
        this.statusText = statusText;
        this.body = body;
        this.exception = null;
    }

    public RestResponse(Throwable exception) {
        this.status = -1;
        this.statusText = exception.getMessage();
        this.body = null;
        this.exception = exception;
    }

    public int getStatus() {
        return status;
    }

    public String getStatusText() {
        return statusText;
    }

    public String getStatusMessage() {
        return statusText;
    }

    public String getBody() {
        return body;
    }

    public String getMessage() {
        return statusText;
    }

    public String getErrorMessage() {
        return isError() ? status + " " + statusText : null;
    }

    public String getDetails() {
        return body;
    }

    public String getSummary() {
        return status + " " + statusText;
    }

    public Throwable getException() {
        return exception;
    }

    public boolean isError() {
        return exception != null || status >= 400;
    }

    public boolean hasError() {
        return isError();
    }

    public boolean hasFailed() {
        return isError();
    }

    public boolean isAborted() {
        return false;
    }

    public boolean isTimedOut() {
        return exception instanceof SocketTimeoutException;
    }

    public boolean isUnavailable() {
        return exception instanceof ConnectException || status == 503;
    }

    public boolean isSilent() {
        return false;
    }

    public boolean hasConfigChanges() {
        return false;
    }
}
