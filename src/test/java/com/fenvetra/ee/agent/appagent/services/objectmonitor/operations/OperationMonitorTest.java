/*
 * Checks that OperationMonitor ends an operation whose object has no entry in a fresh
 * MemoryMonitor after a single CleanupTask pass, drops it from tracking and reports its status as
 * successful.
 */
package com.fenvetra.ee.agent.appagent.services.objectmonitor.operations;

import com.fenvetra.ee.agent.appagent.kernel.AgentKernelImpl;
import com.fenvetra.ee.agent.appagent.kernel.ComponentRegistry;
import com.fenvetra.ee.agent.appagent.kernel.spi.LifeCycleComponent;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.MemoryMonitor;
import com.fenvetra.ee.agent.configuration.AgentConfigFacade;
import com.fenvetra.ee.controller.api.constants.AppAgentOperationStatus;
import org.junit.Test;

import java.util.Collections;
import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class OperationMonitorTest {

    /**
     * An operation on an object that has no memory entry ends at its timeout, on the expiry pass that finds it due.
     */
    @Test
    public void anOperationWithoutMemoryEntryEndsAtItsTimeout() {
        // A monitor with nothing tracked, so operation 7 finds no memory entry.
        final MemoryMonitor memory = new MemoryMonitor(null, AgentConfigFacade.getExecutor(), null,
                new AgentKernelImpl(new ComponentRegistry(new HashMap<String, LifeCycleComponent>()), null, null), null);
        final OperationMonitor monitor = new OperationMonitor(memory, null, AgentConfigFacade.getExecutor());
        // Id 7 is what isTracked checks below; 70 is the key its status is reported under.
        monitor.addOperations(Collections.singleton(
                new Operation(7L, 0L, 1L, OperationInfo$OperationType.DEEP_SIZE, 70L)));

        new CleanupTask(monitor).run();

        assertFalse(monitor.isTracked(7L));
        // The drain returns just the one finished status, 70 mapped to SUCCESSFUL.
        assertEquals(Collections.singletonMap(70L, AppAgentOperationStatus.SUCCESSFUL), monitor.drainCompletedStatuses());
    }
}
