/*
 * Holds one reference in an AtomicReference behind IAtomicReference, giving atomic get, set and
 * swap without taking any lock; the value-named and short-named accessor pairs reach the same
 * field.
 */
package com.fenvetra.ee.util.javaspecific;

import java.util.concurrent.atomic.AtomicReference;

public class SynchronizedHolder<V> implements com.fenvetra.ee.util.spi.IAtomicReference<V> {

    private final AtomicReference<V> value;

    public SynchronizedHolder() {
        // Starts holding null.
        this.value = new AtomicReference<V>();
    }

    public SynchronizedHolder(V initial) {
        this.value = new AtomicReference<V>(initial);
    }

    public V getValue() {
        return this.value.get();
    }

    public void setValue(V newValue) {
        this.value.set(newValue);
    }

    public V getAndSetValue(V newValue) {
        return this.value.getAndSet(newValue);
    }

    public String toString() {
        // AtomicReference.toString prints the held object's string form, or "null" when empty.
        return this.value.toString();
    }

    public V get() {
        return this.value.get();
    }

    public void set(V newValue) {
        this.value.set(newValue);
    }
}
