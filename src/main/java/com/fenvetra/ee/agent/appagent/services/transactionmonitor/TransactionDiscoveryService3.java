/*
 * Finds application classes that match the registered interceptor rules and turns each match into
 * a binding for that one class, which is then installed through the instrumentation base. A
 * periodic schedule set up by agentStarted leads to startScan. startScan decides whether anything
 * changed: the first run, the dirty flag, classes reported by onClassLoaded, or a change in the
 * JMX loaded-class count. It then drops bindings whose source rule is gone and schedules a
 * ScanTask over every loaded class. The task runs in time-boxed slices through scanClasses,
 * resuming from its saved index, and the slice that finishes the array commits the collected
 * bindings and cancels itself. The enabled and dirty flags, the pending-class map and both
 * scheduled handles are shared between class-load callbacks, property callbacks and executor
 * threads.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.IAgentClassLoader;
import com.fenvetra.ee.agent.appagent.kernel.JavaAgent;
import com.fenvetra.ee.agent.appagent.kernel.spi.AgentKernel;
import com.fenvetra.ee.agent.appagent.kernel.spi.AgentListener;
import com.fenvetra.ee.agent.appagent.kernel.spi.ServicePropertyListener;
import com.fenvetra.ee.agent.appagent.services.bciengine.InstrumentationBase;
import com.fenvetra.ee.agent.appagent.services.bciengine.InstrumentationException;
import com.fenvetra.ee.agent.appagent.services.bciengine.ClassNameRegistry;
import com.fenvetra.ee.agent.appagent.services.bciengine.ExitPointInterceptorSpec;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngineContext;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ClassBytesHolder;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ClassMatchRule;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ClassRequest;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.DefaultHandler;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.DefaultInstrumentationAction;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorBinding;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorRule;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.MethodContext;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.RuleEvaluationException;
import com.fenvetra.ee.agent.appagent.services.jmxservice.JmxMonitorService;
import com.fenvetra.ee.agent.appagent.services.jmxservice.JmxService;
import com.fenvetra.ee.agent.configuration.AgentConfigFacade;
import com.fenvetra.ee.agent.util.reflect.ReflectionException;
import com.fenvetra.ee.agent.util.reflect.ReflectionUtility;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.pojo.POJOMatchType;
import com.fenvetra.ee.util.spi.AgentTimeUnit;
import com.fenvetra.ee.util.spi.ScheduledHandle;
import com.fenvetra.ee.util.string.StringUtil;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.lang.instrument.Instrumentation;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Extends InstrumentationBase so that discovered bindings can be installed with begin, addBinding
 * and commit, and listens for agent start and service property changes.
 */
public class TransactionDiscoveryService3 extends InstrumentationBase implements ServicePropertyListener, AgentListener {

    /**
     * Delay before the first periodic discovery run: 5 * 60 * 1000 = 300,000 ms, so five minutes
     * after agent start or re-enable.
     */
    private static final int INITIAL_DELAY_MS = 5 * 60 * 1000;
    /**
     * Used as the repeat period of the discovery schedule: 900,000 ms, so after the first run
     * discovery repeats every fifteen minutes.
     */
    private static final int MAX_DELAY_MS = 15 * 60 * 1000;
    /**
     * Class-loader class name; classes whose loader is of this class or a subclass are eligible
     * only when a boolean field read in isLoaderEligible is true.
     */
    private static final String secondaryLoaderClass;

    /**
     * CPU budget in milliseconds for one scan slice. It is checked only at every 50th index, so a
     * slice can run past it by the cost of up to 49 more classes. It is volatile because a
     * property callback changes it.
     */
    private volatile int maxScanTimeMs = 100;
    /**
     * Seconds between slices of a running scan; startScan reads it when it schedules a task, so a
     * change affects only later scans.
     */
    private volatile int scanIntervalSeconds = 5;

    private static final Logger log;
    /**
     * Discovery category recorded in state for classes that matched an unnamed binding.
     */
    private static final String category;

    /**
     * Supplies the full loaded-class array that each scan walks.
     */
    private final Instrumentation instrumentation;
    private final BciEngineContext context;
    /**
     * Classes whose rule matching threw; once added, they are skipped by every later scan for the
     * life of this service.
     */
    private final Set<String> skippedClasses = Collections.synchronizedSet(new HashSet<String>());

