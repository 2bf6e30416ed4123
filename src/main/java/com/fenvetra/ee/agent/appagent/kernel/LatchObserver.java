package com.fenvetra.ee.agent.appagent.kernel;

import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.CountDownLatch;

/**
 * Releases the latch that a {@link ControllerConnectionThread} waits on once the controller connection it
 * observes changes.
 */
class LatchObserver implements Observer {

    private final CountDownLatch latch;

    LatchObserver(ControllerConnectionThread thread, CountDownLatch latch) {
        this.latch = latch;
    }

    /**
     * Deregisters first, so only the first change counts the latch down once; the thread argument
     * is never kept.
     */
    public void update(Observable observable, Object arg) {
        observable.deleteObserver(this);
        latch.countDown();
    }
}
