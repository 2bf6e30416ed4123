/*
 * A generic slot holding one value of type V, read and replaced.
 */
package com.fenvetra.ee.util.spi;

public interface Holder<V> {

    V get();

    void set(V value);
}
