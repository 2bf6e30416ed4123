/*
 * Sets up bytecode instrumentation for transaction monitoring by grouping interceptor bindings
 * into five instrumentation sessions, each rebuilt and applied by its own registration method, and
 * by adding further bindings one class at a time when the class-load notifier reports new classes.
 * Calls must come in order: loadConfig supplies the property map and the shared RegistryState,
 * initialize supplies the engine context and creates the sessions, and registerAll needs both.
 * Every InterceptorBinding created here gets the same RegistryState, so size and count limits
 * changed at runtime are set on that one object. Property-change callbacks swap the include and
 * exclude pattern lists held in AtomicReferences, which the argument filter reads through the
 * references.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.InterceptorClassRegistryBoot;
import com.fenvetra.ee.agent.appagent.kernel.AgentRuntime;
import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigManager;
import com.fenvetra.ee.agent.appagent.kernel.spi.data.ConfigData;
import com.fenvetra.ee.agent.appagent.services.bciengine.InstrumentationException;
import com.fenvetra.ee.agent.appagent.services.bciengine.InstrumentationSession;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AbstractRequestFilter;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngineContext;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ClassMatchRule;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ConfigurableClassRule;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ExactMethodRule;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ExactNameRule;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InstrumentationPoint;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InstrumentationRule;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorBinding;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorRules;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.MethodListMatchRule;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.MethodMatchRule;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.RegistryState;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.DefaultSinkFilter;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.AbstractMonitorComponent;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ConfigListener;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.rmi.RmiInvocationInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.serviceendpoints.ServiceEndpointConfig;
import com.fenvetra.ee.agent.appagent.kernel.spi.ServicePropertyListener;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.TransactionMatchPointConfig;
import com.fenvetra.ee.util.string.StringUtil;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Receives two kinds of callback: property changes for the keys registered in loadConfig, and
 * class-load notifications for the listener name registered in initialize; both lead back into the
 * same binding and RegistryState handling.
 */
