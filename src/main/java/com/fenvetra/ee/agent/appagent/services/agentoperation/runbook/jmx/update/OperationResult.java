package com.fenvetra.ee.agent.appagent.services.agentoperation.runbook.jmx.update;

/**
 * The outcome of one runbook operation on an MBean: whether it succeeded, why not, and what it returned.
 */
public class OperationResult {
    /**
     * Until the setters fill them, success is false and the other fields are null.
     */
    private boolean success;
    private String message;
    private String description;
    private Throwable exception;
    /**
     * The return value is kept as a string, not as the object the operation returned.
     */
    private String returnValue;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setException(Throwable exception) {
        this.exception = exception;
    }

    public void setReturnValue(String returnValue) {
        this.returnValue = returnValue;
    }
}
