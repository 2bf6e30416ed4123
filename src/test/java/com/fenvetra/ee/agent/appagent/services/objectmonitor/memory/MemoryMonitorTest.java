/*
 * Exercises MemoryMonitor's path from tracked objects to the controller: trackObject and record
 * queue entries by class or collection key, ObjectMonitorRegistrationTask sends the queue and
 * stores the ids that come back, and ObjectDiagnosticCollector then measures registered
 * collections. The controller and the request kernel are dynamic proxies built by controller(),
 * which answer registrations from a map of ids the test fills. KernelHolder and
 * ObjectMonitorSettings are static, so each test that changes them restores them in finally, or
 * later tests would see its controller or flags.
 */
package com.fenvetra.ee.agent.appagent.services.objectmonitor.memory;

import com.fenvetra.ee.agent.appagent.kernel.AgentKernelImpl;
import com.fenvetra.ee.agent.appagent.kernel.ComponentRegistry;
import com.fenvetra.ee.agent.appagent.kernel.KernelHolder;
import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigurationChannel;
import com.fenvetra.ee.agent.appagent.kernel.spi.LifeCycleComponent;
import com.fenvetra.ee.agent.appagent.kernel.spi.RequestFactory;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.ObjectMonitorSettings;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.operations.CustomReceiverInterceptor;
import com.fenvetra.ee.agent.configuration.AgentConfigFacade;
import com.fenvetra.ee.agent.util.BackendRef;
import com.fenvetra.ee.controller.api.constants.ApplicationDiagnosticDataType;
import com.fenvetra.ee.rest.controller.request.RequestContext;
import com.fenvetra.ee.util.spi.ControllerResponse;
import org.junit.Test;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

public class MemoryMonitorTest {

    /**
     * The objects of a class that the controller has not registered yet queue the class for registration, with the
     * count and total size of what was tracked, up to the monitor's number of entries; disabled classes are not
     * tracked, and nothing has an id before the controller gives one.
     */
    @Test
    public void unregisteredClassesAreQueuedWithTheirCountAndSizeUpToTheEntryLimit() {
        // The configuration channel is null, as this test runs no registration task.
        final MemoryMonitor monitor = new MemoryMonitor(null, AgentConfigFacade.getExecutor(), null,
                new AgentKernelImpl(new ComponentRegistry(new HashMap<String, LifeCycleComponent>()), null, null), null);
        // At most two entries may be queued: String and StringBuilder fill them, so the Long
        // tracked last is left out.
        monitor.setMaxEntries(2);
        // Integer is disabled, so the boxed 1 below is skipped and never takes a slot.
        monitor.disableClasses(Collections.singleton(Integer.class.getName()));

        // Both strings share one entry keyed by class name: count 2, size 10 + 5 = 15.
        monitor.trackObject("a", 10, ApplicationDiagnosticDataType.TRACKED_OBJECT);
        monitor.trackObject("b", 5, ApplicationDiagnosticDataType.TRACKED_OBJECT);
        monitor.trackObject(1, 4, ApplicationDiagnosticDataType.TRACKED_OBJECT);
        monitor.trackObject(new StringBuilder(), 3, ApplicationDiagnosticDataType.TRACKED_OBJECT);
        // A third class after the limit of two is reached, so queued.size() stays 2.
        monitor.trackObject(2L, 8, ApplicationDiagnosticDataType.TRACKED_OBJECT);

        final PendingMap<String, RecordTracker> queued = MemoryMonitor.getRequestsByKey(monitor);
        assertEquals(2, queued.size());
        assertEquals(2L, queued.get(String.class.getName()).primaryValue);
        assertEquals(15L, queued.get(String.class.getName()).secondaryValue);
        assertEquals(1L, queued.get(StringBuilder.class.getName()).primaryValue);
        // No registration has run, so the tracked string has no id.
        assertNull(monitor.getIdFor("a"));
    }

