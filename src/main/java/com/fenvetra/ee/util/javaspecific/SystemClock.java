/*
 * Keeps one long in a volatile field behind IVolatileLong; the time-named accessors,
 * getValue/setValue and get/set all read or write that same field, and the increment and decrement
 * methods and now step it by one.
 */
package com.fenvetra.ee.util.javaspecific;

public class SystemClock implements com.fenvetra.ee.util.spi.IVolatileLong {

    /**
     * Public static field starting at Long.MIN_VALUE; no instance method here reads or writes it.
     */
    public static long minimum = Long.MIN_VALUE;
    private volatile long value;

    public SystemClock(long initial) {
        this.value = initial;
    }

    public SystemClock() {
        this.value = 0L;
    }

    public long getValue() {
        return this.value;
    }

    public void setValue(long newValue) {
        this.value = newValue;
    }

    public long getAndIncrement() {
        return this.value++;
    }

    public long incrementAndGet() {
        return ++this.value;
    }

    public long getAndDecrement() {
        return this.value--;
    }

    public long decrementAndGet() {
        return --this.value;
    }

    public String toString() {
        return Long.toString(this.value);
    }

    public long get() {
        return this.value;
    }

    public void set(long newValue) {
        this.value = newValue;
    }

    public long getTime() {
        return this.value;
    }

    public void setTime(long time) {
        this.value = time;
    }

    public long getLastTime() {
        return this.value;
    }

    public void setLastTime(long time) {
        this.value = time;
    }

    public long now() {
        // Returns the current value and then advances it by one; value 5 returns 5 and leaves 6.
        return this.value++;
    }
}
