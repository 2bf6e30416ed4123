package com.fenvetra.ee.agent.configuration;

import com.fenvetra.ee.util.javaspecific.JavaSpecificHook;
import com.fenvetra.ee.util.spi.AgentTimeUnit;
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
        final Set<Thread> configured = Collections.synchronizedSet(new HashSet<Thread>());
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

        assertTrue(ran.await(10, TimeUnit.SECONDS));
        assertTrue(runner.get().isDaemon());
        assertTrue(runner.get().getName().startsWith("agent-"));
        assertTrue(configured.contains(runner.get()));
    }
}