    /**
     * A collection measured again, after it grew, is one instance of its class, at its new size; each collection's
     * entry, but a disabled class's, is queued, and takes the id that the controller gives it, with the collection's
     * number of elements.
     */
    @Test
    public void measuredCollectionsCountOnceAndTheirEntriesAreRegistered() {
        // The proxies hold this map by reference, so the ids filled in further down are what the
        // controller answers at registration.
        final Map<String, Long> ids = new HashMap<String, Long>();
        final RequestFactory kernel = KernelHolder.getKernel();
        // The request kernel is static; the old one is saved first and put back in finally.
        KernelHolder.setKernel((RequestFactory) controller(RequestFactory.class, ids));
        try {
            final MemoryMonitor monitor = new MemoryMonitor(
                    (IConfigurationChannel) controller(IConfigurationChannel.class, ids), AgentConfigFacade.getExecutor(),
                    null, new AgentKernelImpl(new ComponentRegistry(new HashMap<String, LifeCycleComponent>()), null, null),
                    null);
            monitor.disableClasses(Collections.singleton(LinkedList.class.getName()));
            // 600 elements; after one more is added below it has 601, the size checked at the end.
            final List<Integer> grown = new ArrayList<Integer>(Collections.nCopies(600, 0));
            final List<Integer> other = new ArrayList<Integer>(Collections.nCopies(520, 0));

            monitor.trackObject(grown, 32, ApplicationDiagnosticDataType.COLLECTIONS);
            monitor.trackObject(other, 32, ApplicationDiagnosticDataType.COLLECTIONS);
            // A copy of grown's elements, counted under LinkedList, which is disabled, so it adds
            // no pending entry.
            monitor.trackObject(new LinkedList<Integer>(grown), 32, ApplicationDiagnosticDataType.COLLECTIONS);
            grown.add(1);
            // The same list again, now 601 elements and size 40: it replaces its first measure
            // instead of adding an instance.
            monitor.trackObject(grown, 40, ApplicationDiagnosticDataType.COLLECTIONS);

            final RecordTracker lists = MemoryMonitor.getRequestsByKey(monitor).get(ArrayList.class.getName());
            // ArrayList count: grown and other once each, so 2.
            assertEquals(2L, lists.primaryValue);
            // Size: grown's latest 40 plus other's 32, so 72, not 32 + 32 + 40.
            assertEquals(72L, lists.secondaryValue);
            // Each pending key gets the next id, 1 then 2, in the order keys() yields them; these
            // are the ids the controller proxy then answers.
            for (String key : MemoryMonitor.getPendingDataByKey(monitor).keys()) {
                ids.put(key, Long.valueOf(ids.size() + 1));
            }
            // Two pending keys, for grown and other.
            assertEquals(2, ids.size());
            // Sends the pending entries and stores the ids from the proxy's getDiagnosticMetrics
            // answer.
            new ObjectMonitorRegistrationTask(monitor, monitor).run();

            // The entry found by grown's id holds the element count of its last measure, 601.
            assertEquals(601, monitor.getMonitoredEntry(monitor.getIdFor(grown)).getCollectionSize());
            assertNotNull(monitor.getIdFor(other));
        } finally {
            KernelHolder.setKernel(kernel);
        }
    }

    /**
     * While instance counting is on, the classes whose counts were queued are registered with the controller, and
     * each takes the id that the controller answers.
     */
    @Test
    public void queuedInstanceCountsAreRegisteredWhileInstanceCountingIsOn() {
        // Immutable map: the controller answers String's class name with id 42.
        final Map<String, Long> ids = Collections.singletonMap(String.class.getName(), 42L);
        final RequestFactory kernel = KernelHolder.getKernel();
        KernelHolder.setKernel((RequestFactory) controller(RequestFactory.class, ids));
        // Instance counting is a static setting, switched off again in finally.
        ObjectMonitorSettings.setInstanceCountEnabled(true);
        try {
            final MemoryMonitor monitor = new MemoryMonitor(
                    (IConfigurationChannel) controller(IConfigurationChannel.class, ids), AgentConfigFacade.getExecutor(),
                    null, new AgentKernelImpl(new ComponentRegistry(new HashMap<String, LifeCycleComponent>()), null, null),
                    null);
            // Queues String with a count of 3.
            monitor.record(new MemoryEntry(String.class.getName(), null, 3, 24));

            new ObjectMonitorRegistrationTask(monitor, monitor).run();

            assertEquals(Long.valueOf(42L), monitor.getIdForClass(String.class.getName()));
            // The entry now found under id 42 keeps the queued count of 3.
            assertEquals(3, monitor.getMemoryEntry(42L).getCount());
        } finally {
            ObjectMonitorSettings.setInstanceCountEnabled(false);
            KernelHolder.setKernel(kernel);
        }
    }

