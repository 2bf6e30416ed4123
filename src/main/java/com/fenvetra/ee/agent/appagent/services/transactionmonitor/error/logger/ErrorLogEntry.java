/*
 * Describes one message logged during a transaction, tagged with a severity type and numbered by
 * its occurrence. The message is its name and key, the type is its class name, and optional detail
 * text replaces the message in its details.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.logger;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common.AbstractErrorEntry;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common.ErrorClassKey;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common.ErrorType;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common.StringErrorKey;

/**
 * An error message that was logged in a transaction: the n-th of the transaction, of its severity (type).
 */
public class ErrorLogEntry extends AbstractErrorEntry {
    private final String type;
    private final String message;
    private final String detail;
    private final ErrorClassKey key;
    private LoggerErrorCapture source;
    private boolean marksTransaction;

    public ErrorLogEntry(String type, String message, String detail, int count) {
        // The entry's identity passed to the parent is the message plus the count, so the third
        // Timeout gives "Timeout#3" and repeats of one message stay distinct.
        super(message + '#' + count);
        this.type = type;
        this.message = message;
        this.detail = detail;
        // The key uses the message alone, so every occurrence of the same message shares one key
        // even though the identities differ.
        this.key = new StringErrorKey(message);
    }

    public void setSource(LoggerErrorCapture source) {
        this.source = source;
    }

    /**
     * Takes the classification of the entry: whether it marks its transaction as an error.
     */
    public void setClassification(boolean marksTransaction) {
        // Stores only the flag; nothing in this class reads it back.
        this.marksTransaction = marksTransaction;
    }

    @Override
    public ErrorType getErrorType() {
        return ErrorType.LOG_MESSAGE;
    }

    @Override
    public boolean matches(String s) {
        return message.equals(s);
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public String getClassName() {
        return type;
    }

    @Override
    public ErrorClassKey getErrorClassKey() {
        return key;
    }

    @Override
    public String getName() {
        return message;
    }

    @Override
    public String getSummary() {
        // For example type ERROR and message Timeout give "ERROR: Timeout".
        return type + ": " + message;
    }

    @Override
    public String getDetails() {
        // Falls back to the message when no detail was given.
        return detail == null ? message : detail;
    }

    @Override
    public String getDescription() {
        return getSummary();
    }
}
