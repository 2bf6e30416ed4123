package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The clock of a transaction's paused time, as the pause-clock interceptor runs it (resume on a method's start,
 * pause with the start's token on its end) and the stall detector reads it: nested calls count once, and the
 * clock stands still between them.
 */
public class ExecutionTimerTest {

    @Test
    public void nestedPausesCountOnceAndTheClockStandsStillAfterTheOuterOneEnds() throws Exception {
        final ExecutionTimer timer = new ExecutionTimer(Thread.currentThread(), 0L, null);
        assertEquals(0L, timer.getElapsedTime());

        // The outer resume returns a token. The nested one returns null, so pausing with it leaves
        // the clock running.
        final Long outer = timer.resume();
        assertNotNull(outer);
        final Long inner = timer.resume();
        assertNull(inner);
        Thread.sleep(20);
        // Pausing with the null token stops nothing: the 20 ms is counted and the clock still
        // runs.
        timer.pause(inner);
        assertTrue(timer.getElapsedTime() >= 20);

        Thread.sleep(20);
        // The outer token stops the clock at 40 ms or more, and the time no longer grows while it
        // is paused.
        timer.pause(outer);
        final long elapsed = timer.getElapsedTime();
        assertTrue(elapsed >= 40);
        Thread.sleep(20);
        assertEquals(elapsed, timer.getElapsedTime());

        // A new resume gives a token again, and new time adds to what was already counted.
        assertNotNull(timer.resume());
        Thread.sleep(20);
        assertTrue(timer.getElapsedTime() >= elapsed + 20);
    }
}
