package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.commonservices.metricgeneration.aggregation.Aggregator;

/**
 * A bounded buffer of recorded values and the aggregators they go to, shared by the recording threads and drained by
 * the reporter. When it is full the oldest value is overwritten. Its load factor is how full it was when last
 * drained, which the reporter scales its capacity by.
 */
public class CircularBucket {
    private long[] values;
    private Aggregator[] aggregators;
    private int start;
    private int size;
    private float loadFactor;

    /**
     * The capacity must be positive; with 0, the modulo in add throws ArithmeticException.
     */
    public CircularBucket(int capacity) {
        this.values = new long[capacity];
        this.aggregators = new Aggregator[capacity];
    }

    /**
     * @return whether the value was added without overwriting the oldest one
     */
    public synchronized boolean add(long value, Aggregator aggregator) {
        final int capacity = values.length;
        // The slot after the newest value, e.g. capacity 4, start 2, size 3 gives index 1.
        final int index = (start + size) % capacity;
        values[index] = value;
        aggregators[index] = aggregator;
        if (size < capacity) {
            size++;
            return true;
        }
        // When full, the slot just written was the oldest's, so start moves on by one. Example:
        // capacity 4, full, start 0: the value lands in 0 and start becomes 1.
        start = (start + 1) % capacity;
        return false;
    }

    public synchronized void addAll(long[] newValues, Aggregator[] newAggregators, int count) {
        for (int i = 0; i < count; i++) {
            add(newValues[i], newAggregators[i]);
        }
    }

    public synchronized int size() {
        return size;
    }

    /**
     * Moves the buffered values into the given arrays, oldest first; the arrays must hold size() entries.
     */
    public synchronized void drainTo(long[] toValues, Aggregator[] toAggregators) {
        final int capacity = values.length;
        // The load is measured before emptying, e.g. 3 of 4 gives 0.75. A bucket that overwrote
        // values still reads 1.0.
        loadFactor = (float) size / capacity;
        for (int i = 0; i < size; i++) {
            final int index = (start + i) % capacity;
            toValues[i] = values[index];
            toAggregators[i] = aggregators[index];
            // Aggregators are cleared so drained slots hold no references; the longs are left in
            // place.
            aggregators[index] = null;
        }
        start = 0;
        size = 0;
    }

    public synchronized int getCapacity() {
        return values.length;
    }

    public synchronized float getLoadFactor() {
        return loadFactor;
    }

    /**
     * Changes the capacity; the values buffered are kept, the oldest dropped when they do not fit.
     */
    public synchronized void setCapacity(int capacity) {
        // The arrays are sized to the current size so drainTo fits them.
        final long[] oldValues = new long[size];
        final Aggregator[] oldAggregators = new Aggregator[size];
        // drainTo recomputes the load factor, so it is saved and restored; the resize does not
        // count as a drain.
        final float load = loadFactor;
        drainTo(oldValues, oldAggregators);
        values = new long[capacity];
        aggregators = new Aggregator[capacity];
        // Values are re-added oldest first, so a smaller capacity keeps the newest: 5 values into
        // capacity 3 keep the last 3.
        addAll(oldValues, oldAggregators, oldValues.length);
        loadFactor = load;
    }

    public synchronized void clear() {
        // Clear keeps the load factor and leaves the longs in place.
        java.util.Arrays.fill(aggregators, null);
        start = 0;
        size = 0;
    }
}