    /**
     * Loader class name; classes whose loader is of this class or a subclass are ineligible when
     * the value read by path in isLoaderEligible is true.
     */
    private static final String primaryLoaderClass;
    /**
     * Runtime switch set by setEnabled and by the service property. It is separate from the system
     * property checked by isEnabledByProperty, and startScan requires both.
     */
    private final AtomicBoolean enabled = new AtomicBoolean(true);
    /**
     * Last main-property value that forced a rescan, so a repeated identical value does nothing.
     */
    private String lastConfigValue;

    /**
     * Handle of the periodic ScanRunnable schedule; scheduleScan replaces it and disabling cancels
     * it.
     */
    private ScheduledHandle scheduleHandle;
    /**
     * Handle of the running sliced ScanTask; while it is non-null, startScan will not start
     * another scan.
     */
    private ScheduledHandle scanHandle;

    /**
     * Set when the next scan must consider every loaded class rather than just the pending names;
     * startScan reads and resets it.
     */
    private final AtomicBoolean dirty = new AtomicBoolean(false);
    /**
     * Binary names of classes loaded since the last scan started; only the keys matter. startScan
     * swaps in a fresh map atomically, so loads during a scan go to the next one.
     */
    private final AtomicReference<Map<String,String>> pendingClasses = new AtomicReference<Map<String,String>>(new ConcurrentHashMap<String,String>());
    /**
     * Set by agentStarted; runDiscovery does nothing until then.
     */
    private volatile boolean started = false;
    private final TransactionMonitorState state;

    private JmxMonitorService jmxService;
    /**
     * Makes sure the JMX service lookup is attempted at most once.
     */
    private boolean jmxLookupDone;
    /**
     * Loaded-class count seen by the previous countNewClasses call; it starts at zero, so the
     * first call returns the whole count.
     */
    private int lastCount;

    /**
     * Makes the first startScan treat everything as dirty.
     */
    private boolean firstScan = true;

    /**
     * Maps source binding to class name to the bindings derived for that class. startScan uses it
     * to remove derived bindings once their source leaves the registry, and to list already bound
     * classes, which scanClasses then skips.
     */
    Map<InterceptorBinding, Map<String, Set<InterceptorBinding>>> bindingsByKey = new HashMap<InterceptorBinding, Map<String, Set<InterceptorBinding>>>();

    /**
     * Message and key table filled in the static initializer and indexed by fixed position
     * throughout.
     */
    private static final String[] strings;

    static {
        // Each constant is built by passing a literal through toXorChars and then decode. The
        // logger name is built the same way, so log exists before any constructor runs.
        String[] astring = new String[37];
        secondaryLoaderClass = decode(toXorChars(""));
        category = decode(toXorChars(""));
        primaryLoaderClass = decode(toXorChars(""));
        astring[0] = decode(toXorChars(""));
        astring[1] = decode(toXorChars(""));
        astring[2] = decode(toXorChars(""));
        astring[3] = decode(toXorChars(""));
        astring[4] = decode(toXorChars(""));
        astring[5] = decode(toXorChars(""));
        astring[6] = decode(toXorChars(""));
        astring[7] = decode(toXorChars(""));
        astring[8] = decode(toXorChars(""));
        astring[9] = decode(toXorChars(""));
        astring[10] = decode(toXorChars(""));
        astring[11] = decode(toXorChars(""));
        astring[12] = decode(toXorChars(""));
        astring[13] = decode(toXorChars(""));
        astring[14] = decode(toXorChars(""));
        astring[15] = decode(toXorChars(""));
        astring[16] = decode(toXorChars(""));
        astring[17] = decode(toXorChars(""));
        astring[18] = decode(toXorChars(""));
        astring[19] = decode(toXorChars(""));
        astring[20] = decode(toXorChars(""));
        astring[21] = decode(toXorChars(""));
        astring[22] = decode(toXorChars(""));
        astring[23] = decode(toXorChars(""));
        astring[24] = decode(toXorChars(""));
        astring[25] = decode(toXorChars(""));
        astring[26] = decode(toXorChars(""));
        astring[27] = decode(toXorChars(""));
        astring[28] = decode(toXorChars(""));
        astring[29] = decode(toXorChars(""));
        astring[30] = decode(toXorChars(""));
        astring[31] = decode(toXorChars(""));
        astring[32] = decode(toXorChars(""));
        astring[33] = decode(toXorChars(""));
        astring[34] = decode(toXorChars(""));
        astring[35] = decode(toXorChars(""));
        astring[36] = decode(toXorChars(""));
        strings = astring;

        log = Logger.getLogger(decode(toXorChars("")));
    }

