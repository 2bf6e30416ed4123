package com.fenvetra.ee.agent.appagent.services.bciengine;

import java.util.concurrent.locks.ReentrantLock;

/**
 * A named reentrant lock: acquire gives up with an instrumentation exception when the thread is interrupted while it
 * waits, lock waits regardless.
 */
public class SyncLock {
    private final String name;
    private final ReentrantLock lock = new ReentrantLock();

    public SyncLock(String name) {
        this.name = name;
    }

    public void acquire() throws InstrumentationException {
        try {
            lock.lockInterruptibly();
        } catch (InterruptedException e) {
            // lockInterruptibly clears the interrupt flag when it throws; setting it again keeps
            // the interruption visible to callers.
            Thread.currentThread().interrupt();
            throw new InstrumentationException(name, e);
        }
    }

    /**
     * release and unlock are the same; the thread that acquired or locked must call one, or
     * ReentrantLock throws IllegalMonitorStateException.
     */
    public void release() {
        lock.unlock();
    }

    public void lock() {
        lock.lock();
    }

    public void unlock() {
        lock.unlock();
    }

    public String toString() {
        return name;
    }
}
