/*
 * Counts calls and sums their times; each add raises the count by one and adds the given time to
 * the total.
 */
package com.fenvetra.ee.agent.appagent.services.snapshot;

class CallCounter {
    int count;
    int total;

    private CallCounter() {
        super();
        this.count = 0;
        this.total = 0;
    }

    void add(final int totalTime) {
        this.total += totalTime;
        ++this.count;
    }

    CallCounter(final AccessTag nullObj) {
        this();
    }
}
