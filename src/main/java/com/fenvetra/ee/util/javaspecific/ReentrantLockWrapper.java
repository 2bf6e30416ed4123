/*
 * Adapts a ReentrantLock to ILock with lock, unlock and timed tryLock, and wraps each new
 * condition of that lock in a ConditionWrapper.
 */
package com.fenvetra.ee.util.javaspecific;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

public class ReentrantLockWrapper implements com.fenvetra.ee.util.spi.ILock {

    private ReentrantLock lock = new ReentrantLock();
    /**
     * Static int shared by all instances; ConditionWrapper's constructor reads it.
     */
    public static int counter;

    public void lock() {
        this.lock.lock();
    }

    public void unlock() {
        // Must run on the thread holding the lock, once per successful lock or tryLock; otherwise
        // ReentrantLock throws IllegalMonitorStateException.
        this.lock.unlock();
    }

    public boolean tryLock(long timeout, TimeUnit unit) throws InterruptedException {
        return this.lock.tryLock(timeout, unit);
    }

    public com.fenvetra.ee.util.spi.ICondition newCondition() {
        return new ConditionWrapper(this.lock.newCondition());
    }

    public String toString() {
        return this.lock.toString();
    }
}