    public TransactionDiscoveryService3(Instrumentation inst, BciEngineContext _context, TransactionMonitorState _state) {
        // Hands the static logger to the base class, which is why log must be initialized in the
        // static block.
        super(log, _context, false);
        this.instrumentation = inst;
        this.context = _context;
        this.state = _state;
        super.setRetransformEnabled(true);
    }


    @Override
    public void agentStarted(AgentKernel kernel) {
        // Set before scheduling, so runDiscovery calls from other paths are honoured from now on.
        this.started = true;
        if (isEnabledByProperty()) {
            // First run after five minutes, then every fifteen; scheduleScan also marks the state
            // dirty, so that first run is a full scan.
            scheduleScan(INITIAL_DELAY_MS, MAX_DELAY_MS);
            // Without retransform support, scans still run but scanClasses never commits bindings;
            // the info message is logged only in that case.
            if (context.isRetransformSupported()) {
                return;
            }
            log.info(strings[7]);
        } else {
            log.info(strings[8]);
        }
    }

    /**
     * startIn and interval are both in milliseconds.
     */
    private void scheduleScan(int startIn, int interval) {
        //forget about intervening changes
        if (this.scheduleHandle != null) {
        	this.scheduleHandle.cancel(false);
        	this.scheduleHandle = null;
        }
        // Marks the state dirty and cancels any scan in progress, so the first scheduled run
        // rescans every loaded class.
        this.clearPending();
        log.info(strings[24] + interval +  strings[23]);
        // Each periodic run executes a ScanRunnable built with a null second argument.
        this.scheduleHandle = AgentConfigFacade.getExecutor().schedule(new ScanRunnable(this, null), startIn, interval, AgentTimeUnit.MILLISECONDS);
    }

    /**
     * Only a false-to-true change schedules a new discovery run, and it does so before the flag is
     * set. Setting false cancels both the schedule and any running scan.
     */
    public void setEnabled(boolean enable) {
    	if (!this.enabled.get() && enable) {
    		this.scheduleScan(INITIAL_DELAY_MS, MAX_DELAY_MS);
    	}
        this.enabled.set(enable);
        if (!this.enabled.get()) {
            if (scheduleHandle != null) {
            	log.info(strings[15]);
                // Cancels with interruption, unlike the cancel(false) used by clearPending and
                // scheduleScan.
                scheduleHandle.cancel(true);
                scheduleHandle = null;
            }
            if (scanHandle != null) {
            	log.info(strings[16]);
                scanHandle.cancel(true);
                scanHandle = null;
            }
        }
    }

    /**
     * Replaces any earlier entry for the same class under the same source binding, so each class
     * keeps only its latest derived set.
     */
    private void recordBinding(String className, InterceptorBinding binding, Set<InterceptorBinding> specs) {
        Map<String, Set<InterceptorBinding>> classMap = bindingsByKey.get(binding);
        if (classMap == null) {
            classMap = new HashMap<String, Set<InterceptorBinding>>();
            bindingsByKey.put(binding, classMap);
        }
        classMap.put(className, specs);
    }

