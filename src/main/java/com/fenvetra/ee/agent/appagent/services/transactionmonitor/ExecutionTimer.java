/*
 * Measures how long one transaction has run on one thread, counting only the time between resume
 * and pause. resumedAt holds the start of the current running span and is null while paused;
 * accumulatedTime sums the closed spans, and getElapsedTime adds the two. A pause takes effect
 * only when it is given the exact value that resume returned, so a caller must keep that value to
 * stop the span it started.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.util.Clock;

/**
 * Timing information for an in-progress transaction on one thread.
 */
public class ExecutionTimer {

    private final Thread thread;
    private long callId;

    private final TransactionContext5 context;
    private Long resumedAt;
    private long accumulatedTime;
    private boolean flagged = false;
    public static int createdCount = 0;

    /**
     * Text pieces for toString, built once when the class loads.
     */
    private static final String[] strings = {
            decodeString("".toCharArray()),
            decodeString("".toCharArray()),
            decodeString("".toCharArray()),
    };

    public ExecutionTimer(Thread thread, long callId, TransactionContext5 context) {
        this.thread = thread;
        this.callId = callId;
        this.context = context;
    }

    public Thread getThread() {
        return thread;
    }

    public long getCallId() {
        return callId;
    }

    public TransactionContext5 getContext() {
        return context;
    }

    /**
     * Start or resume this timer, if not already running.
     *
     * @return the time at which the timer was resumed, or null if it was already running.
     */
    public Long resume() {
        // A second resume while the timer is running returns null, so only the caller that started
        // the span holds the token that pause accepts.
        if (resumedAt == null) {
            resumedAt = Clock.now();
            return resumedAt;
        } else {
            return null;
        }
    }

    public long getElapsedTime() {
        // A resumedAt of zero is treated like a pause. Example: 300 ms already accumulated and
        // resumed 50 ms ago gives 350.
        return accumulatedTime + ((resumedAt != null && resumedAt != 0) ? (Clock.now() - resumedAt) : 0L);
    }

    public void pause(Long timeoutTime) {
        // Compared with equals because both values are boxed Long. A token that doesn't match the
        // running span, null included, leaves the timer running and adds nothing.
        if (resumedAt != null && resumedAt.equals(timeoutTime)) {
            accumulatedTime += Clock.now() - resumedAt;
            resumedAt = null;
        }
    }

    public void setFlagged(boolean flagged) {
        this.flagged = flagged;
    }

    public boolean isFlagged() {
        return this.flagged;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Joins callId, thread and flagged with the prebuilt pieces and a closing brace.
        sb.append(strings[1])
                .append(callId)
                .append(strings[2])
                .append(thread)
                .append(strings[0])
                .append(flagged)
                .append('}');
        return sb.toString();
    }


    /**
     * XORs each char with a key char picked by its index mod 5. The array is changed in place and
     * the result is interned, so repeated calls share one String instance.
     */
    private static String decodeString(char[] chars) {
        for (int i = 0, len = chars.length; len > i; i++) {
            char x;
            switch (i % 5) {
                case 0:
                    x = 'w';
                    break;
                case 1:
                    x = 'Y';
                    break;
                case 2:
                    x = '\'';
                    break;
                case 3:
                    x = 'M';
                    break;
                default:
                    x = 's';
                    break;
            }
            chars[i] ^= x;
        }
        return new String(chars).intern();
    }
}
