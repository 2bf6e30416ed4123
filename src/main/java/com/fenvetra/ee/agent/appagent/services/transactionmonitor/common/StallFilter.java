package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

/**
 * Decides which stalled or abandoned transactions are reported, by their business transaction, through the
 * request counter of stalls or of abandoned requests.
 */
public class StallFilter {
    private final ErrorTimeWindow counter;

    private StallFilter(ErrorTimeWindow counter) {
        this.counter = counter;
    }

    public static StallFilter forStalls() {
        return new StallFilter(ErrorTimeWindow.getCounter(RequestCounter$Type.STALL));
    }

    public static StallFilter forAbandons() {
        return new StallFilter(ErrorTimeWindow.getCounter(RequestCounter$Type.ABANDONED));
    }

    /**
     * @return whether no more of the business transaction's requests are reported this minute
     */
    public boolean isSuppressed(long transactionId) {
        // Only checks the per-transaction limit. Nothing is counted.
        return counter.isLimitReached(transactionId);
    }

    public boolean tryAccept(long transactionId) {
        // Counts the request if the limits allow it. Call this once for each request actually
        // reported.
        return counter.tryAcquire(transactionId);
    }

    /**
     * @return whether no more requests at all are reported this minute
     */
    public boolean isLimitReached() {
        // The overall limit, across all business transactions.
        return counter.isBlocked();
    }
}
