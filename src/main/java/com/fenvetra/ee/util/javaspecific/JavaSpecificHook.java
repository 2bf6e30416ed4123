/*
 * Marker interface adding nothing to Runnable; implementers supply only run().
 */
package com.fenvetra.ee.util.javaspecific;

public interface JavaSpecificHook extends Runnable {
}