    /**
     * Synchronized together with runDiscovery and clearPending, so the check and set of scanHandle
     * cannot interleave with them. It returns without scheduling when disabled, when the system
     * property turns discovery off, when the controller is not registered, or when a scan is
     * already running.
     */
    private synchronized void startScan(Set<InterceptorBinding> interceptors) {
        if (!this.enabled.get()) {
            return;
        }
        if (!isEnabledByProperty()) {
            return;
        }

        if (!TransactionMonitorService.getInstance().getControllerService().isRegistered()) {
            return;
        }
        if (scanHandle != null) {
            return; // already scanning
        } 

        // Takes the pending names and the dirty flag together; anything reported after this goes
        // into the fresh map for the next scan.
        Map<String,String> pending = pendingClasses.getAndSet(new ConcurrentHashMap<String,String>());
        boolean pendingDirty = dirty.getAndSet(false);
        // On the first scan the pending names are discarded, because a dirty scan already covers
        // every loaded class.
        if (this.firstScan) {
            pendingDirty = true;
            pending.clear();
            this.firstScan = false;
        }
        // Returns -1 when no JMX service is available. Since that is non-zero, the early return
        // below never happens and every call schedules a scan. Example: counts of 1200 and then
        // 1200 give 0, and with nothing pending and not dirty the scan is skipped.
        int numNewClasses = countNewClasses();
        // A drop in the class count gives a negative number, which also counts as a change here.
        if (pending.size() == 0 && numNewClasses == 0 && !pendingDirty) {
            if (log.isDebugEnabled()) {
                log.debug(strings[11]);
            }
            return; // nothing to do
        }

        if (log.isDebugEnabled()) {
            log.debug(strings[10] + pending.size() + strings[13] + pendingDirty);
        }

        Set<String> reloadClasses = new HashSet<String>();
        boolean resetPrevBindings = false;
        // Walks every source binding seen in earlier scans and compares it against the current
        // interceptor set.
        for (Iterator<InterceptorBinding> itr = bindingsByKey.keySet().iterator(); itr.hasNext(); ) {
            InterceptorBinding binding = itr.next();
            if (!interceptors.contains(binding)) {
                // binding no longer active, need to remove its changes
                Map<String, Set<InterceptorBinding>> classSpecs = this.bindingsByKey.get(binding);
                if (classSpecs != null) {
                    // remove bindings
                    for (Iterator<Set<InterceptorBinding>> itr2 = classSpecs.values().iterator(); itr2.hasNext(); ) {
                        Set<InterceptorBinding> specs = itr2.next();
                        // Removes from the registry the bindings derived earlier for one class of
                        // the retired source binding.
                        context.getInterceptorRegistry().removeBindings(specs);
                        resetPrevBindings = true;
                    }
                }
                // remove class map
                itr.remove();
            } else {
                // binding active, just reloading any changes
                Map<String, Set<InterceptorBinding>> classSpecs = this.bindingsByKey.get(binding);
                if (classSpecs != null) {
                    // Classes that already carry a binding derived from an active source go into
                    // reloadClasses, which scanClasses skips, so they are not matched again.
                    reloadClasses.addAll(classSpecs.keySet());
                }
            }
        }
        // Snapshot of every class loaded right now; classes loaded later reach a future scan
        // through pendingClasses.
        ScanTask scanTask = new ScanTask(this, instrumentation.getAllLoadedClasses(), pending, reloadClasses, interceptors, pendingDirty, resetPrevBindings, null);
        // Starts at once and repeats every scanIntervalSeconds until scanClasses cancels
        // scanHandle after the last class.
        scanHandle = AgentConfigFacade.getExecutor().schedule(scanTask, 0L, scanIntervalSeconds, AgentTimeUnit.SECONDS);
        if (log.isDebugEnabled()) {
            log.debug(strings[12] + scanIntervalSeconds + strings[14]);
        }
    }

