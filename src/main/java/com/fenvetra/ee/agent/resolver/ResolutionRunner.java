/*
 * Drives one round of resolution over a ResolutionState. Each step is wrapped in a StepWorker and
 * run on its own thread if async, or inline if not, and it is tied to one CountDownLatch per step
 * kind. The latches are sized from the state's step counts, and the method blocks until all five
 * reach zero. Afterwards, or on any failure, live workers are cancelled and every worker is
 * released. Results are applied back into the state only when no error occurred.
 */
package com.fenvetra.ee.agent.resolver;

import com.fenvetra.ee.agent.appagent.services.bciengine.asm501.ControlFlags;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

class ResolutionRunner {
    // Runs every step (async ones on their own thread), waits for all of them, then applies their results.
    static void runResolution(ResolutionState state) throws InterruptedException {
        // Read once; while it is zero every loop below visits all elements, otherwise each loop
        // stops after its first one.
        final int l = ControlFlags.flags;
        // A kind with no steps gets a latch of zero, so its await returns at once.
        final CountDownLatch outcomeLatch = new CountDownLatch(state.countOutcomeSteps());
        final CountDownLatch descriptorLatch = new CountDownLatch(state.countDescriptorSteps());
        final CountDownLatch optionsLatch = new CountDownLatch(state.countOptionsSteps());
        final CountDownLatch nameLatch = new CountDownLatch(state.countNameSteps());
        final CountDownLatch valuesLatch = new CountDownLatch(state.countValuesSteps());
        final List<StepWorker> allWorkers = new ArrayList<StepWorker>();
        try {
            for (final Step step : state.steps) {
                // Outcome, options, name and values steps start only while their latch is still
                // above zero; descriptor steps start regardless of their latch.
                if ((step instanceof OutcomeStep && outcomeLatch.getCount() > 0L) || step instanceof DescriptorStep || (step instanceof OptionsStep && optionsLatch.getCount() > 0L) || (step instanceof NameStep && nameLatch.getCount() > 0L) || (step instanceof ValuesStep && valuesLatch.getCount() > 0L)) {
                    final StepWorker task = new StepWorker(step);
                    if (step instanceof OutcomeStep) {
                        StepWorker.setOutcomeLatch(task, outcomeLatch);
                    }
                    if (step instanceof DescriptorStep) {
                        StepWorker.setDescriptorLatch(task, descriptorLatch);
                    }
                    if (step instanceof OptionsStep) {
                        StepWorker.setOptionsLatch(task, optionsLatch);
                    }
                    if (step instanceof NameStep) {
                        StepWorker.setNameLatch(task, nameLatch);
                    }
                    if (step instanceof ValuesStep) {
                        StepWorker.setValuesLatch(task, valuesLatch);
                    }
                    allWorkers.add(task);
                    // Async steps run on the worker's own thread via start(); sync steps run
                    // inline, so each finishes before the next step is looked at.
                    if (step.isAsync()) {
                        task.start();
                        if (l != 0) {
                            task.run();
                        }
                    } else {
                        task.run();
                    }
                }
                if (l != 0) {
                    break;
                }
            }
            // All five must reach zero, so the await order only decides which call blocks, not how
            // long the whole wait takes.
            outcomeLatch.await();
            descriptorLatch.await();
            optionsLatch.await();
            nameLatch.await();
            valuesLatch.await();
        }
        catch (Throwable e) {
            for (final StepWorker worker : allWorkers) {
                if (worker.isAlive()) {
                    worker.cancel();
                }
                if (l != 0) {
                    break;
                }
            }
            for (final StepWorker worker : allWorkers) {
                worker.release();
                if (l != 0) {
                    break;
                }
            }
            throw e;
        }
        // Even with every latch at zero a worker thread can still be alive, so it is cancelled
        // before being released.
        for (final StepWorker worker2 : allWorkers) {
            if (worker2.isAlive()) {
                worker2.cancel();
            }
            if (l != 0) {
                break;
            }
        }
        for (final StepWorker worker2 : allWorkers) {
            worker2.release();
            if (l != 0) {
                break;
            }
        }
        // Steps are applied in list order, which is the order they were added, and this matters
        // because the state keeps the first resolved name, options and values.
        for (final StepWorker worker3 : allWorkers) {
            state.applyStep(worker3.getStep());
            if (l != 0) {
                break;
            }
        }
    }
}
