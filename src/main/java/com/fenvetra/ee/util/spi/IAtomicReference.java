/*
 * A holder of V that adds named accessors and an exchange.
 */
package com.fenvetra.ee.util.spi;

public interface IAtomicReference<V> extends Holder<V> {

    V getValue();

    void setValue(V value);

    V getAndSetValue(V value);
}
