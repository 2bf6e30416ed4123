/*
 * A condition to wait on, with signalAll waking every waiter.
 */
package com.fenvetra.ee.util.spi;

public interface ICondition {

    void await() throws InterruptedException;

    void signalAll();
}
