package com.fenvetra.ee.agent.resolver;

import java.util.concurrent.CountDownLatch;

/**
 * Runs one step, on its own thread when the step is asynchronous, and counts down the latch of the step's
 * kind when it is done (or released).
 */
class StepWorker extends Thread {
    private final Step step;
    private CountDownLatch latch;
    private boolean counted;

    StepWorker(Step step) {
        this.step = step;
        // Daemon, so a step that never ends does not keep the JVM alive.
        setDaemon(true);
    }

    /**
     * All five setters write the same field. A worker counts down only the latch set last.
     */
    static void setOutcomeLatch(StepWorker worker, CountDownLatch latch) {
        worker.latch = latch;
    }

    static void setDescriptorLatch(StepWorker worker, CountDownLatch latch) {
        worker.latch = latch;
    }

    static void setOptionsLatch(StepWorker worker, CountDownLatch latch) {
        worker.latch = latch;
    }

    static void setNameLatch(StepWorker worker, CountDownLatch latch) {
        worker.latch = latch;
    }

    static void setValuesLatch(StepWorker worker, CountDownLatch latch) {
        worker.latch = latch;
    }

    Step getStep() {
        return step;
    }

    @Override
    public void run() {
        try {
            if (step instanceof Runnable) {
                ((Runnable) step).run();
            }
        } finally {
            // In finally, so waiters on the latch are released even when the step throws.
            release();
        }
    }

    void cancel() {
        // Only interrupts; the latch is counted when run ends, or by an explicit release.
        interrupt();
    }

    synchronized void release() {
        // counted makes release idempotent, so run's release and an outside one count the latch
        // down once between them.
        if (!counted && latch != null) {
            counted = true;
            latch.countDown();
        }
    }
}
