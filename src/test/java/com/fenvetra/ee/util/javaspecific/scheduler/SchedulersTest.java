/*
 * Drives a scheduler from Schedulers.newScheduler through its repeating, one-shot and disabled
 * paths. Each test counts runs with a shared helper task and waits on a latch rather than on fixed
 * sleeps before it starts checking. Fixed sleeps are used only afterwards, to show that the count
 * stays flat. Each test shuts the scheduler down at the end so its threads do not outlive the
 * test.
 */
package com.fenvetra.ee.util.javaspecific.scheduler;

import com.fenvetra.ee.util.javaspecific.JavaSpecificHook;
import com.fenvetra.ee.util.spi.AgentEventSink;
import com.fenvetra.ee.util.spi.AgentTimeUnit;
import com.fenvetra.ee.util.spi.ScheduledHandle;
import org.junit.Test;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class SchedulersTest {

    /**
     * Each run bumps the counter and releases one latch count, so a test can wait for N runs and
     * still read the exact total later.
     */
    private static JavaSpecificHook counting(final AtomicInteger runs, final CountDownLatch latch) {
        return new JavaSpecificHook() {
            public void run() {
                runs.incrementAndGet();
                latch.countDown();
            }
        };
    }

    @Test
    public void repeatsUntilCancelledThenShutsDown() throws Exception {
        AgentEventSink scheduler = Schedulers.newScheduler(2);
        AtomicInteger runs = new AtomicInteger();
        CountDownLatch threeRuns = new CountDownLatch(3);
        // Zero initial delay and a 10 ms period; the 5 second latch wait gives slow machines room.
        ScheduledHandle handle = scheduler.scheduleAtFixedRate(counting(runs, threeRuns), 0, 10, AgentTimeUnit.MILLISECONDS);
        assertTrue(threeRuns.await(5, TimeUnit.SECONDS));
        assertTrue(handle.cancelAndWait(1000));
        // The count is read only after cancelAndWait returns true, so the 50 ms sleep shows that
        // no further run follows.
        int afterCancel = runs.get();
        Thread.sleep(50);
        assertEquals(afterCancel, runs.get());
        scheduler.shutdown();
        assertTrue(scheduler.awaitTermination(5, AgentTimeUnit.SECONDS));
    }

    @Test
    public void unscheduledTaskNeverRuns() throws Exception {
        AgentEventSink scheduler = Schedulers.newScheduler(1);
        AtomicInteger runs = new AtomicInteger();
        JavaSpecificHook task = counting(runs, new CountDownLatch(1));
        scheduler.schedule(task, 200, AgentTimeUnit.MILLISECONDS);
        // The first call removes the task still pending for 200 ms; the second finds nothing left
        // and returns false.
        assertTrue(scheduler.unschedule(task));
        assertFalse(scheduler.unschedule(task));
        // 300 ms is past the 200 ms delay, so the task would have run if removal had failed.
        Thread.sleep(300);
        assertEquals(0, runs.get());
        scheduler.shutdownNow();
    }

    @Test
    public void disabledRepeatingTaskSkipsItsRuns() throws Exception {
        AgentEventSink scheduler = Schedulers.newScheduler(1);
        AtomicInteger runs = new AtomicInteger();
        CountDownLatch firstRun = new CountDownLatch(1);
        ScheduledHandle handle = scheduler.scheduleWithFixedDelay(counting(runs, firstRun), 0, 5, AgentTimeUnit.MILLISECONDS);
        assertTrue(firstRun.await(5, TimeUnit.SECONDS));
        handle.setEnabled(false);
        // The first 30 ms lets any run already under way finish before the baseline is read.
        Thread.sleep(30);
        int whileDisabled = runs.get();
        Thread.sleep(50);
        assertEquals(whileDisabled, runs.get());
        // Disabling skips runs but must not cancel the handle.
        assertFalse(handle.isCancelled());
        scheduler.shutdownNow();
    }
}