    /**
     * Processes one slice of a task starting at task.index and returns how many classes reached
     * the instrumentation checks in this slice. The task carries state between slices: the index,
     * the modified flag and the bindingSpecs collected so far. The commit happens only in the
     * slice that finishes the array.
     */
    private int scanClasses(ScanTask task) {
        Set<InterceptorBinding> interceptors = task.interceptors;
        Map<String, String> pending = task.pending;
        Set<String> reloadClasses = task.reloadClasses;
        boolean dirty = task.pendingDirty;
        boolean setModified = task.modified;
        Class<?>[] classes = task.classes;
        ClassRequest classRequest = new ClassRequest(null, null);
        Set<InterceptorBinding> bindingSpecs = task.bindingSpecs;
        long start = System.currentTimeMillis();
        int numLoaded = 0;
        for (int i = task.index; i < classes.length; i++) {
            Class<?> clazz = classes[i];
            if (i % 50 == 0 && (System.currentTimeMillis() - start) > this.maxScanTimeMs) {
                // give up the CPU until later in time
                task.modified = setModified;
                return numLoaded;
            }
            ClassLoader loader = clazz.getClassLoader();
            
            boolean loaderEligible = isLoaderEligible(clazz);
            String typeName = clazz.getName();
            classRequest.setClass(clazz);
            // By Java precedence this reads: (not dirty and not pending and non-null loader), or
            // already bound, or previously failed, or ineligible loader. Any true part skips the
            // class, so null-loader classes are examined even in a scan that is not dirty.
            // Example: a non-dirty scan with pending {com.a.B} examines com.a.B plus the
            // null-loader classes.
            if (!dirty && !(pending.get(typeName) != null) && !(loader == null) || reloadClasses.contains(typeName) || skippedClasses.contains(typeName) || !loaderEligible) {
            } else {
                // Classes defined by the agent's own loaders are never matched, only traced.
                if (loader != null && IAgentClassLoader.class.isAssignableFrom(clazz.getClassLoader().getClass())) {
                    if (log.isTraceEnabled()) {
                        log.trace(strings[36] + clazz.getName() + strings[34]);
                    }                    
                } else {
                    // Counts every class that reaches the instrumentation checks, whether or not
                    // it matches anything.
                    numLoaded++;
                    try {
                        final String internalName = clazz.getName().replace('.', '/');
                        // shouldInstrument returns false for ordinary classes that the registry
                        // does not exclude, and only those go on to matching.
                        if (!shouldInstrument(clazz, internalName)) {
                            
                            ClassRequest bciRequest = null;
                            bciRequest = new ClassRequest(clazz.getClassLoader(), clazz.getName());
                            // Class bytes are fetched once per class and shared by every binding's
                            // matcher.
                            ClassBytesHolder bytesHolder = new ClassBytesHolder(clazz, context.getClassBytes(clazz.getName()));

                            for (InterceptorBinding binding : interceptors) {
                                InterceptorRule rule = binding.getRule();
                                if (shouldSkip(binding, rule, typeName, internalName, classRequest)) {
                                    continue;
                                }                                
                                MatchResult result = null;
            
                                try {
                                    result = matchClass(binding, rule, clazz, typeName, bciRequest, bytesHolder);
                                }
                                catch(Throwable t)
                                {
                                    log.warn(strings[30] + typeName + strings[32] + t.getMessage() + strings[35]);
                                    if (log.isDebugEnabled()) {
                                        log.debug(strings[30] + typeName + strings[32] + t.getMessage() + strings[35], t);
                                    }
                                    // Any throwable from matching puts the class on skippedClasses
                                    // for good. The remaining bindings are still tried for it in
                                    // this slice.
                                    skippedClasses.add(typeName);
                                }
                                if (result != null) {
                                    // Named matches are only recorded in state; no binding is
                                    // created for them.
                                    if (result.isNamed()) {
                                        state.recordNamedMatch(result.getName(), typeName);
                                    } else {
                                        // Derived bindings pile up in the task until the final
                                        // slice commits them.
                                        bindingSpecs.addAll(result.getBindings());
                                        setModified = true;
                                        recordBinding(typeName, binding, result.getBindings());
                                        state.recordDiscovered(category, typeName);
                                    }
                                }
                            }
                        }
                    } catch (Throwable t) {
                        // Failures outside matching are logged, but the class is not added to
                        // skippedClasses, so later scans examine it again.
                        log.warn(strings[31] + typeName, t);
                    }
                }
            }
            task.index++;
        }
        // Reached only after the last class, because a timeout returns earlier. When retransform
        // is unsupported, bindingSpecs are kept and nothing is installed.
        if (setModified && context.isRetransformSupported()) {
            try {
                super.begin();
                for (InterceptorBinding bindingSpec : bindingSpecs)
                    super.addBinding(bindingSpec);
                super.commit();
            } catch (InstrumentationException ex) {
                ex.logError(log, getClass().getSimpleName() + strings[33]);
            }
            // Cleared after the commit attempt even when commit threw, so this task does not retry
            // a failed set.
            bindingSpecs.clear();
        }

        // Ends the repeating slice schedule once the array is done, which lets startScan begin the
        // next scan.
        if (task.index == classes.length && scanHandle != null) {        	
            scanHandle.cancel(true);
            scanHandle = null;
        }
        return numLoaded;
    }

