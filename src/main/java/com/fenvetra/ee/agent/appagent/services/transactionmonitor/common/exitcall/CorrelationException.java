package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall;

/**
 * A correlation header that could not be built: the header as far as it went, and why.
 */
public class CorrelationException extends Exception {
    private final String header;
    private final String reason;

    /**
     * The reason is kept apart as well as being the message; the header may be only partly built.
     */
    public CorrelationException(String header, String reason) {
        super(reason);
        this.header = header;
        this.reason = reason;
    }

    public String getHeader() {
        return header;
    }

    public String getReason() {
        return reason;
    }
}
