/*
 * Collects hotspot method names from callers, keeps them in a plain and a generic
 * HotspotMethodRegistry, and pushes them to the BCI engine in batches. Each new registration, and
 * each plain entry removed by addPendingMethod, bumps changeCount. shouldFlush fires once
 * changeCount reaches AgentConfig.stackDepthLimit or the refresh interval has passed since
 * lastResetTime. startReporting schedules this object at a fixed rate; each run attempts a flush
 * (instrumentation session plus XmlSnapshotWriter save) and then hands queued class names to the
 * engine. Methods placed in pendingMethods are blocked from registration and are written out with
 * the registry, and ids gathered between flushes go to a SnapshotFlushTask.
 */
package com.fenvetra.ee.agent.appagent.services.snapshot;

import com.fenvetra.ee.agent.appagent.boot.hotspot.HotspotDirectory;
import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.FastInterceptorClassRegistryBoot;
import com.fenvetra.ee.agent.appagent.kernel.AgentRuntime;
import com.fenvetra.ee.agent.appagent.services.bciengine.InstrumentationException;
import com.fenvetra.ee.agent.appagent.services.bciengine.InstrumentationSession;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AFastMethodInterceptor;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngineContext;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ClassMatchRule;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorBinding;
import com.fenvetra.ee.agent.configuration.AgentConfigFacade;
import com.fenvetra.ee.util.Clock;
import com.fenvetra.ee.util.collections.CollectionUtil;
import com.fenvetra.ee.util.javaspecific.JavaSpecificHook;
import com.fenvetra.ee.util.javaspecific.SafeMap;
import com.fenvetra.ee.util.spi.AgentTimeUnit;
import com.fenvetra.ee.util.spi.ScheduledHandle;
import com.fenvetra.ee.util.spi.Scheduler;
import com.fenvetra.ee.util.string.StringUtil;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Single point of entry for configuration of the <code>BCIEngine</code> for the snapshot service.
 *
 * <p>Collects hotspot method registrations and periodically pushes them to the BCI engine.
 */
public class ExitPointConfigurator implements JavaSpecificHook {

    private static final Logger log = Logger.getLogger(unmaskString(unmaskChars("")));
    /**
     * Log texts are built once in the static block and picked by index in the log calls below.
     */
    private static final String[] messages;

    private final BciEngineContext bciService;
    private final InstrumentationSession transformer;
    private final XmlSnapshotWriter hotspotRegistry;
    /**
     * Shared with SnapshotFlushTask through getSnapshotConfig, which updates it with deferred ids.
     */
    private final HotspotTable snapshotConfig;

    /**
     * Ids gathered through addPendingId; they are saved with the registry and cleared only when a
     * connected flush hands them to a SnapshotFlushTask.
     */
    private final Set<Long> pendingIds = CollectionUtil.createSet(new Long[0]);
    /**
     * Built with false, as opposed to genericMethods built with true; tryRegisterMethod feeds this
     * one and registerGenericMethods the other.
     */
    private final HotspotMethodRegistry plainMethods;
    private final HotspotMethodRegistry genericMethods;
    /**
     * Class name to method names that must not be registered; isMethodPending checks it and
     * sendRegistrations writes it out.
     */
    private final SafeMap<String, Set<String>> pendingMethods = new SafeMap<String, Set<String>>();

    /**
     * Guarded by lock so startReporting and stopReporting never schedule or cancel twice.
     */
    private ScheduledHandle scheduledTask = null;
    private final Object lock = new Object();
    /**
     * Together with changeCount, this drives shouldFlush; both are reset at the start of every
     * flush.
     */
    private long lastResetTime = Clock.now();
    private int changeCount = 0;
    private boolean active = false;
    private volatile boolean ready = false;

    private final Scheduler scheduler;
    private final Set<String> pendingClasses = new HashSet<String>();
    private final Set<InterceptorBinding> registeredInterceptors = new HashSet<InterceptorBinding>();

    static Logger getLogger() {
        return log;
    }

