package com.fenvetra.ee.agent.util.reflect;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects what went wrong while values were read reflectively, so that the caller can report it once.
 * At most a few messages are kept.
 */
public class ErrorSink {
    private static final int MAX_MESSAGES = 10;

    private final List<String> messages = new ArrayList<String>();
    private boolean success = true;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Sets the same outcome flag as {@link #setSuccess(boolean)}.
     */
    public void setFailed(boolean success) {
        this.success = success;
    }

    public boolean isReportable() {
        // True while fewer than 10 messages are held; addMessage drops every message after that.
        return messages.size() < MAX_MESSAGES;
    }

    public void addMessage(String message) {
        if (isReportable()) {
            messages.add(message);
        }
    }

    public void setMessage(String message) {
        // Replaces all messages with this one, even when the limit of ten was already reached.
        messages.clear();
        messages.add(message);
    }

    public boolean isEmpty() {
        return messages.isEmpty();
    }

    @Override
    public String toString() {
        return messages.toString();
    }
}
