package com.fenvetra.ee.agent.appagent.kernel.bootimpl;

import java.util.concurrent.atomic.AtomicIntegerArray;

/**
 * While it is enabled, keeps for each interceptor id how many calls of the boot delegators are inside its begin
 * and inside its end callbacks: a count that stays above zero tells an interceptor that does not return.
 */
final class ObservationAggregator {

    /**
     * Only ids 0 to 4999 are counted; any other id is dropped without notice.
     */
    private static final int MAX_ID = 5000;

    /**
     * add counts whether or not this flag is set.
     */
    static volatile boolean enabled;

    private static final AtomicIntegerArray inBegin = new AtomicIntegerArray(MAX_ID);
    private static final AtomicIntegerArray inEnd = new AtomicIntegerArray(MAX_ID);

    private ObservationAggregator() {
    }

    static void beginEntered(int transformationId) {
        add(inBegin, transformationId, 1);
    }

    static void beginExited(int transformationId) {
        add(inBegin, transformationId, -1);
    }

    static void endEntered(int transformationId) {
        add(inEnd, transformationId, 1);
    }

    static void endExited(int transformationId) {
        add(inEnd, transformationId, -1);
    }

    /**
     * Uses the same counters as beginEntered: tracer ids and transformation ids share one range.
     */
    static void enterBegin(int tracerId) {
        beginEntered(tracerId);
    }

    static void exitBegin(int tracerId) {
        beginExited(tracerId);
    }

    static void enterEnd(int tracerId) {
        endEntered(tracerId);
    }

    static void exitEnd(int tracerId) {
        endExited(tracerId);
    }

    /**
     * Each enter must be paired with an exit for the same id, or the count stays raised: two
     * enters and one exit leave 1.
     */
    private static void add(AtomicIntegerArray counts, int id, int delta) {
        if (id >= 0 && id < MAX_ID) {
            counts.addAndGet(id, delta);
        }
    }
}