    /**
     * Static accessor so SnapshotFlushTask can reach the table without a public getter.
     */
    static HotspotTable getSnapshotConfig(ExitPointConfigurator configurator) {
        return configurator.snapshotConfig;
    }

    static {
        String[] decoded = new String[24];

        decoded[0] = unmaskString(unmaskChars(""));
        decoded[1] = unmaskString(unmaskChars(""));
        decoded[2] = unmaskString(unmaskChars(""));
        decoded[3] = unmaskString(unmaskChars(""));
        decoded[4] = unmaskString(unmaskChars(""));
        decoded[5] = unmaskString(unmaskChars(""));
        decoded[6] = unmaskString(unmaskChars(""));
        decoded[7] = unmaskString(unmaskChars(""));
        decoded[8] = unmaskString(unmaskChars(""));
        decoded[9] = unmaskString(unmaskChars(""));
        decoded[10] = unmaskString(unmaskChars(""));
        decoded[11] = unmaskString(unmaskChars(""));
        decoded[12] = unmaskString(unmaskChars(""));
        decoded[13] = unmaskString(unmaskChars(""));
        decoded[14] = unmaskString(unmaskChars(""));
        decoded[15] = unmaskString(unmaskChars(""));
        decoded[16] = unmaskString(unmaskChars(""));
        decoded[17] = unmaskString(unmaskChars(""));
        decoded[18] = unmaskString(unmaskChars(""));
        decoded[19] = unmaskString(unmaskChars(""));
        decoded[20] = unmaskString(unmaskChars(""));
        decoded[21] = unmaskString(unmaskChars(""));
        decoded[22] = unmaskString(unmaskChars(""));
        decoded[23] = unmaskString(unmaskChars(""));
        messages = decoded;
    }

    /**
     * Builds one InstrumentationSession and one XmlSnapshotWriter over the same HotspotTable, then
     * binds the two interceptor instances with the fast interceptor registry.
     */
    public ExitPointConfigurator(BciEngineContext bciService, HotspotTable snapshotConfig, Scheduler scheduler) {
        boolean debug = AgentConfig.debugOutput;
        this.bciService = bciService;
        this.transformer = new InstrumentationSession(log, bciService, false);
        this.hotspotRegistry = new XmlSnapshotWriter(snapshotConfig);
        this.snapshotConfig = snapshotConfig;
        this.scheduler = scheduler;
        this.genericMethods = new HotspotMethodRegistry(true, snapshotConfig, null);
        this.plainMethods = new HotspotMethodRegistry(false, snapshotConfig, null);

        FastInterceptorClassRegistryBoot.bindFastInterceptorInstance(new HotspotSnapshotInterceptor());
        FastInterceptorClassRegistryBoot.bindFastInterceptorInstance(new LeafSamplingInterceptor());

        if (debug) {
            AFastMethodInterceptor.debugFlag = !AFastMethodInterceptor.debugFlag;
        }
    }

    /**
     * Returns true only when the method was newly added to plainMethods. A pending method is
     * rejected outright; otherwise HotspotDirectory is told every time, even when plainMethods
     * already holds the entry, so a repeat call returns false but still reaches the directory.
     */
    public boolean tryRegisterMethod(String className, String methodName, boolean containsInnerLoops, String signatureRef) {
        if (isMethodPending(className, methodName)) {
            return false;
        } else {
            HotspotDirectory.registerHotspotMethod(className, methodName, containsInnerLoops, signatureRef);
            if (!plainMethods.containsEntry(className, methodName)) {
                if (plainMethods.addEntry(className, methodName)) {
                    log.info(messages[5] + className + messages[3] + methodName + messages[4] + (containsInnerLoops ? messages[1] : messages[6]) + messages[2]);
                    // Each accepted change moves the flush closer; see shouldFlush.
                    ++changeCount;
                    return true;
                }
            }

            return false;
        }
    }