    /**
     * Null-loader classes, and classes from loaders outside both named families, are eligible. For
     * the primary family a true value makes the class ineligible; for the secondary family only a
     * true field makes it eligible. Any reflection failure counts as eligible, and a loader in
     * both families is checked for both, in that order.
     */
    private boolean isLoaderEligible(Class<?> clazz) {
        ClassLoader loader = clazz.getClassLoader();
        if (loader != null) {
            Class<?> cl = loader.getClass();
            if (cl.getName().equals(primaryLoaderClass) || ReflectionUtility.hasAncestorNamed(cl, primaryLoaderClass)) {
                try {
                    Boolean result = (Boolean)ReflectionUtility.getByPath(loader, strings[18]);
                    // A null or false value falls through to the secondary-family check.
                    if (result != null && result) {
                        return false;
                    }
                } catch (ReflectionException ex) {
                    return true;
                }
            } 
            if (cl.getName().equals(secondaryLoaderClass) || ReflectionUtility.hasAncestorNamed(cl, secondaryLoaderClass)) {
                try {
                    Boolean result = (Boolean)ReflectionUtility.getFieldValueChecked(loader, strings[17], true);
                    return result != null && result;
                } catch (ReflectionException ex) {
                    return true;
                }
            } 
        }
        return true;
    }

    private boolean isEnabledByProperty() {
        // The property name is strings[19] plus the main service name strings[1] with hyphens
        // turned into dots; servicePropertyChanged listens for that same name. A missing property
        // means enabled, and any value other than a case-insensitive true disables.
        String enabledProp = System.getProperty(strings[19] + strings[1].replace('-', '.'));
        return enabledProp == null || Boolean.parseBoolean(enabledProp);
    }

    /**
     * Checks the class matcher first, then declared methods, then public constructors; the first
     * hit wins. A RuleEvaluationException is logged at debug and gives null, while other
     * throwables propagate to scanClasses.
     */
    private MatchResult matchClass(InterceptorBinding binding, InterceptorRule rule, Class<?> clazz, String typeName, ClassRequest classRequest, ClassBytesHolder bytesHolder) {
        if (!rule.getClassMatcher().matches(classRequest, bytesHolder)) {
            return null;
        }

        // check method rule against all methods
        try
        {
            // Called before method matching, so the binding carries this class as its target even
            // when no method matches.
            binding.setTarget(classRequest.getClassName(), classRequest.getClassLoader());
            for (Method method : clazz.getDeclaredMethods()) {
                if (rule.getMethodMatcher().matches(new MethodContext(method))) {
                    return buildMatch(binding, rule, clazz, typeName, method.getName(), method.getParameterTypes());
                }
            }
            // getConstructors returns only public constructors, so non-public ones never match
            // here.
            for (Constructor<?> cons : clazz.getConstructors()) {
                if (rule.getMethodMatcher().matches(new MethodContext(cons))) {
                    return buildMatch(binding, rule, clazz, typeName, cons.getName(), cons.getParameterTypes());
                }
            }
        }
        catch (RuleEvaluationException ex) {
            if (log.isDebugEnabled()) {
                log.debug(String.format(strings[22], ex), ex);
            }
        }
        return null;
    }

    /**
     * For a named binding, records the discovery and returns a name-only result; shouldSkip then
     * skips this class for that binding in later scans. Otherwise builds a new binding restricted
     * to this one class name. It reuses the source method matcher, interceptor class, config and
     * properties, and returns it as a one-element set.
     */
    private MatchResult buildMatch(InterceptorBinding binding, InterceptorRule rule, Class<?> clazz, String typeName, String methodName, Class<?>[] params) {
        if (log.isDebugEnabled()) {
            log.debug(strings[25] + typeName + strings[26] +strings[29] + binding + strings[28] + methodName + strings[27] + binding.getName() + "");
        }
        if (binding.getName() != null) {
            state.recordDiscovered(binding.getName(), typeName);
            return new MatchResult(binding.getName());
        }
        ClassMatchRule bindingRequest = new ClassMatchRule(typeName, rule.getMethodMatcher());
        InterceptorBinding newBinding = new InterceptorBinding(bindingRequest, binding.getInterceptorClass(), binding.getConfig());
        Set<InterceptorBinding> ret = new HashSet<InterceptorBinding>();

        ExitPointInterceptorSpec spec = newSpec(clazz.getName(), methodName, params, binding.getInterceptorClass().getName());
        newBinding.setProperties(binding.getProperties());
        spec.setProperties(binding.getProperties());

        ret.add(newBinding);
        return new MatchResult(ret);
    }

