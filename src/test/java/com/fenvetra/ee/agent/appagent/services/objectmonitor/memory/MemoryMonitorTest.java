package com.fenvetra.ee.agent.appagent.services.objectmonitor.memory;

import com.fenvetra.ee.agent.appagent.kernel.AgentKernelImpl;
import com.fenvetra.ee.agent.appagent.kernel.ComponentRegistry;
import com.fenvetra.ee.agent.appagent.kernel.spi.LifeCycleComponent;
import com.fenvetra.ee.agent.configuration.AgentConfigFacade;
import com.fenvetra.ee.controller.api.constants.ApplicationDiagnosticDataType;
import org.junit.Test;

import java.util.Collections;
import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class MemoryMonitorTest {

    /**
     * The objects of a class that the controller has not registered yet queue the class for registration, with the
     * count and total size of what was tracked, up to the monitor's number of entries; disabled classes are not
     * tracked, and nothing has an id before the controller gives one.
     */
    @Test
    public void unregisteredClassesAreQueuedWithTheirCountAndSizeUpToTheEntryLimit() {
        final MemoryMonitor monitor = new MemoryMonitor(null, AgentConfigFacade.getExecutor(), null,
                new AgentKernelImpl(new ComponentRegistry(new HashMap<String, LifeCycleComponent>()), null, null), null);
        monitor.setMaxEntries(2);
        monitor.disableClasses(Collections.singleton(Integer.class.getName()));

        monitor.trackObject("a", 10, ApplicationDiagnosticDataType.TRACKED_OBJECT);
        monitor.trackObject("b", 5, ApplicationDiagnosticDataType.TRACKED_OBJECT);
        monitor.trackObject(1, 4, ApplicationDiagnosticDataType.TRACKED_OBJECT);
        monitor.trackObject(new StringBuilder(), 3, ApplicationDiagnosticDataType.TRACKED_OBJECT);
        monitor.trackObject(2L, 8, ApplicationDiagnosticDataType.TRACKED_OBJECT);

        final PendingMap<String, RecordTracker> queued = MemoryMonitor.getRequestsByKey(monitor);
        assertEquals(2, queued.size());
        assertEquals(2L, queued.get(String.class.getName()).primaryValue);
        assertEquals(15L, queued.get(String.class.getName()).secondaryValue);
        assertEquals(1L, queued.get(StringBuilder.class.getName()).primaryValue);
        assertNull(monitor.getIdFor("a"));
    }
}