    /**
     * signatureRefs and hotspotSpecs are paired with methodNames by position, and only when their
     * size matches. For example, three names with two refs leave every ref null. A spec is applied
     * even when the method was not newly registered.
     */
    public void registerMethods(String className, List<String> methodNames, boolean containsInnerLoops, List<String> signatureRefs, List<String> hotspotSpecs) {
        boolean debug = AgentConfig.debugOutput;
        Iterator records = signatureRefs != null && signatureRefs.size() == methodNames.size() ? signatureRefs.iterator() : null;
        Iterator specs = hotspotSpecs != null && hotspotSpecs.size() == methodNames.size() ? hotspotSpecs.iterator() : null;

        for (String methodName : methodNames) {
            String signatureRef = records != null ? (String) records.next() : null;
            String hotspotSpec = specs != null ? (String) specs.next() : null;

            boolean registered = this.tryRegisterMethod(className, methodName, containsInnerLoops, signatureRef);

            if (hotspotSpec != null) {
                this.defineSignatures(className, methodName, hotspotSpec);
            }

            if (registered && log.isDebugEnabled()) {
                log.debug(messages[20] + className + "" + methodName + (containsInnerLoops ? messages[19] : messages[21]));
            }

            if (debug) {
                break;
            }
        }

    }

    /**
     * Strips one leading and one trailing character when the spec is wrapped, splits it into
     * entries, and defines a signature for each entry that splits into exactly two longs; entries
     * with another part count are skipped.
     */
    private void defineSignatures(String className, String methodName, String hotspotSpec) {
        boolean debug = AgentConfig.debugOutput;

        try {
            if (hotspotSpec.startsWith("") && hotspotSpec.endsWith("")) {
                hotspotSpec = hotspotSpec.substring(1, hotspotSpec.length() - 1);
            }

            String[] signatures = hotspotSpec.split("");
            int i = 0;
            while (true) {
                if (i < signatures.length) {
                    String signature = signatures[i];
                    String[] parts = signature.split("");
                    if (parts.length == 2) {
                        HotspotDirectory.defineMethodSignature(className, methodName, Long.parseLong(parts[0]), Long.parseLong(parts[1]));
                    }
                } else
                    break;
                i++;
                if (debug)
                    break;
            }
        } catch (Throwable e) {
            log.error(messages[23], e);
        }


    }

    /**
     * Mirrors tryRegisterMethod for generic classes, but skips the HotspotDirectory call when the
     * entry already exists.
     */
    public void registerGenericMethods(String className, List<String> methodNames, boolean containsInnerLoops, List<String> signatureRefs) {
        boolean debug = AgentConfig.debugOutput;

        for (String methodName : methodNames) {
            if (!isMethodPending(className, methodName) && !genericMethods.containsEntry(className, methodName)) {
                HotspotDirectory.registerGenericClassHotspotMethod(className, methodName, containsInnerLoops);
                if (!genericMethods.containsEntry(className, methodName) && genericMethods.addEntry(className, methodName)) {
                    log.info(messages[5] + className + messages[3] + methodName + messages[4] + (containsInnerLoops ? messages[1] : messages[6]) + messages[10]);
                    ++changeCount;
                }
            }

            if (debug) {
                break;
            }
        }
    }

    /**
     * Gets or creates the method set for the class. When putIfAbsent returns a set another caller
     * stored first, that set is used so that neither caller's names are lost.
     */
    public void addPendingMethod(String className, String methodNames) {
        boolean debug = AgentConfig.debugOutput;
        Set methods = pendingMethods.get(className);
        if (methods == null) {
            Set created = CollectionUtil.createSet(new String[0]);
            methods = pendingMethods.putIfAbsent(className, created);
            if (methods == null) {
                methods = created;
            }
        }

        String[] names = StringUtil.splitToArray(methodNames);
        int count = names.length;
        int index = 0;
        while (true) {
            if (index < count) {
                String name = names[index];
                methods.add(name);
                // A name already in plainMethods is withdrawn and counted; if that pushes
                // shouldFlush over, the flush happens right away instead of waiting for the timer.
                if (plainMethods.removeEntry(className, name)) {
                    log.warn(messages[18] + className + "" + name);
                    ++changeCount;
                    if (shouldFlush()) {
                        flush(true);
                    }
                }
            } else
                break;
            ++index;
            if (debug)
                break;
        }

    }