    /**
     * Returns true for classes to leave alone: annotations, interfaces, enums, primitives, the
     * name prefix, or classes the registry excludes for their loader. Callers go on to matching
     * only on false.
     */
    public boolean shouldInstrument(Class<?> clazz, final String typeName) {
        if (clazz.isAnnotation() || clazz.isInterface() || clazz.isEnum() || clazz.isPrimitive() || clazz.getName().startsWith("")) {
            return true;
        }
        if (!context.getInterceptorRegistry().isExcluded(typeName, clazz.getClassLoader())) {
            return false;
        }
        return true;
    }

    /**
     * Returns true when this binding must not be tried on the class. When the request has a
     * loader, a DefaultInstrumentationAction also causes a skip; otherwise only a DefaultHandler
     * class matcher does. Disabled bindings, a loader-matcher miss and a named binding already
     * discovered for the class are skipped as well.
     */
    public boolean shouldSkip(InterceptorBinding binding, InterceptorRule rule, String typeName, final String internalName, ClassRequest classRequest) {
        if (ClassNameRegistry.isInterceptorClass(internalName, binding.getInterceptorClass().getName()))
            return true;
        if (classRequest.getClassLoader() != null) {
            if (rule.getClassMatcher() instanceof DefaultHandler || rule.getAction() instanceof DefaultInstrumentationAction)
                return true;
        } else {
            if (rule.getClassMatcher() instanceof DefaultHandler) {
                return true;
            }
        }

        if (binding.isDisabled()) {
            return true;
        }

        if (!rule.getLoaderMatcher().matches(classRequest)) {
            return true;
        }

        if ((binding.getName() != null) && state.isDiscovered(binding.getName(), typeName)) {
            return true;
        }

        return false;
    }

    /**
     * Parameter types become canonical names; getCanonicalName returns null for local and
     * anonymous classes, so such entries are null.
     */
    public ExitPointInterceptorSpec newSpec(String klass, String m, Class<?>[] params, String interceptorClassName) {
        String[] paramArr = new String[params.length];
        for (int i = 0; i < params.length; i++) {
            paramArr[i] = params[i].getCanonicalName();
        }        
        ExitPointInterceptorSpec spec = new ExitPointInterceptorSpec(POJOMatchType.MATCHES_CLASS, klass, m, paramArr, interceptorClassName);
        return spec;
    }

    /**
     * Trigger for outside callers; it never throws, and any Throwable is logged.
     */
    public synchronized void runDiscovery() {
        try {
            if (!this.started) {
                return;
            }
            // Uses the registry's current bindings, while runScan with null interceptors uses
            // context.getBindings().
            startScan(context.getInterceptorRegistry().getBindings());
        } catch (Throwable t) {
            log.error(strings[9], t);
        }
    }

    /**
     * Class-load callback; the name arrives in internal form with slashes.
     */
    public void onClassLoaded(String binaryName)
    {
        if (!enabled.get()) {
            return;
        }
        // When dirty, the next scan covers every class anyway, so individual names are not
        // recorded.
        if (dirty.get()) {
            return;
        }

        // Caps the map at 2000 names. With 2000 already recorded, the next load calls clearPending
        // instead, and the resulting full rescan covers that class too.
        if (pendingClasses.get().size() < 2000) {
            pendingClasses.get().put(binaryName.replace('/', '.'), "");
        } else {
            clearPending();
        }
    }

    /**
     * Makes the next scan a full one and cancels any scan in progress without interruption, so
     * startScan can build a fresh task.
     */
    synchronized public void clearPending()
    {
        dirty.set(true);
        pendingClasses.get().clear();
        if (scanHandle != null) {
            scanHandle.cancel(false);
            scanHandle = null;
        }
    }

