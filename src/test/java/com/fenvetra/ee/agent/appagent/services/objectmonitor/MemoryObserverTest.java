/*
 * Checks the object monitor's trace path from start to end. A CommonService that records what it
 * is given takes the place of the controller channel, so the assertions read every request the
 * observer's aggregator sends. The observer sits over a monitor whose kernel has an empty
 * component registry. The test calls the aggregator directly to register a trace, feed instances
 * and flush, then repeats those steps after disable.
 */
package com.fenvetra.ee.agent.appagent.services.objectmonitor;

import com.fenvetra.ee.agent.appagent.kernel.AgentKernelImpl;
import com.fenvetra.ee.agent.appagent.kernel.ComponentRegistry;
import com.fenvetra.ee.agent.appagent.kernel.spi.LifeCycleComponent;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.MemoryMonitor;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.operations.ObservationAggregator;
import com.fenvetra.ee.agent.commonservices.AgentServices;
import com.fenvetra.ee.agent.commonservices.CommonService;
import com.fenvetra.ee.agent.commonservices.ServiceRequest;
import com.fenvetra.ee.agent.configuration.AgentConfigFacade;
import org.junit.Test;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MemoryObserverTest {

    /**
     * The object monitor's operations, as the registry starts them, trace a class for a while: the instances made
     * meanwhile are counted by call site and go to the controller as one event when the trace ends; while the
     * object monitor is disabled nothing is traced.
     */
    @Test
    public void aTraceReportsTheCallSitesOfTheInstancesMadeWhileItRan() {
        // Gathers each request the aggregator sends, in order; send returns the list's add result,
        // which for an ArrayList is true.
        final List<ServiceRequest> sent = new ArrayList<ServiceRequest>();
        final AgentServices services = new AgentServices(new CommonService() {
            public boolean send(ServiceRequest request) {
                return sent.add(request);
            }

            public boolean isEnabled() {
                return true;
            }

            public void shutdown() {
            }
        }, null, null);
        final MemoryMonitor monitor = new MemoryMonitor(null, AgentConfigFacade.getExecutor(), null,
                new AgentKernelImpl(new ComponentRegistry(new HashMap<String, LifeCycleComponent>()), null, null), null);
        final MemoryObserver observer = new MemoryObserver(monitor, AgentConfigFacade.getExecutor(), services, null, null);
        final ObservationAggregator aggregator = observer.getAggregator();

        // The trace must be registered before any instance event, because only the objects
        // reported while it runs are counted.
        aggregator.registerTimeout("com.example.Cache", "put", 10);
        for (int i = 0; i < 3; i++) {
            // The three objects come from this one line, so they share a single call site and make
            // a count of 3 under it.
            aggregator.onInstanceEvent(new Object());
        }
        // Ending the trace sends one request: its payload is the traced class name, and its
        // details end with the count 3 for this call site.
        aggregator.flushConfigs();

        assertEquals(1, sent.size());
        assertEquals("com.example.Cache", sent.get(0).getPayload());
        assertTrue(sent.get(0).getDetails(), sent.get(0).getDetails().endsWith("=3}"));

        // With the observer disabled, the same register, report and flush steps must send nothing,
        // so the list keeps only its earlier request.
        observer.disable();
        aggregator.registerTimeout("com.example.Cache", "put", 10);
        aggregator.onInstanceEvent(new Object());
        aggregator.flushConfigs();
        assertEquals(1, sent.size());
    }
}