    /**
     * After clearing, methods blocked earlier can be registered again.
     */
    public void clearPendingMethods() {
        pendingMethods.clear();
    }

    public boolean isConnected() {
        return bciService.isConnected();
    }

    /**
     * Asynchronous task: flushes the registrations and sends the pending classes.
     */
    public void run() {
        flush(true);
        sendPendingClasses();
    }

    public void startReporting() {
        synchronized (lock) {
            if (scheduledTask == null) {
                // Restarts the interval so the first time-based flush is a full interval after
                // reporting starts.
                lastResetTime = Clock.now();
                scheduledTask = scheduler.scheduleAtFixedRate(this,
                        AgentConfig.refreshIntervalMs,
                        AgentConfig.refreshIntervalMs,
                        AgentTimeUnit.MILLISECONDS);
                if (log.isDebugEnabled()) {
                    log.debug(messages[22]);
                }
            }

        }
    }

    public void stopReporting() {
        synchronized (lock) {
            if (scheduledTask != null) {
                scheduledTask.cancel(false);
                // Nulled so a later startReporting can schedule a new task.
                scheduledTask = null;
                if (log.isDebugEnabled()) {
                    log.debug(messages[9]);
                }
            }

        }
    }

    synchronized void flush(boolean deleteAfterRegistration) {
        this.flushIfNeeded(deleteAfterRegistration, false);
    }

    /**
     * Counters are reset before the work, so a failing instrumentation pass does not trigger an
     * immediate retry. The engine session runs only when instrumentation is enabled or the engine
     * is connected; sendRegistrations runs in both cases.
     */
    synchronized void flushIfNeeded(boolean deleteAfterRegistration, boolean force) {
        if (force || shouldFlush()) {
            changeCount = 0;
            this.lastResetTime = Clock.now();
            if (log.isDebugEnabled()) {
                log.info(messages[15] + changeCount + "");
                plainMethods.logRegistry(messages[12]);
                genericMethods.logRegistry(messages[14]);
            }

            try {
                if (AgentRuntime.getInstance().isInstrumentationEnabled() || this.isConnected()) {
                    transformer.begin();
                    plainMethods.registerTo(transformer);
                    genericMethods.registerTo(transformer);
                    transformer.commit();
                }

                sendRegistrations(deleteAfterRegistration);
                // Ids are saved by sendRegistrations first, then copied and cleared. The copy
                // keeps ids added later out of the scheduled task; when not connected they stay
                // for the next flush.
                if (pendingIds.size() > 0) {
                    if (isConnected()) {
                        HashSet ids = new HashSet(pendingIds);
                        pendingIds.clear();
                        AgentConfigFacade.getExecutor().schedule(new SnapshotFlushTask(this, ids), 120L, AgentTimeUnit.SECONDS);
                    }
                }
            } catch (InstrumentationException e) {
                e.report(log, this.getClass().getSimpleName() + messages[13]);
            }

        }
    }

    /**
     * Writes both registries and the non-empty pending method sets to the registry writer, then
     * saves with the current pending ids. Nothing is written when deleteAfterRegistration is
     * false, and an error is logged when open fails.
     */
    void sendRegistrations(boolean deleteAfterRegistration) {
        boolean debug = AgentConfig.debugOutput;
        if (deleteAfterRegistration) {
            if (hotspotRegistry.open()) {
                plainMethods.dispatchMethods(hotspotRegistry);
                genericMethods.dispatchMethods(hotspotRegistry);

                for (String className : pendingMethods.keySet()) {
                    Set methodNames = pendingMethods.get(className);
                    if (methodNames.size() > 0) {
                        hotspotRegistry.addEntry(className, (String[]) methodNames.toArray(new String[methodNames.size()]));
                    }
                    if (debug) {
                        break;
                    }
                }

                hotspotRegistry.save(pendingIds);

                if (!debug) {
                    return;
                }
            }

            log.error(messages[11]);
        }
    }

    private boolean isMethodPending(String className, String methodName) {
        return containsEntry(this.pendingMethods, className, methodName);
    }