    /**
     * With a sampling interval of two, a monitored collection's size is collected every second polling run: the size
     * it has at the third run is recorded.
     */
    @Test
    public void aCollectionIsMeasuredAgainAfterEachSamplingInterval() {
        // A static setting, switched off again in finally.
        ObjectMonitorSettings.setCollectionMonitoringEnabled(true);
        try {
            final MemoryMonitor monitor = new MemoryMonitor(
                    (IConfigurationChannel) controller(IConfigurationChannel.class, new HashMap<String, Long>()),
                    AgentConfigFacade.getExecutor(), null,
                    new AgentKernelImpl(new ComponentRegistry(new HashMap<String, LifeCycleComponent>()), null, null),
                    null);
            monitor.setOperationListener(new CustomReceiverInterceptor(monitor, AgentConfigFacade.getExecutor(), null));
            monitor.setState(2);
            final List<Integer> list = new ArrayList<Integer>();
            // These three maps link the list to key "list", the key to id 7, and id 7 to its
            // monitored entry, so the list counts as registered without a registration task.
            MemoryMonitor.getObjectKeys(monitor).put(list, "list");
            MemoryMonitor.getIdByKey(monitor).put("list", new BackendRef(7L));
            MemoryMonitor.getDataById(monitor).put(7L, new MonitoredEntry(ArrayList.class.getName(), "list", null,
                    ApplicationDiagnosticDataType.COLLECTIONS, null, list, null, 0, null));
            final ObjectDiagnosticCollector collector = new ObjectDiagnosticCollector(monitor, monitor);

            // Run 1 sees 0 elements, run 2 sees 1, run 3 sees 2.
            collector.run();
            list.add(1);
            collector.run();
            list.add(2);
            collector.run();

            // The value recorded for id 7 is 2, the size at run 3; had run 2 measured and run 3
            // not, it would be 1.
            assertEquals(2L,
                    MemoryMonitor.getMetrics(monitor).getValues(ApplicationDiagnosticDataType.COLLECTIONS).get(7L)[0]);
        } finally {
            ObjectMonitorSettings.setCollectionMonitoringEnabled(false);
        }
    }

    /**
     * A controller that is there and answers every registration with the given ids.
     */
    private static Object controller(final Class<?> type, final Map<String, Long> ids) {
        // A method returning RequestContext or ControllerResponse gets another such proxy sharing
        // the same ids, so chained calls on the controller get an object rather than null.
        return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, new InvocationHandler() {
            public Object invoke(Object proxy, Method method, Object[] args) {
                final Class<?> answer = method.getReturnType();
                if (answer == RequestContext.class || answer == ControllerResponse.class) {
                    return controller(answer, ids);
                }
                // The registration answer: every id in the map, under TRACKED_OBJECT.
                if (method.getName().equals("getDiagnosticMetrics")) {
                    return Collections.singletonMap(ApplicationDiagnosticDataType.TRACKED_OBJECT, ids);
                }
                // Only isInitializedAndAgentEnabled answers true, so the controller looks ready
                // while every other boolean check is false.
                if (answer == boolean.class) {
                    return method.getName().equals("isInitializedAndAgentEnabled");
                }
                // Primitive return types need a value: a handler returning null for int or long
                // would throw NullPointerException on unboxing.
                if (answer == int.class) {
                    return 0;
                }
                // Any other return type gets null.
                return answer == long.class ? (Object) 0L : null;
            }
        });
    }
}
