/*
 * A lock that can also be tried with a timeout and can create conditions.
 */
package com.fenvetra.ee.util.spi;

import java.util.concurrent.TimeUnit;

public interface ILock {

    void lock();

    void unlock();

    boolean tryLock(long timeout, TimeUnit unit) throws InterruptedException;

    ICondition newCondition();
}