    /**
     * Two service names tune slice time and interval, each parsed with the current value as
     * fallback; only the main service name goes further. Its special values disable, or enable and
     * scan. Any other new value forces a full rescan.
     */
    public void servicePropertyChanged(String key, String svcName, String value) {
        if (svcName.equals(strings[3])) {
            this.maxScanTimeMs = StringUtil.parseInt(value, this.maxScanTimeMs);
        }
        else if (svcName.equals(strings[6])) {
            this.scanIntervalSeconds = StringUtil.parseInt(value, this.scanIntervalSeconds);
        }
        if (!svcName.equals(strings[1])) {
            return;
        }
        if (StringUtil.isEmpty(value)) {
            return;
        }
        if (value.equals(strings[5])) {
            setEnabled(false);
            return;
        }

        if (value.equals(strings[0])) {
            setEnabled(true);
            // The ScanRunnable runs on the calling thread.
            new ScanRunnable(this, null).run();
            return;
        }
        
        
        // Only this path records lastConfigValue, so values handled by the branches above never
        // update it.
        if (value.equals(this.lastConfigValue)) {
            return;
        }
        log.info(strings[4] + value + strings[2] +  this.lastConfigValue + "");
        boolean enabledChanged = false;
        this.clearPending();
        // Temporarily enables the service so that the scan started here passes the enabled check,
        // then restores the earlier state.
        if (!enabled.get()) {
        	enabledChanged = true;
        	enabled.set(true);
        }
        new ScanRunnable(this, null).run(); //kick off scan
        if (enabledChanged) {
        	enabled.set(false);
        }
        this.lastConfigValue = value;
    }

    /**
     * Returns the change in the JMX loaded-class count since the previous call and resets the
     * baseline each time, or -1 when no JMX service is available. Example: baseline 1200 and
     * current 1250 returns 50 and stores 1250.
     */
    private int countNewClasses() {
        int ret = -1;
        getJmxService();
        if (jmxService == null) {
            return ret;
        } else {
            int currentNum  = jmxService.getLoadedClassCount();
            ret = currentNum - lastCount;
            lastCount = currentNum;
        }

        return ret;
    }

    /**
     * Looks up the JMX service in the kernel's service map once; a failure or absence leaves it
     * null for good.
     */
    private JmxMonitorService getJmxService() {
        if (jmxService == null && !jmxLookupDone) {
            jmxLookupDone = true; // don't try again
            try {
                Map<?, ?> svcMap = JavaAgent.getInstance().getKernel().getLifeCycleManager().getServices();
                if (svcMap != null) {
                    JmxService svc = (JmxService)svcMap.get(strings[21]);
                    if (svc != null) {
                        jmxService = (JmxMonitorService)svc.getMainService();
                        // Stays true when the main service is missing; once the service is found,
                        // the non-null jmxService stops further lookups anyway.
                        jmxLookupDone = jmxService == null;
                    }
                }
            } catch (Throwable t) {
                log.error(strings[20], t);
            }
        }
        return jmxService;
    }

    // Entry points used by ScanTask and ScanRunnable
    static int runScanTask(TransactionDiscoveryService3 service, ScanTask task) {
        return service.scanClasses(task);
    }

    static void runScan(TransactionDiscoveryService3 service, Set<InterceptorBinding> interceptors) {
        // Null interceptors fall back to context.getBindings().
        service.startScan(interceptors != null ? interceptors : service.context.getBindings());
    }

    static TransactionMonitorState getState(TransactionDiscoveryService3 service) {
        return service.state;
    }

    static Logger getLog() {
        return log;
    }

    /**
     * Flips the low bit of a one-character input; empty or longer inputs pass through unchanged.
     * The array is modified again in place by decode.
     */
    private static char[] toXorChars(String s) {
        char[] c = s.toCharArray();
        if (c.length == 1) {
            c[0] = (char)(c[0] ^ '\1');
        }
        return c;
    }

    /**
     * XORs each character in place with a key picked by its position modulo 5, and returns the
     * interned result, so equal inputs yield the same String instance.
     */
    private static String decode(char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 54;
                    break;
                case 1:
                    key = 12;
                    break;
                case 2:
                    key = 126;
                    break;
                case 3:
                    key = 62;
                    break;
                default:
                    key = 1;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
