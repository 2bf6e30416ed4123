package com.fenvetra.ee.agent.appagent.services.snapshot;

import java.util.concurrent.CountDownLatch;

/**
 * Runnable to collect timing info for a task.  The result is an array of longs
 * all corresponding to a nanosecond execution time of the given task.
 *
 */
public class TimedRunnable implements Runnable {
    
    private final Runnable task;
    private final long[] durations;
    private final CountDownLatch startLatch;
    private final CountDownLatch doneLatch;
    
    public TimedRunnable(Runnable task, int count, CountDownLatch startLatch, CountDownLatch doneLatch) {
        this.task = task;
        this.startLatch = startLatch;
        this.doneLatch = doneLatch;
        durations = new long[count];
    }
    
    public void run() {
        int flag = ProbeConfig.interruptFlag;
        try {
            startLatch.await();
            for (int i = 0; i < durations.length; ++i) {
                long start = System.nanoTime();
                task.run();
                long stop = System.nanoTime();
                durations[i] = stop - start;
                if (flag != 0) {
                    break;
                }
            }
            doneLatch.countDown();
        } catch (InterruptedException ex) {
            ex.printStackTrace();
        }
    }

    long[] getDurations() {
        return durations;
    }
}
