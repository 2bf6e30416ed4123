/*
 * Marker interface adding nothing to Callable; implementers supply call() returning V.
 */
package com.fenvetra.ee.util.javaspecific;

import java.util.concurrent.Callable;

public interface ValueCallable<V> extends Callable<V> {

}
