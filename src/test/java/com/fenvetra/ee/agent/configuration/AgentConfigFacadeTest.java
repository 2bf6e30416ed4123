/*
 * Checks AgentConfigFacade's static executors. The shared executor runs tasks on daemon threads
 * whose names start with "agent-", after handing each thread to the registered ThreadConfigurator.
 * initWithBounds builds a handler pool and a supplier pool, each with enough threads to run that
 * many blocking tasks at once.
 */
package com.fenvetra.ee.agent.configuration;

import com.fenvetra.ee.util.javaspecific.JavaSpecificHook;
import com.fenvetra.ee.util.spi.AgentTimeUnit;
import com.fenvetra.ee.util.spi.Scheduler;
import org.junit.Test;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import static org.junit.Assert.assertTrue;

public class AgentConfigFacadeTest {
    @Test
    public void scheduledTaskRunsOnAConfiguredDaemonThreadOfTheAgentPool() throws Exception {
        // configureThread is called on pool threads while the test thread reads the set, so the
        // set is synchronized.
        final Set<Thread> configured = Collections.synchronizedSet(new HashSet<Thread>());
        // The listener is registered before the task is scheduled, so the thread that runs the
        // task has passed through it by the time the check at the end runs.
        AgentConfigFacade.addListener(new ThreadConfigurator() {
            public void configureThread(Thread th) {
                configured.add(th);
            }

            public void release() {
            }
        });
        final AtomicReference<Thread> runner = new AtomicReference<Thread>();
        final CountDownLatch ran = new CountDownLatch(1);
        AgentConfigFacade.getExecutor().schedule(new JavaSpecificHook() {
            public void run() {
                runner.set(Thread.currentThread());
                ran.countDown();
            }
        }, 0L, AgentTimeUnit.MILLISECONDS);

        // The ten-second bound makes a task that never runs fail the test instead of hanging it.
        assertTrue(ran.await(10, TimeUnit.SECONDS));
        assertTrue(runner.get().isDaemon());
        assertTrue(runner.get().getName().startsWith("agent-"));
        assertTrue(configured.contains(runner.get()));
    }

    // As the proxy's ZeroMQ bridge starts: a handler pool and a supply pool, each running as many endless tasks
    // (a socket's task and its workers) as it has threads.
    @Test
    public void boundedPoolsRunEveryTaskOfTheBridgeAtOnce() throws Exception {
        final int handlers = 3;
        final int suppliers = 5;
        // Each task counts down and then blocks on release. The latch reaches zero only if all 3 +
        // 5 tasks are running at once; a pool with fewer threads would leave tasks queued behind
        // blocked ones, and the await would time out.
        final CountDownLatch started = new CountDownLatch(handlers + suppliers);
        final CountDownLatch release = new CountDownLatch(1);
        AgentConfigFacade.initWithBounds(handlers, suppliers, null);
        try {
            scheduleEndless(AgentConfigFacade.getHandler(), handlers, started, release);
            scheduleEndless(AgentConfigFacade.getSupplier(), suppliers, started, release);

            assertTrue(started.await(10, TimeUnit.SECONDS));
        } finally {
            // Releasing in finally ends the blocked tasks even when the assertion fails.
            release.countDown();
        }
    }

    private static void scheduleEndless(final Scheduler pool, final int count, final CountDownLatch started,
                                        final CountDownLatch release) {
        for (int i = 0; i < count; i++) {
            pool.schedule(new JavaSpecificHook() {
                public void run() {
                    started.countDown();
                    try {
                        release.await();
                    } catch (InterruptedException e) {
                        // The interrupt flag is restored so the pool thread can see it.
                        Thread.currentThread().interrupt();
                    }
                }
            }, 0L, AgentTimeUnit.MILLISECONDS);
        }
    }
}