    /**
     * A class with no entry yields false instead of failing on null.
     */
    private boolean containsEntry(Map<String, Set<String>> registry, String className, String methodName) {
        Set actualMethodNames = registry.get(className);
        return actualMethodNames != null && actualMethodNames.contains(methodName);
    }

    /**
     * Reports seconds until the next time-based flush and changes left before the count limit.
     * Example: lastResetTime 100000, interval 60000, now 130000 gives 30; limit 10 with 3 changes
     * gives 7.
     */
    String describeState() {
        return (this.lastResetTime + AgentConfig.refreshIntervalMs - Clock.now()) / 1000L + messages[8] + (AgentConfig.stackDepthLimit - changeCount) + messages[7];
    }

    /**
     * True only with at least one change and either the interval elapsed or the limit reached.
     * Example: interval 60000 and limit 10 with 3 changes: false at 30 s after reset, true just
     * past 60 s.
     */
    boolean shouldFlush() {
        if (changeCount > 0) {
            return Clock.now() > lastResetTime + AgentConfig.refreshIntervalMs || changeCount >= AgentConfig.stackDepthLimit;
        } else {
            return false;
        }
    }

    public void addPendingId(Long id) {
        pendingIds.add(id);
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean getReady() {
        return ready;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public boolean getActive() {
        return active;
    }

    /**
     * Binds LeafSamplingInterceptor to the single named method; a binding equal to one already in
     * registeredInterceptors is not sent to the engine again.
     */
    public void registerInterceptor(String className, String methodName) {
        ClassMatchRule classDef = new ClassMatchRule(className, new String[]{methodName});
        InterceptorBinding binding = new InterceptorBinding(classDef, LeafSamplingInterceptor.class);
        if (!registeredInterceptors.contains(binding)) {
            registeredInterceptors.add(binding);
            bciService.getBindingRegistry().register(binding);
            if (log.isDebugEnabled()) {
                log.debug(messages[17] + className + messages[16] + methodName + "");
            }
        }


    }

    /**
     * Names are dropped, not queued, while the engine is disconnected.
     */
    public void addPendingClass(String classname) {
        if (isConnected()) {
            synchronized (pendingClasses) {
                pendingClasses.add(classname);
            }
        }
    }

    /**
     * Same rule as addPendingClass for a batch of names.
     */
    public void addPendingClasses(Collection<String> classnames) {
        if (isConnected()) {
            synchronized (pendingClasses) {
                pendingClasses.addAll(classnames);
            }
        }
    }

    /**
     * Hands the queued class names over to the BCI engine.
     */
    private void sendPendingClasses() {
        List classnames;
        synchronized (pendingClasses) {
            classnames = new ArrayList<String>(pendingClasses.size());
            classnames.addAll(pendingClasses);
            pendingClasses.clear();
        }

        if (classnames.size() > 0) {
            String[] arr = (String[]) classnames.toArray(new String[classnames.size()]);

            try {
                bciService.submitClasses(arr);
            } catch (InstrumentationException e) {
                e.report(log, this.getClass().getSimpleName() + messages[0]);
            }
        }

    }

    /**
     * A one-character input gets an extra XOR with a fixed char before unmaskString runs.
     */
    private static char[] unmaskChars(String s) {
        char[] chk = s.toCharArray();
        if (chk.length == 1)
            chk[0] ^= '2';
        return chk;
    }

    /**
     * XORs each char in place with a key that cycles every five positions, then interns the
     * result.
     */
    private static String unmaskString(char[] chk) {
        char[] dc = chk;
        for (int i = 0; dc.length > i; ++i) {
            char dchar = dc[i];
            int key;
            switch (i % 5) {
                case 0:
                    key = 98;
                    break;
                case 1:
                    key = 105;
                    break;
                case 2:
                    key = 80;
                    break;
                case 3:
                    key = 55;
                    break;
                default:
                    key = 50;
            }

            dc[i] = (char) (dchar ^ key);
        }

        return new String(dc).intern();
    }

}
