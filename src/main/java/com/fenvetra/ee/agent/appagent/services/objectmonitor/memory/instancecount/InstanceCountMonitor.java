/*
 * Counts constructions of a configured set of classes and reports the counts periodically. Class
 * names come from controller configs or a comma separated string and go through track. track caps
 * them at countLimit, prunes and seeds the shared static count map, and rebinds the constructor
 * interceptor once reporting has started. start schedules the report job and binds; stop cancels,
 * unbinds and zeroes the counts. The interceptor calls countInstance, and run turns each count
 * into a memory entry.
 */
package com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.instancecount;

import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigurationChannel;
import com.fenvetra.ee.agent.appagent.services.bciengine.InstrumentationException;
import com.fenvetra.ee.agent.appagent.services.bciengine.InstrumentationSession;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ClassMatchRule;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorBinding;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.MemoryEntry;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.MemoryMonitor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionMonitor;
import com.fenvetra.ee.agent.commonservices.AgentServices;
import com.fenvetra.ee.controller.api.dto.POJOObjectConfiguration;
import com.fenvetra.ee.controller.api.dto.memory.InstanceTrackerConfiguration;
import com.fenvetra.ee.util.javaspecific.JavaSpecificHook;
import com.fenvetra.ee.util.spi.AgentTimeUnit;
import com.fenvetra.ee.util.spi.ScheduledHandle;
import com.fenvetra.ee.util.spi.Scheduler;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Counts the instances of the classes that the controller's instance tracker configurations (or the agent's
 * property) name: their constructors are bound to the instance count interceptor, and every report interval the
 * counts go to the memory monitor.
 */
public class InstanceCountMonitor implements InstanceTrackerConfigurer, JavaSpecificHook {
    private static final Logger LOG = Logger.getLogger(InstanceCountMonitor.class);
    private static final String CONSTRUCTOR = "<init>";
    /**
     * Static, so it is shared by every instance and reachable from the interceptor. Only names
     * present here are counted.
     */
    private static final Map<String, AtomicLong> counts = new ConcurrentHashMap<String, AtomicLong>();

    public volatile int countLimit = 20;
    public volatile int reportInterval = 60;

    private final IConfigurationChannel configChannel;
    private final Scheduler scheduler;
    private final MemoryMonitor memoryMonitor;
    private final Set<String> classNames = new LinkedHashSet<String>();
    private InstrumentationSession session;
    private ScheduledHandle reportJob;
    private volatile boolean enabled = true;

    public InstanceCountMonitor(IConfigurationChannel configChannel, Scheduler scheduler, MemoryMonitor memoryMonitor,
                                AgentServices agentServices) {
        this.configChannel = configChannel;
        this.scheduler = scheduler;
        this.memoryMonitor = memoryMonitor;
    }

    static void countInstance(String className) {
        // A class not currently tracked has no entry and is ignored, so counting covers only the
        // names track seeded.
        final AtomicLong count = counts.get(className);
        if (count != null) {
            count.incrementAndGet();
        }
    }

    public void applyConfigs(InstanceTrackerConfiguration[] configs) {
        final Set<String> names = new LinkedHashSet<String>();
        for (InstanceTrackerConfiguration config : configs) {
            final POJOObjectConfiguration pojoClass = config.getPojoClass();
            // A config is used only when enabled and carrying a class with a method. The class
            // name is taken from that method.
            if (config.isEnabled() && pojoClass != null && pojoClass.getPojoMethod() != null) {
                names.add(pojoClass.getPojoMethod().getClassName());
            }
        }
        track(names);
    }

    /**
     * Counts the classes of the comma separated names.
     */
    public void applyConfiguration(String classNameList) {
        final Set<String> names = new LinkedHashSet<String>();
        // Entries are trimmed and blanks dropped, so "a, ,b" tracks a and b. Duplicate names
        // collapse in the set.
        for (String name : classNameList.split(",")) {
            if (name.trim().length() > 0) {
                names.add(name.trim());
            }
        }
        track(names);
    }

    private synchronized void track(Set<String> names) {
        classNames.clear();
        for (String name : names) {
            // Names are kept in input order until countLimit is reached. E.g. with the default 20
            // and 25 names given, the last 5 are dropped.
            if (classNames.size() < countLimit) {
                classNames.add(name);
            }
        }
        // Drops counts of classes no longer tracked. Classes that stay keep their running totals,
        // and new ones start at zero.
        counts.keySet().retainAll(classNames);
        for (String name : classNames) {
            if (!counts.containsKey(name)) {
                counts.put(name, new AtomicLong());
            }
        }
        // Before start there is no report job, so binding is left to start.
        if (reportJob != null) {
            bind();
        }
    }

    private void bind() {
        final TransactionMonitor monitor = TransactionMonitor.getInstance();
        // Without a transaction monitor or its instrumentation context, nothing is bound and the
        // call returns quietly.
        if (monitor == null || monitor.getBciEngineContext() == null) {
            return;
        }
        try {
            if (session == null) {
                session = new InstrumentationSession(LOG, monitor.getBciEngineContext(), true);
            }
            // Existing bindings are removed before the new set is committed, so a class dropped
            // from the list stops being intercepted.
            session.removeBindings();
            session.begin();
            for (String name : classNames) {
                // Binds the constructor of each tracked class, matched by the constructor method
                // name.
                session.addBinding(new InterceptorBinding(new ClassMatchRule(name, CONSTRUCTOR),
                        InstanceCountInterceptor.class));
            }
            session.commit();
        } catch (InstrumentationException e) {
            // A failed instrumentation is only logged; the counts stay as they were.
            e.log(LOG, InstanceCountMonitor.class.getSimpleName());
        }
    }

    public void setCountLimit(int countLimit) {
        this.countLimit = countLimit;
    }

    public synchronized void start() {
        // A repeated start does nothing while the job exists.
        if (reportJob == null) {
            reportJob = scheduler.scheduleAtFixedRate(this, reportInterval, reportInterval, AgentTimeUnit.SECONDS);
            bind();
        }
    }

    public synchronized void stop() {
        if (reportJob != null) {
            reportJob.cancel(false);
            reportJob = null;
        }
        if (session != null) {
            session.removeBindings();
        }
        // Counts are zeroed, not removed, so the tracked names still count after a later start.
        for (AtomicLong count : counts.values()) {
            count.set(0);
        }
    }

    public void enable() {
        enabled = true;
    }

    public void disable() {
        enabled = false;
    }

    public void run() {
        // Disabling stops only the report; construction counting continues.
        if (!enabled || !configChannel.isInitializedAndAgentEnabled()) {
            return;
        }
        for (Map.Entry<String, AtomicLong> entry : counts.entrySet()) {
            // The count is narrowed to int for the entry.
            memoryMonitor.record(new MemoryEntry(entry.getKey(), null, (int) entry.getValue().get(), 0));
        }
    }
}