public class TransactionMonitorService3 extends AbstractMonitorComponent implements LifecycleListener, ServicePropertyListener,
        ConfigListener {

    /**
     * Property key whose tokenized value is merged with that of stringTable[16] to name the
     * classes bound by registerConfiguredRules.
     */
    public static final String includeKey;

    private static final Logger log;

    public static final AbstractRequestFilter defaultSink;
    /**
     * A single filter instance passed to the start, dynamic, configured and class-load rules
     * rather than one per rule.
     */
    public static final AbstractRequestFilter defaultInterceptor;

    private static final String rmiMatchName;
    /**
     * The five argument entries handed to the single RMI InstrumentationRule in registerRmiRules.
     */
    private static final String[] rmiArgs;

    /**
     * Read by fixed index for property keys, listener names, class and method names and log text;
     * entries 23 to 25 also seed the default include patterns.
     */
    private static final String[] stringTable;

    static {
        // stringTable is filled here, during class initialization, so the includePatterns field
        // initializer can read entries 23 to 25 when any instance is created.
        String[] strings = new String[35];
        includeKey = fromXorChars(toXorChars(""));
        rmiMatchName = fromXorChars(toXorChars(""));
        strings[0] = fromXorChars(toXorChars(""));
        strings[1] = fromXorChars(toXorChars(""));
        strings[2] = fromXorChars(toXorChars(""));
        strings[3] = fromXorChars(toXorChars(""));
        strings[4] = fromXorChars(toXorChars(""));
        strings[5] = fromXorChars(toXorChars(""));
        strings[6] = fromXorChars(toXorChars(""));
        strings[7] = fromXorChars(toXorChars(""));
        strings[8] = fromXorChars(toXorChars(""));
        strings[9] = fromXorChars(toXorChars(""));
        strings[10] = fromXorChars(toXorChars(""));
        strings[11] = fromXorChars(toXorChars(""));
        strings[12] = fromXorChars(toXorChars(""));
        strings[13] = fromXorChars(toXorChars(""));
        strings[14] = fromXorChars(toXorChars(""));
        strings[15] = fromXorChars(toXorChars(""));
        strings[16] = fromXorChars(toXorChars(""));
        strings[17] = fromXorChars(toXorChars(""));
        strings[18] = fromXorChars(toXorChars(""));
        strings[19] = fromXorChars(toXorChars(""));
        strings[20] = fromXorChars(toXorChars(""));
        strings[21] = fromXorChars(toXorChars(""));
        strings[22] = fromXorChars(toXorChars(""));
        strings[23] = fromXorChars(toXorChars(""));
        strings[24] = fromXorChars(toXorChars(""));
        strings[25] = fromXorChars(toXorChars(""));
        strings[26] = fromXorChars(toXorChars(""));
        strings[27] = fromXorChars(toXorChars(""));
        strings[28] = fromXorChars(toXorChars(""));
        strings[29] = fromXorChars(toXorChars(""));
        strings[30] = fromXorChars(toXorChars(""));
        strings[31] = fromXorChars(toXorChars(""));
        strings[32] = fromXorChars(toXorChars(""));
        strings[33] = fromXorChars(toXorChars(""));
        strings[34] = fromXorChars(toXorChars(""));
        stringTable = strings;
        log = Logger.getLogger(fromXorChars(toXorChars("")));
        defaultSink = new DefaultSinkFilter();
        defaultInterceptor = new DefaultRequestFilter();
        rmiArgs = new String[] { fromXorChars(toXorChars("")), fromXorChars(toXorChars("")),
                fromXorChars(toXorChars("")), fromXorChars(toXorChars("")),
                fromXorChars(toXorChars("")) };
    }

    private BciEngineContext instrumenter;
    private SnapshotHandler snapshotHandler;
    private Map<String, String> properties;
    private InstrumentationSession mainRules;
    /**
     * volatile, so a replacement made through the setter is seen by threads that later run
     * registerAll or registerConfiguredRules.
     */
    private volatile TransactionMatchPointConfig matchPointConfig;
    private volatile ServiceEndpointConfig serviceEndpoints;
    private InstrumentationSession startRules;
    private InstrumentationSession dynamicRules;
    private InstrumentationSession classRules;
    private InstrumentationSession rmiRules;

    /**
     * Held in an AtomicReference so servicePropertyChanged can swap the whole list in one step
     * while the ArgumentFilter, which is given the reference itself, reads the new list on its
     * next access.
     */
    private final AtomicReference<List<String>> excludePatterns = new AtomicReference<List<String>>(
            Collections.EMPTY_LIST);

    private final AtomicReference<List<String>> includePatterns = new AtomicReference<List<String>>(Arrays.asList(stringTable[24],
            stringTable[23], stringTable[25]));
    /**
     * These mirror the values last pushed into registryState; servicePropertyChanged passes them
     * as the fallback when parsing a new limit.
     */
    private volatile int sizeLimit;
    private volatile int countLimit;

    /**
     * Given to every binding this class creates; replaced only when loadConfig runs.
     */
    private RegistryState registryState;

    /**
     * Must run before registerAll: it provides the property map that registerConfiguredRules reads
     * and the RegistryState given to each binding. The listener is registered for five keys, each
     * handled by one branch of servicePropertyChanged.
     */
    public void loadConfig(ConfigData configData, IConfigManager global) {
        properties = configData.getProperties();

        sizeLimit = MonitorLimits.getSizeLimit();
        countLimit = MonitorLimits.getCountLimit();
        // Built from the starting limits; later limit changes are set on this object in place
        // rather than replacing it.
        registryState = new RegistryState(sizeLimit, countLimit);

        String[] propertyNames = new String[] { stringTable[16], stringTable[14], stringTable[15], stringTable[13], stringTable[12] };
        global.registerConfigPropertyChangeListener(stringTable[11], propertyNames, this);
    }

    /**
     * Registers EjbInterceptor with the boot registry before any binding refers to it, then
     * subscribes to class-load notifications under stringTable[9]. registerAll would throw a
     * NullPointerException on startRules.clear() if this had not run.
     */
    public void initialize(BciEngineContext instrumenter, SnapshotContext snapMon, TransactionMatchPointConfig matchPointConfig,
            ServiceEndpointConfig serviceEndpoints) {

        this.instrumenter = instrumenter;
        this.matchPointConfig = matchPointConfig;
        this.serviceEndpoints = serviceEndpoints;
        this.snapshotHandler = new SnapshotHandler(snapMon);
        InterceptorClassRegistryBoot.bindClass(EjbInterceptor.class.getName(), EjbInterceptor.class);

        // Listen for new classes
        instrumenter.getClassLoadNotifier().addListener(stringTable[9], this);

        ServiceBootstrap.install(instrumenter);

        // All five sessions wrap the same engine context, so they differ only in the bindings they
        // hold and can be cleared and reapplied independently.
        mainRules = new InstrumentationSession(log, this.instrumenter);
        startRules = new InstrumentationSession(log, this.instrumenter);
        dynamicRules = new InstrumentationSession(log, this.instrumenter);
        classRules = new InstrumentationSession(log, this.instrumenter);
        rmiRules = new InstrumentationSession(log, this.instrumenter);
    }

    /**
     * Nothing is registered unless match points are enabled, an endpoint configuration is active,
     * or isForceEnabled returns true. Each step catches its own InstrumentationException, so one
     * failing group does not stop the groups after it.
     */
    public void registerAll() {
        if (matchPointConfig.isEnabled() || isEndpointActive() || isForceEnabled()) {
            registerStartRules();
            registerDynamicRules();
            registerClassRules();
            registerRmiRules();
            registerConfiguredRules();
        }
    }

    public void setMatchPointConfig(TransactionMatchPointConfig matchPointConfig) {
        this.matchPointConfig = matchPointConfig;
    }

    public void setServiceEndpoints(ServiceEndpointConfig serviceEndpoints) {
        this.serviceEndpoints = serviceEndpoints;
    }

    private void registerCoreRules() {
        ExactNameRule rule = new ExactNameRule(stringTable[0]);
        InstrumentationPoint point = new InstrumentationPoint(rule, new DefaultPointHandler());
        instrumenter.getRegistry().addPoint(point);

        rule = new ExactNameRule(stringTable[1]);
        point = new InstrumentationPoint(rule, new DefaultPointHandler());
        instrumenter.getRegistry().addPoint(point);

        ExactMethodRule methodRule = new ExactMethodRule(stringTable[3]);

        point = new InstrumentationPoint(methodRule, new DefaultPointHandler());
        instrumenter.getRegistry().addPoint(point);
    }

    private void registerStartRules() {
        try {
            // The session is cleared before bindings are added, so repeated calls start from an
            // empty session.
            startRules.clear();
            ConfigurableClassRule instRule = new ConfigurableClassRule(stringTable[0], defaultInterceptor);
            InterceptorBinding binder = new InterceptorBinding(instRule, EjbInterceptor.class);
            binder.setRegistryState(registryState);
            startRules.add(binder);

            instRule = new ConfigurableClassRule(stringTable[1], defaultInterceptor);
            binder = new InterceptorBinding(instRule, EjbInterceptor.class);
            binder.setRegistryState(registryState);
            startRules.add(binder);

            // Both bindings are applied together in one call.
            startRules.apply();

        } catch (InstrumentationException e) {
            // The failure is logged with the class's simple name plus a fixed suffix and is not
            // rethrown.
            e.log(log, getClass().getSimpleName() + stringTable[2]);
        }
    }

    private void registerDynamicRules() {
        try {
            dynamicRules.clear();

            // The ArgumentFilter receives the two AtomicReferences themselves, not their current
            // lists, so later pattern changes take effect without re-registering this rule.
            MethodMatchRule methodRule = new MethodMatchRule(stringTable[3], new MethodEntryHandler(this), defaultInterceptor);
            methodRule.setArgumentFilter(new ArgumentFilter(this, includePatterns, excludePatterns));
            InterceptorBinding binder = new InterceptorBinding(methodRule, EjbInterceptor.class);
            // Same listener name as the one used for class-load notifications in initialize and
            // onClassesLoaded.
            binder.setListenerName(stringTable[9]);
            binder.setRegistryState(registryState);
            dynamicRules.add(binder);

            // The two method-list rules differ only in the table entry naming their methods; both
            // get the same interceptor, listener name and RegistryState.
            MethodListMatchRule timerRule = new MethodListMatchRule(stringTable[10], defaultInterceptor);
            binder = new InterceptorBinding(timerRule, EjbInterceptor.class);
            binder.setListenerName(stringTable[9]);
            binder.setRegistryState(registryState);
            dynamicRules.add(binder);

            MethodListMatchRule mdbRule = new MethodListMatchRule(stringTable[7], defaultInterceptor);
            binder = new InterceptorBinding(mdbRule, EjbInterceptor.class);
            binder.setListenerName(stringTable[9]);
            binder.setRegistryState(registryState);
            dynamicRules.add(binder);

            dynamicRules.apply();
        } catch (InstrumentationException e) {
            e.log(log, getClass().getSimpleName() + stringTable[8]);
        }
    }

    private void registerClassRules() {
        try {
            classRules.clear();

            // CassandraExitInterceptor is bound in the boot registry before any binding names it.
            InterceptorClassRegistryBoot.bindClass(CassandraExitInterceptor.class.getName(), CassandraExitInterceptor.class);
            String[] clients = new String[] { stringTable[18], stringTable[20] };
            for (String clName : clients) {
                // Both client class names get the same one-entry method list.
                ClassMatchRule instRule = new ClassMatchRule(clName, new String[] { stringTable[17] });
                InterceptorBinding binder = new InterceptorBinding(instRule, CassandraExitInterceptor.class);
                binder.setRegistryState(registryState);
                classRules.add(binder);
            }

            classRules.apply();
        } catch (InstrumentationException e) {
            e.log(log, getClass().getSimpleName() + stringTable[19]);
        }
    }

    private void registerRmiRules() {
        try {
            rmiRules.clear();
            InterceptorClassRegistryBoot.bindClass(RmiInvocationInterceptor.class.getName(), RmiInvocationInterceptor.class);
            InstrumentationRule instRule = new InstrumentationRule(stringTable[4], stringTable[6], rmiArgs);
            // The rule, built from two table entries and the five rmiArgs, is wrapped and matched
            // against the class named by rmiMatchName.
            ClassMatchRule specificRules = new ClassMatchRule(rmiMatchName, InterceptorRules.wrap(instRule));
            InterceptorBinding binder = new InterceptorBinding(specificRules, RmiInvocationInterceptor.class);
            binder.setRegistryState(registryState);
            rmiRules.add(binder);

            rmiRules.apply();
        } catch (InstrumentationException e) {
            e.log(log, getClass().getSimpleName() + stringTable[5]);
        }
    }

    // Binds the interceptor to all classes named in the two configured include properties
    private void registerConfiguredRules() {
        // Repeats registerAll's check because servicePropertyChanged calls this method directly.
        if (matchPointConfig.isEnabled() || isEndpointActive() || isForceEnabled()) {
            try {
                mainRules.clear();
                // A HashSet drops a class named in both properties, so it gets one binding;
                // iteration order, and with it binding order, is not fixed.
                Set<String> set = new HashSet();
                set.addAll(StringUtil.tokenize(properties.get(includeKey)));
                set.addAll(StringUtil.tokenize(properties.get(stringTable[16])));

                for (String pattern : set) {
                    // The guard skips building the message when debug logging is off.
                    if (log.isDebugEnabled()) {
                        log.debug(stringTable[22] + pattern + "");
                    }

                    ClassMatchRule instRule = new ClassMatchRule(pattern, defaultInterceptor);
                    InterceptorBinding binder = new InterceptorBinding(instRule, EjbInterceptor.class);
                    binder.setRegistryState(registryState);
                    mainRules.add(binder);
                }

                mainRules.apply();
            } catch (InstrumentationException e) {
                e.log(log, getClass().getSimpleName() + stringTable[21]);
            }
        }
    }

    @Override
    public void servicePropertyChanged(String serviceName, String key, String value) {

        // Every change is logged before dispatch; a key that matches none of the five branches is
        // logged and otherwise ignored.
        log.info(stringTable[34] + key + stringTable[29] + value + "");

        // Only this key triggers re-registration. The value goes into the map first because
        // registerConfiguredRules reads it from there, and it is kept even when the agent runtime
        // is disabled, so a later registration uses it.
        if (key.equals(stringTable[16])) {
            // Keep the new value in the local property map
            properties.put(key, value);

            if (AgentRuntime.getInstance().isDisabled()) {
                return;
            }

            registerConfiguredRules();
            return;
        }

        if (key.equals(stringTable[14])) {
            List<String> exPatterns = StringUtil.splitToList(value, "");
            // A null or empty list keeps the previous exclude patterns, so an empty value cannot
            // clear them.
            if (exPatterns != null && exPatterns.size() > 0) {
                excludePatterns.set(exPatterns);
                log.info(stringTable[31] + exPatterns);
            }
            return;
        }

        if (key.equals(stringTable[15])) {
            List<String> inPatterns = StringUtil.splitToList(value, "");
            // Same rule as for excludes, except that the rejected value is logged.
            if (inPatterns != null && inPatterns.size() > 0) {
                includePatterns.set(inPatterns);
                log.info(stringTable[32] + inPatterns);
            } else {
                log.info(stringTable[30] + value + "");
            }
            return;
        }

        if (key.equals(stringTable[13])) {
            // The current limit is passed to parseInt as the fallback. The RegistryState is
            // updated too, so the object every existing binding holds carries the new limit
            // without re-registration.
            int newLimit = StringUtil.parseInt(value, this.sizeLimit);
            this.sizeLimit = newLimit;
            log.info(stringTable[33] + Integer.toString(newLimit));
            registryState.setSizeLimit(newLimit);
            return;
        }

        if (key.equals(stringTable[12])) {
            // Same handling as the size limit, applied to the count limit.
            int newLimit = StringUtil.parseInt(value, this.countLimit);
            this.countLimit = newLimit;
            log.info(stringTable[28] + Integer.toString(newLimit));
            registryState.setCountLimit(newLimit);
            return;
        }
    }

    /**
     * Binds the interceptor to each of the given classes and instruments them.
     */
    @Override
    public void onClassesLoaded(String className, Set<String> classes) {
        // Notifications for any other listener name are ignored.
        if (className.equals(stringTable[9])) {
            for (String clName : classes) {
                log.info(stringTable[27] + clName);
                // Each class gets its own rule and binding, added straight to the engine registry
                // rather than to one of the sessions.
                ClassMatchRule instRule = new ClassMatchRule(clName, defaultInterceptor);
                InterceptorBinding binder = new InterceptorBinding(instRule, EjbInterceptor.class);
                binder.setListenerName(stringTable[9]);
                binder.setRegistryState(registryState);
                instrumenter.getRegistry().addBinding(binder);
                // The binding is added before instrumentClasses so it is in place when that class
                // is instrumented; the try sits inside the loop, so one class failing does not
                // stop the rest.
                try {
                    instrumenter.instrumentClasses(new String[] { clName });
                } catch (InstrumentationException e) {
                    e.log(log, getClass().getSimpleName() + stringTable[26]);
                }
            }
        }
    }

    public boolean isEndpointActive() {
        // False when no endpoint configuration has been supplied, which keeps registerAll from
        // dereferencing a null passed to initialize or the setter.
        return null != serviceEndpoints && serviceEndpoints.isEnabled();
    }

    // Decoding helpers for the class's string constants
    private static char[] toXorChars(String chars) {
        // toCharArray returns a new array, so the in-place changes here and in fromXorChars never
        // touch the input string. Only a one-character input is XORed here, with 7; other lengths
        // pass through unchanged.
        char[] result = chars.toCharArray();
        if (result.length == 1) {
            result[0] = (char) (result[0] ^ 7);
            return result;
        }
        return result;
    }

    private static String fromXorChars(char[] result) {
        for (int i = 0, len = result.length; i < len; i++) {
            // Each character is XORed with a key chosen by its position mod 5: 122, 45, 88, 61 and
            // 7 for remainders 0 to 4, so index 7 (remainder 2) uses 88. A one-character input
            // therefore gets 7 from toXorChars and then 122 here.
            result[i] = (char) ((int) result[i] ^ (i % 5 != 4 ? i % 5 != 3 ? i % 5 != 2 ? i % 5 != 1 ? 122 : 45 : 88 : 61 : 7));
        }
        // intern makes equal results share one String instance.
        return new String(result).intern();
    }
}
