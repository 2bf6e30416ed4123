/*
 * Hooks the agent's class-file transformation into the JVM and decides, for each class being
 * loaded, whether to transform it on the loading thread, hand it to a bounded pool of worker tasks
 * with a timeout, or leave it unchanged and schedule a later retransformation. setServiceContext
 * must run first, because it builds the log file manager, controller, instrumentation manager,
 * transaction monitor, transformer and retransformer that configure and start use. configure then
 * reads properties and installs the transformer, start registers for property changes and installs
 * the interceptor configurators, and allServicesStarted adds statistics and startup hooks.
 * Executor use is tracked under this object's monitor: acquireExecutor and releaseExecutor keep a
 * count of in-flight transforms, and switching instrumentation off waits for that count to reach
 * zero.
 */
package com.fenvetra.ee.agent.appagent.services.bciengine;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.BaseMethodInterceptorDelegatorBoot;
import com.fenvetra.ee.agent.appagent.kernel.AgentKernelLoader;
import com.fenvetra.ee.agent.appagent.kernel.AgentRuntime;
import com.fenvetra.ee.agent.appagent.kernel.JavaAgent;
import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.IInlineInterceptor;
import com.fenvetra.ee.agent.appagent.kernel.spi.AgentEventContext;
import com.fenvetra.ee.agent.appagent.kernel.spi.AgentKernel;
import com.fenvetra.ee.agent.appagent.kernel.spi.LifeCycleComponent;
import com.fenvetra.ee.agent.appagent.kernel.spi.ServiceConfigurationException;
import com.fenvetra.ee.agent.appagent.kernel.spi.ServiceContext;
import com.fenvetra.ee.agent.appagent.kernel.spi.ServicePropertyListener;
import com.fenvetra.ee.agent.appagent.kernel.spi.ServiceStartException;
import com.fenvetra.ee.agent.appagent.kernel.spi.ServiceStopException;
import com.fenvetra.ee.agent.appagent.kernel.spi.data.ConfigData;
import com.fenvetra.ee.agent.appagent.services.bciengine.asm331.AgentClassCache;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciId;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciStatistics;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ClassBytesHolder;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ClassMatchRule;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ClassNameRule;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ClassRequest;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.DefaultHandler;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.DefaultInstrumentationAction;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.IInstrumentationManager;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorBinding;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorRule;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ListenerRegistry;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.MethodContext;
import com.fenvetra.ee.agent.appagent.services.jmxservice.JmxConfig;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionDiscoveryService3;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorState;
import com.fenvetra.ee.agent.configuration.AgentConfigFacade;
import com.fenvetra.ee.agent.util.BatchCountHolder;
import com.fenvetra.ee.agent.util.BoundedCache;
import com.fenvetra.ee.agent.util.FileBackedLogger;
import com.fenvetra.ee.agent.util.LogFileManager;
import com.fenvetra.ee.agent.util.LoggerAdapter;
import com.fenvetra.ee.agent.util.PatternFileProcessor;
import com.fenvetra.ee.agent.util.ThreadLocalHolder;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatch;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.StringMatchType;
import com.fenvetra.ee.util.SystemProperties;
import com.fenvetra.ee.util.PropertyReader;
import com.fenvetra.ee.util.collections.bounded.BoundedPolicies;
import com.fenvetra.ee.util.javaspecific.FailureCounter;
import com.fenvetra.ee.util.logging.AgentLogger;
import com.fenvetra.ee.util.spi.AgentEventSink;
import com.fenvetra.ee.util.spi.AgentTimeUnit;
import com.fenvetra.ee.util.spi.CounterValue;
import com.fenvetra.ee.util.spi.ScheduledHandle;
import com.fenvetra.ee.util.spi.Scheduler;
import com.fenvetra.ee.util.string.StringUtil;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.instrument.UnmodifiableClassException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Most mutable fields are written by setup, configure or property-change callbacks and read from
 * class-loading threads, which is why most of them are volatile.
 */
@SuppressWarnings({ "OverlyComplexClass", "OverlyCoupledClass", "UseOfSystemOutOrSystemErr", "CallToPrintStackTrace", "FeatureEnvy", "AccessingNonPublicFieldOfAnotherObject" })
public final class BciEngineService
        implements BciEngine, LifeCycleComponent, ServicePropertyListener {

    // Package-visible so collaborators built here, such as each TransformTask and the info
    // provider, log under the same category.
    static final Logger logger;
    // Adapter form of the logger, passed to PropertyReader lookups and to the executor start call.
    private static final AgentLogger loggerAdapter;
    // Built in setServiceContext over the logger and the log file manager; transform warnings and
    // retry notices go through it.
    private AgentLogger fileLogger;
    // Name of the log file that setServiceContext opens in the kernel's logs directory.
    private static final String agentLogFileName;
    private static final int defaultLogFileCountConstant = 4;
    private static final int defaultLogRetryCount = 5;
    // Same value as the initial transformTimeoutMillis and the default configure falls back to.
    private static final long defaultTransformTimeoutMillis = 5000L;
    // One of the twenty keys that start registers for property-change callbacks.
    private static final String classLoaderFilterProperty;
    private static final String instrumentationPropertyName;
    // System properties whose keys start with this prefix supply the include and exclude patterns
    // read by loadMatchPatterns.
    private static final String matchPropertyPrefix;
    // System property read in configure into disableStart; when true, start does not install the
    // interceptor configurators.
    private static final String skipClassLoaderProperty;
    // System properties whose keys start with this prefix name classes, by exact dotted name, that
    // isExcludedClass reports.
    private static final String excludedClassPropertyPrefix;
    // System property read into alwaysInstrument, which keeps isInstrumentationEnabled true even
    // when the class loader filter is on.
    private static final String transformDisabledProperty;
    // System property read into disableInfoProvider; when true, allServicesStarted creates no
    // statistics provider.
    private static final String kernelDisabledProperty;
    // The class loader filter counts as enabled when this system property is present at all,
    // whatever its value.
    private static final String classLoaderFilterPropertyName;

    // Takes the scheduler from AgentConfigFacade; the executor and reaper used later are also
    // obtained from AgentConfigFacade.
    public BciEngineService() {
        this(AgentConfigFacade.getExecutor());
    }

    @SuppressWarnings({ "TypeMayBeWeakened" })
    public BciEngineService(Scheduler scheduler) {
    }

    // This name is the listener id used when start registers for configuration property changes.
    public String getName() {
        return stringTable[29];
    }

    @SuppressWarnings({ "AssignmentToMethodParameter" })
    public boolean matchesPatterns(String className) {
        boolean flag;
        flag = false;
        // Internal names use slashes, so "a/b/C" is tested as "a.b.C" against the dotted patterns.
        className = className.replace('/', '.');
        for (StringMatch m : includeMatches) {
            if (m.matchString(className)) {
                flag = true;
                break;
            }
        }

        // Exclusions are only checked once an include matched, so an excluded class costs no extra
        // scan when nothing includes it.
        if (flag) {
            for (StringMatch m : excludeMatches) {
                if (m.matchString(className)) {
                    flag = false;
                    break;
                }
            }

            if (flag && logger.isTraceEnabled()) {
                logger.trace(stringTable[8] + className);
            }
        }

        return flag;
    }

    // Must be called before configure, start and any transform, because those use the
    // collaborators created here. The context must also be an AgentKernel, or the cast throws
    // ClassCastException.
    public void setServiceContext(ServiceContext serviceContext) {
        agentContext = (AgentKernel) serviceContext;
        instrumentation = agentContext.getInstrumentation();
        // Registered as the static engine instance before the collaborators below exist.
        BciEngine.setInstance(this);

        try {
            // Size limits come from the field defaults at this point (20971520 bytes maximum,
            // 5248000 rollover, 5 files); servicePropertyChanged can change them later.
            logFileManager = AgentKernelLoader.getKernel().createLogFileManager(agentContext.getKernel().getLogsDir(), agentLogFileName);
            logFileManager.setMaxFileCount(maxLogFileCount);
            logFileManager.setRolloverBytes(logFileRolloverBytes);
            logFileManager.setMaxBytes(maxLogFileBytes);
            logFileManager.open();
            fileLogger = new FileBackedLogger(logger, logFileManager);
        }
        catch (IOException ex) {
            // A log file that cannot be opened aborts setup with an unchecked exception, leaving
            // the fields below unset.
            throw new RuntimeException(ex);
        }
        // The controller installs the transformer in configure and performs every
        // instrumentClasses and updateInterceptors call.
        bciController = new BciController(agentContext, null, instrumentation, this);
        InstrumentationLogger instrumentationLogger = new InstrumentationLogger(logFileManager);
        instrumentationManager = new InstrumentationManager(instrumentationLogger, logFileManager);
        instrumentationManager.setEngine(this);
        // The transaction monitor shares the same TransactionMonitorState instance that
        // initializeTransactionMonitor later initializes.
        transactionMonitorService = new TransactionDiscoveryService3(instrumentation, this, transactionMonitorState);
        classFileTransformer = AbstractMethodInterceptor.createTransformer(instrumentationManager, this);
        // getDispatcher lazily creates the retransformer from classFileTransformer, so this call
        // has to come after the transformer is assigned on the line above.
        classFileTransformer.setRetransformer(getDispatcher());
        classFileTransformer.setTransactionMonitor(transactionMonitorService);
        // The processor is installed as the log file manager's flush handler;
        // servicePropertyChanged can disable it.
        throttler = new PatternFileProcessor(2, 500, instrumentationManager);
        logFileManager.setFlushHandler(throttler);
        // Patterns are loaded last, from system properties only, and stay fixed after this call.
        loadMatchPatterns();
    }

    // Turns prefixed system properties into include and exclude StringMatch lists. The value's
    // leading and trailing characters decide which list the pattern joins and which match type it
    // uses. When no prefixed property yields a pattern, a fallback property can switch on
    // match-everything.
    private void loadMatchPatterns() {
        List<StringMatch> includes = new ArrayList<>();
        List<StringMatch> excludes = new ArrayList<>();
        Properties properties = new Properties();
        // Works on a copy, so the loop iterates over a fixed snapshot of the system properties.
        properties.putAll(System.getProperties());
        for (Map.Entry<Object, Object> entry : properties.entrySet()) {
            // Assumes String keys and values; a non-String entry in the system properties throws
            // ClassCastException here.
            String key = (String) entry.getKey();
            String value = (String) entry.getValue();
            // Empty values are skipped, so a prefixed key set to nothing adds no pattern.
            if (key.startsWith(matchPropertyPrefix) && value.length() >= 1) {
                boolean include = true;
                // This first test decides include versus exclude, and an exclusion has its first
                // character removed before its match type is chosen.
                if (value.startsWith("")) {
                    include = false;
                    value = value.substring(1);
                }
                StringMatch match;
                // The checks run in this order, so the two-ended CONTAINS form (length at least 3,
                // inner text kept) is tried before the one-ended ENDSWITH and STARTSWITH forms,
                // with EQUALS as the last choice.
                if (value.equals("")) {
                    match = StringMatch.ALWAYS_MATCH;
                } else if (value.length() >= 3 && value.startsWith("") && value.endsWith("")) {
                    match = new StringMatch(StringMatchType.CONTAINS, value.substring(1, value.length() - 1));
                } else if (value.startsWith("")) {
                    match = new StringMatch(StringMatchType.ENDSWITH, value.substring(1));
                } else if (value.endsWith("")) {
                    match = new StringMatch(StringMatchType.STARTSWITH, value.substring(0, value.length() - 1));
                } else {
                    match = new StringMatch(StringMatchType.EQUALS, value);
                }
                if (include) {
                    includes.add(match);
                } else {
                    excludes.add(match);
                }
            }
        }
        // The fallback applies only when neither list received any pattern; its first three
        // characters are compared ignoring case.
        if (includes.size() == 0 && excludes.size() == 0) {
            String property = properties.getProperty(stringTable[49]);
            if (property != null && property.length() >= 3 && property.substring(0, 3).equalsIgnoreCase(stringTable[50])) {
                includes.add(StringMatch.ALWAYS_MATCH);
            }
        }
        // Converted to arrays that matchesPatterns reads on every call.
        includeMatches = includes.toArray(new StringMatch[includes.size()]);
        excludeMatches = excludes.toArray(new StringMatch[excludes.size()]);
    }

    // Reads service properties, each with the default shown, and applies them. It relies on
    // setServiceContext having built bciController, classFileTransformer and
    // instrumentationManager.
    public void configure(ConfigData config)
            throws ServiceConfigurationException {
        serviceConfig = config;
        bciController.configure(config);
        configReader = new PropertyReader(config.getProperties());
        hooksEnabled = StringUtil.parseOrDefault(config.getProperties().get(stringTable[23]), true);
        secondaryHooksEnabled = StringUtil.parseOrDefault(config.getProperties().get(stringTable[16]), true);
        allowMethodHooks = StringUtil.parseOrDefault(config.getProperties().get(stringTable[26]), true);
        // Defaults: stack depth 5, transform timeout 5000 ms, 5 executor threads, 120 s reaper
        // interval, 15 s warmup, 25 pending transforms.
        maxStackDepth = StringUtil.parseOrDefault(config.getProperties().get(stringTable[27]), 5);
        transformTimeoutMillis = StringUtil.parseOrDefault(config.getProperties().get(stringTable[22]), 5000L);
        // Held in a local and applied by the last line, after alwaysInstrument has been read,
        // because setInstrumentationActive consults isInstrumentationEnabled.
        boolean activeSetting = StringUtil.parseOrDefault(config.getProperties().get(stringTable[13]), true);
        executorThreadCount = StringUtil.parseOrDefault(config.getProperties().get(stringTable[18]), 5);
        schedulerIntervalSeconds = StringUtil.parseOrDefault(config.getProperties().get(stringTable[20]), 120);
        warmupSeconds = StringUtil.parseOrDefault(config.getProperties().get(stringTable[15]), 15);
        maxPendingTransforms = StringUtil.parseOrDefault(config.getProperties().get(stringTable[24]), 25);
        BaseMethodInterceptorDelegatorBoot.setUsePrivilegedAction(StringUtil.parseOrDefault(config.getProperties().get(stringTable[12]), false));
        JmxConfig jmxConfig = JmxConfig.getInstance();
        // Both keys feed the same JmxConfig.set; each falls back to that config's current primary
        // or secondary value.
        jmxConfig.set(StringUtil.parseOrDefault(config.getProperties().get(stringTable[19]), jmxConfig.getPrimaryValue()));
        jmxConfig.set(StringUtil.parseOrDefault(config.getProperties().get(stringTable[14]), jmxConfig.getSecondaryValue()));
        // Rebuilt on every configure call, so per-class retry counts used by isTransformThrottled
        // start again from zero; the cache holds at most 500 entries.
        transformAttempts = new BoundedCache<>(500, BoundedPolicies.DEFAULT);
        boolean transformerDisabled = StringUtil.parseOrDefault(config.getProperties().get(stringTable[21]), false);
        // When the disable flag is set the transformer is never installed here, though
        // servicePropertyChanged can add it later.
        if (transformerDisabled) {
            logger.info(stringTable[25]);
        } else {
            bciController.installTransformer(classFileTransformer);
        }
        if (config.getInstrumentationConfig() != null) {
            instrumentationManager.applyConfiguration(config.getInstrumentationConfig());
        }
        // The kernel receives the manager along with a flag that defaults to false when the key is
        // absent.
        AgentKernelLoader.getKernel().registerInstrumentationManager(instrumentationManager, configReader.getBoolean(stringTable[17], false, loggerAdapter));
        String s = config.getProperties().get(stringTable[10]);
        // When the key is absent the trace set is left as it was, which is null until something
        // sets it.
        if (s != null) {
            classNamesToTrace = parseNameSet(s);
        }
        s = config.getProperties().get(stringTable[11]);
        if (s != null) {
            classNamesToIgnore = parseNameSet(s);
        }
        // These three settings come from system properties, not from the service configuration.
        disableStart = StringUtil.parseOrDefault(SystemProperties.getProperty(skipClassLoaderProperty), false);
        disableInfoProvider = StringUtil.parseOrDefault(SystemProperties.getProperty(kernelDisabledProperty), false);
        loadClassLoaderNames(config.getProperties());
        alwaysInstrument = StringUtil.parseOrDefault(SystemProperties.getProperty(transformDisabledProperty), false);
        setInstrumentationActive(activeSetting);
    }

    // Splits the text and collects the parts; duplicates collapse in the set. The result is null
    // only when the split yields no parts.
    private Set<String> parseNameSet(String names) {
        Set<String> set = null;
        String[] parts = names.split("");
        if (parts.length > 0) {
            set = new HashSet<>(parts.length);
            for (String part : parts) {
                set.add(part);
            }
        }
        return set;
    }

    // Registers this service for twenty configuration keys and the transaction monitor for three
    // more. When instrumentation is active and enabled it creates the executor and opens the
    // warmup window. It then installs interceptors unless disabled or the controller is already
    // ready.
    public void start()
            throws ServiceStartException {
        EngineStartup.configure(agentContext, serviceConfig);
        String keys[] = new String[20];
        keys[0] = stringTable[23];
        keys[1] = stringTable[16];
        keys[2] = stringTable[21];
        keys[3] = stringTable[17];
        keys[4] = stringTable[39];
        keys[5] = stringTable[42];
        keys[6] = stringTable[27];
        keys[7] = stringTable[26];
        keys[8] = stringTable[19];
        keys[9] = stringTable[14];
        keys[10] = stringTable[47];
        keys[11] = stringTable[12];
        keys[12] = stringTable[46];
        keys[13] = stringTable[13];
        keys[14] = stringTable[18];
        keys[15] = stringTable[20];
        keys[16] = stringTable[22];
        keys[17] = classLoaderFilterProperty;
        keys[18] = stringTable[40];
        keys[19] = stringTable[10];
        agentContext.getKernel().getConfigManager().registerConfigPropertyChangeListener(getName(), keys, this);
        agentContext.getKernel().getConfigManager().registerConfigPropertyChangeListener(getName(), new String[] {
            stringTable[45], stringTable[44], stringTable[43]
        }, transactionMonitorService);
        // Creating the executor here means the first transforms in the warmup window do not pay
        // for creating it.
        if (instrumentationActive && isInstrumentationEnabled()) {
            getOrCreateExecutor();
            new TransformTask();
            // With warmupSeconds 15, the deadline is now plus 15000 ms; until then transformClass
            // sends every class, not only bootstrap ones, through the executor.
            warmupDeadlineMillis = System.currentTimeMillis() + warmupSeconds * 1000L;
        }
        if (!disableStart) {
            // Interceptors are installed only when the controller is not yet ready; otherwise only
            // a message is logged.
            if (!isInstrumentationReady()) {
                initInterceptors();
            } else {
                logger.info(stringTable[41]);
            }
        } else {
            logger.info(stringTable[48]);
        }
    }

    // Creates the statistics provider unless disabled by system property, then installs and
    // activates startup hooks in that order. The final call creates the interceptor helper now
    // instead of on first use.
    public void allServicesStarted() {
        if (!disableInfoProvider) {
            infoProvider = new BCIEngineInfoProvider(this, logger);
            infoProvider.setDetailCollection(detailCollection);
            // Each name in tracedClassNames turns on per-class tracing in the provider; an empty
            // or null value skips the loop.
            if (!StringUtil.isEmpty(tracedClassNames)) {
                String names[];
                int count = (names = tracedClassNames.split("")).length;
                for (int j = 0; j < count; j++) {
                    String name = names[j];
                    infoProvider.traceFor(name);
                }

            }
        }
        StartupHooks hooks = new StartupHooks(this);
        hooks.install();
        hooks.activate();
        getInterceptorHelper();
    }

    // Loads the instrumentation configuration first, then starts the transaction monitor and
    // initializes its shared state. Any exception from the last two steps is logged and not
    // rethrown.
    public void initializeTransactionMonitor() {
        new InstrumentationConfigLoader(this, serviceConfig, agentContext).load();
        try {
            transactionMonitorService.agentStarted(agentContext);
            transactionMonitorState.initialize(agentContext);
        }
        catch (Exception ex) {
            logger.error(stringTable[7], ex);
        }
    }

    public void stop()
            throws ServiceStopException {
        // This service has no stop path: every call throws UnsupportedOperationException.
        throw new UnsupportedOperationException("");
    }

    public IInstrumentationManager getInstrumentationManager() {
        return instrumentationManager;
    }

    public ClassFileTransformer getClassFileTransformer() {
        return classFileTransformer;
    }

    public void retransformClass(Class<?> clazz, Instrumentation inst)
            throws IOException, ClassNotFoundException, UnmodifiableClassException {
        // The resource name comes from the resolver with a fixed suffix, and the bytes are read
        // through the class's own loader.
        String resourceName = ClassResourceResolver.getInstance().getResourceName(clazz);
        resourceName = resourceName + stringTable[31];
        InputStream inputstream = clazz.getClassLoader().getResourceAsStream(resourceName);
        readStream(inputstream);
    }

    // Returns false without doing anything until the controller is ready. Otherwise it walks every
    // loaded class, skips those the transaction monitor reports for instrumenting, and instruments
    // each remaining class that some interceptor rule selects, one class per call.
    public boolean retransformLoadedClasses() {
        if (bciController.isReady()) {
            Class loadedClasses[] = instrumentation.getAllLoadedClasses();
            int count = loadedClasses.length;
            for (int j = 0; j < count; j++) {
                Class clazz = loadedClasses[j];
                String s = clazz.getName();
                // The transaction monitor is given the internal name, so "a.b.C" is passed as
                // "a/b/C".
                s = clazz.getName().replace('.', '/');
                if (!transactionMonitorService.shouldInstrument(clazz, s)) {
                    try {
                        if (shouldInstrumentClass(clazz)) {
                            instrumentClasses((ClassListener) null, new Class[] {
                                clazz
                            });
                        }
                    }
                    catch (Throwable throwable) {
                        // A failure on one class is printed and the loop continues with the next
                        // class.
                        throwable.printStackTrace();
                    }
                }
            }

            return true;
        } else {
            return false;
        }
    }

    // Returns true on the first non-default rule whose class matcher accepts the class and whose
    // method matcher accepts one of its declared methods, or whose subclass match finds such a
    // method. Rules with a default handler or default action are skipped.
    private boolean shouldInstrumentClass(Class clazz) {
        for (InterceptorBinding interceptorbinding : getInstrumentationManager().getInterceptorBindings()) {
            InterceptorRule interceptorrule = interceptorbinding.getRule();
            if (interceptorrule.getClassMatcher() instanceof DefaultHandler || interceptorrule.getAction() instanceof DefaultInstrumentationAction) {
                continue;
            }
            ClassRequest classrequest = new ClassRequest(clazz.getClassLoader(), clazz.getName());
            // The bytes holder carries the include/exclude pattern result, so class matchers can
            // take it into account.
            ClassBytesHolder classbytesholder = new ClassBytesHolder(clazz, matchesPatterns(clazz.getName()));
            if (interceptorrule.getClassMatcher().matches(classrequest, classbytesholder)) {
                // Only methods declared by the class itself are checked, not inherited ones.
                Method methods[] = clazz.getDeclaredMethods();
                int count = methods.length;
                for (int j = 0; j < count; j++) {
                    Method method = methods[j];
                    if (interceptorrule.getMethodMatcher().matches(new MethodContext(method))) {
                        return true;
                    }
                }

                if (instrumentMatchingMethods(classrequest, classbytesholder, clazz, interceptorrule, interceptorbinding)) {
                    return true;
                }
            }
        }
        return false;
    }

    @SuppressWarnings({ "BooleanMethodIsAlwaysInverted" })
    private boolean instrumentMatchingMethods(ClassRequest classrequest, ClassBytesHolder classbytesholder, Class clazz, InterceptorRule interceptorrule, InterceptorBinding interceptorbinding) {
        boolean found = false;
        if (interceptorrule.getClassMatcher().matchesSubclass(classrequest, classbytesholder)) {
            Method methods[] = clazz.getDeclaredMethods();
            int count = methods.length;
            for (int j = 0; j < count; j++) {
                Method method = methods[j];
                if (interceptorrule.getMethodMatcher().matches(new MethodContext(method))) {
                    ClassMatchRule classmatchrule = new ClassMatchRule(clazz.getName(), interceptorrule.getMethodMatcher());
                    InterceptorBinding classBinding = new InterceptorBinding(classmatchrule, interceptorbinding.getInterceptor());
                    ExitPointInterceptorSpec exitpointinterceptorspec = transactionMonitorService.newSpec(clazz.getName(), method.getName(), method.getParameterTypes(), interceptorbinding.getInterceptor().getName());
                    classBinding.setOrder(interceptorbinding.getOrder());
                    exitpointinterceptorspec.setOrder(interceptorbinding.getOrder());
                    found = true;
                }
            }

        }
        return found;
    }

    public boolean instrumentClasses(Class<?>... classes)
            throws InstrumentationException {
        // Both class and name overloads pass a null listener and end in the controller.
        return instrumentClasses((ClassListener) null, classes);
    }

    public boolean instrumentClasses(ClassListener classlistener, Class<?>... classes)
            throws InstrumentationException {
        return bciController.instrumentClasses(classlistener, classes);
    }

    public boolean instrumentClasses(String... classNames)
            throws InstrumentationException {
        return instrumentClasses((ClassListener) null, classNames);
    }

    public boolean instrumentClasses(ClassListener classlistener, String... classNames)
            throws InstrumentationException {
        return bciController.instrumentClasses(classlistener, classNames);
    }

    public boolean updateInterceptors(Set<InterceptorBinding> bindings, Set<InterceptorBinding> otherBindings, boolean flag)
            throws InstrumentationException {
        // Passes a null listener; the controller performs the update.
        return updateInterceptors((ClassListener) null, bindings, otherBindings, flag);
    }

    public boolean updateInterceptors(ClassListener classlistener, Set<InterceptorBinding> bindings, Set<InterceptorBinding> otherBindings, boolean flag)
            throws InstrumentationException {
        return bciController.updateInterceptors(classlistener, bindings, otherBindings, flag);
    }

    // Copies the stream into memory in 1024-byte chunks until read returns end of stream.
    private byte[] readStream(InputStream inputstream)
            throws IOException {
        ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream(1024);
        byte buffer[] = new byte[1024];
        int i;
        while ((i = inputstream.read(buffer)) > 0) {
            bytearrayoutputstream.write(buffer, 0, i);
        }
        return bytearrayoutputstream.toByteArray();
    }

    @SuppressWarnings({ "UnnecessaryUnboxing" })
    public void servicePropertyChanged(String serviceName, String key, String value) {
        logger.info(stringTable[62] + key + stringTable[66] + value);
        for (ServicePropertyListener listener : dynamicProperties.getListeners(key)) {
            listener.servicePropertyChanged(serviceName, key, value);
        }
        // True removes the transformer. False removes then re-adds it, so the transformer ends up
        // registered exactly once instead of twice.
        if (key.equals(stringTable[21])) {
            boolean flag = StringUtil.parseOrDefault(value, false);
            if (instrumentation != null && classFileTransformer != null) {
                if (flag) {
                    instrumentation.removeTransformer(classFileTransformer);
                    logger.info(stringTable[60]);
                } else {
                    instrumentation.removeTransformer(classFileTransformer);
                    instrumentation.addTransformer(classFileTransformer);
                    logger.info(stringTable[61]);
                }
            }
        } else if (key.equals(stringTable[17])) {
            boolean enabled = StringUtil.parseOrDefault(value, false);
            instrumentationManager.setTransformationEnabled(enabled);
        } else if (key.equals(stringTable[23])) {
            // Unparseable values keep the current setting here, while the method hook and stack
            // depth branches below fall back to fixed defaults of true and 5.
            hooksEnabled = StringUtil.parseOrDefault(value, hooksEnabled);
        } else if (key.equals(stringTable[16])) {
            secondaryHooksEnabled = StringUtil.parseOrDefault(value, secondaryHooksEnabled);
        } else if (key.equals(stringTable[26])) {
            allowMethodHooks = StringUtil.parseOrDefault(value, true);
        } else if (key.equals(stringTable[27])) {
            maxStackDepth = StringUtil.parseOrDefault(value, 5);
        } else if (key.equals(stringTable[39])) {
            instrumentationManager.applyConfiguration(StringUtil.splitToList(value));
        } else if (key.equals(stringTable[47])) {
            // The manager returns the class names the new configuration affects, and those classes
            // are instrumented right away.
            String classNames[] = instrumentationManager.applyRetransformConfiguration(StringUtil.splitToList(value));
            if (classNames != null && classNames.length > 0) {
                logger.info(stringTable[64] + StringUtil.join(classNames, stringTable[65]) + "");
                try {
                    instrumentClasses((ClassListener) null, classNames);
                }
                catch (InstrumentationException instrumentationexception) {
                    instrumentationexception.log(logger, (getClass().getSimpleName() + stringTable[59]));
                }
            }
        } else if (key.equals(stringTable[63])) {
            if (!StringUtil.parseOrDefault(value, true)) {
                throttler.setDisabled(true);
            } else {
                throttler.setDisabled(false);
            }
        } else if (key.equals(stringTable[19])) {
            JmxConfig jmxConfig = JmxConfig.getInstance();
            jmxConfig.set(StringUtil.parseOrDefault(value, jmxConfig.getPrimaryValue()));
        } else if (key.equals(stringTable[14])) {
            JmxConfig jmxConfig = JmxConfig.getInstance();
            jmxConfig.set(StringUtil.parseOrDefault(value, jmxConfig.getSecondaryValue()));
        } else if (key.equals(stringTable[12])) {
            BaseMethodInterceptorDelegatorBoot.setUsePrivilegedAction(StringUtil.parseOrDefault(value, false));
        } else if (key.equals(stringTable[42])) {
            try {
                // Sizes are given in megabytes: a first part of "20" gives 20 * 1024 * 1024 =
                // 20971520 bytes maximum, a second of "5" gives 5242880 rollover bytes, and a
                // third part is the file count.
                String sizes[] = value.split("");
                if (sizes.length >= 1) {
                    maxLogFileBytes = Integer.parseInt(sizes[0].trim()) * 1024 * 1024;
                }
                if (sizes.length >= 2) {
                    logFileRolloverBytes = Integer.parseInt(sizes[1].trim()) * 1024 * 1024;
                }
                if (sizes.length >= 3) {
                    maxLogFileCount = Integer.parseInt(sizes[2].trim());
                }
                logFileManager.setMaxBytes(maxLogFileBytes);
                logFileManager.setRolloverBytes(logFileRolloverBytes);
                logFileManager.setMaxFileCount(maxLogFileCount);
            }
            catch (NumberFormatException numberformatexception) {
                // A bad number resets the fields, but the setters above were not reached, so the
                // log file manager keeps its earlier limits until the next valid change.
                logger.error(stringTable[58] + numberformatexception.getMessage() + "");
                maxLogFileBytes = 20971520L;
                maxLogFileCount = 5;
                logFileRolloverBytes = 5242880L;
            }
        } else if (key.equals(stringTable[46])) {
            reportingEnabled = StringUtil.parseOrDefault(value, reportingEnabled);
        } else if (key.equals(stringTable[13])) {
            // Turning instrumentation off can block this callback until in-flight transforms
            // release the executor.
            setInstrumentationActive(StringUtil.parseOrDefault(value, instrumentationActive));
        } else if (key.equals(stringTable[18])) {
            // The thread count and reaper interval are only read when the executor is next
            // created, so these changes have no effect on an executor that already exists.
            executorThreadCount = StringUtil.parseOrDefault(value, executorThreadCount);
        } else if (key.equals(stringTable[24])) {
            maxPendingTransforms = StringUtil.parseOrDefault(value, maxPendingTransforms);
        } else if (key.equals(stringTable[22])) {
            transformTimeoutMillis = StringUtil.parseOrDefault(value, transformTimeoutMillis);
        } else if (key.equals(stringTable[20])) {
            schedulerIntervalSeconds = StringUtil.parseOrDefault(value, schedulerIntervalSeconds);
        } else if (key.equals(stringTable[15])) {
            warmupSeconds = StringUtil.parseOrDefault(value, warmupSeconds);
        } else if (key.startsWith(stringTable[57])) {
            // Loader names are only ever added to the skip list; nothing in this class removes
            // them.
            addClassLoaderName(value);
        } else if (key.equals(stringTable[40])) {
            // The new value also reaches the provider when one exists, so both places agree.
            detailCollection = StringUtil.parseOrDefault(value, detailCollection);
            if (infoProvider != null) {
                infoProvider.setDetailCollection(detailCollection);
            }
        } else if (key.equals(stringTable[10])) {
            classNamesToTrace = parseNameSet(value);
        } else if (key.equals(stringTable[11])) {
            classNamesToIgnore = parseNameSet(value);
        }
    }

    public boolean isHooksDisabled() {
        return !hooksEnabled;
    }

    public boolean isSecondaryHooksDisabled() {
        return !secondaryHooksEnabled;
    }

    public boolean isFirstFlagDisabled() {
        // Read from configuration on every call with a default of false, so the flag counts as
        // disabled unless the key is set true.
        return !configReader.getBoolean(stringTable[32], false, loggerAdapter);
    }

    public boolean isSecondFlagDisabled() {
        return !configReader.getBoolean(stringTable[28], false, loggerAdapter);
    }

    public boolean allowsMethodHooks() {
        return allowMethodHooks;
    }

    public int getMaxStackDepth() {
        return maxStackDepth;
    }

    // Only fills names already present as keys; when several loaders define the same name, the
    // last one in the loaded-class array wins.
    public void fillLoadedClasses(Map<String, Class> map) {
        Class loadedClasses[] = instrumentation.getAllLoadedClasses();
        int count = loadedClasses.length;
        for (int j = 0; j < count; j++) {
            Class clazz = loadedClasses[j];
            if (map.containsKey(clazz.getName())) {
                map.put(clazz.getName(), clazz);
            }
        }

    }

    public Instrumentation getInstrumentation() {
        return instrumentation;
    }

    // Scans every loaded class for an exact dotted name; classes of that name from different
    // loaders all end up in the set, and none gives an empty set.
    public Set<Class> findLoadedClasses(String className) {
        Set<Class> classes = new HashSet<>();
        Class loadedClasses[] = instrumentation.getAllLoadedClasses();
        int count = loadedClasses.length;
        for (int j = 0; j < count; j++) {
            Class clazz = loadedClasses[j];
            if (className.equals(clazz.getName())) {
                classes.add(clazz);
            }
        }

        return classes;
    }

    public LogFileManager getLogFileManager() {
        return logFileManager;
    }

    public void hotDisable() {
        // Switches the delegator off for the whole JVM.
        BaseMethodInterceptorDelegatorBoot.disable();
    }

    public void hotEnable() {
        BaseMethodInterceptorDelegatorBoot.enable();
    }

    public TransactionDiscoveryService3 getTransactionMonitor() {
        return transactionMonitorService;
    }

    public TransactionMonitorState getTransactionState() {
        return transactionMonitorState;
    }

    public boolean isInstrumentationReady() {
        return bciController.isReady();
    }

    public AgentKernel getServiceContext() {
        return agentContext;
    }

    public boolean isReportingEnabled() {
        return reportingEnabled;
    }

    // Bootstrap classes (null loader) always give false. Other classes need a filter, the filter
    // property, a supported loader type and an inclusion by the filter.
    public boolean shouldTransformClass(Class<?> clazz) {
        boolean flag = false;
        ClassLoader classloader = clazz.getClassLoader();
        ClassLoaderInclusionFilter filter = getClassLoaderFilter();
        if (classloader != null) {
            flag = filter != null && isClassLoaderFilterEnabled() && ClassLoaderSupport.isSupportedLoaderType(classloader.getClass()) && filter.includes(classloader);
        }
        return flag;
    }

    public ClassLoaderInclusionFilter getClassLoaderFilter() {
        // Double-checked lazy creation; the local copy avoids a second volatile read on the common
        // path.
        ClassLoaderInclusionFilter filter = classLoaderFilter;
        if (filter == null) {
            synchronized (this) {
                if ((filter = classLoaderFilter) == null) {
                    filter = classLoaderFilter = AbstractMethodInterceptor.createClassLoaderFilter(this);
                }
            }
        }
        return filter;
    }

    // Creates each configurator through its no-argument constructor, configures it with the
    // service config, then installs it into this engine. A failure is logged and the next class is
    // still tried.
    private void initInterceptors() {
        Class<?> classes[] = interceptorClasses;
        int count = classes.length;
        for (int j = 0; j < count; j++) {
            Class<?> clazz = classes[j];
            try {
                InterceptorConfigurator interceptor = (InterceptorConfigurator) clazz.newInstance();
                interceptor.configure(serviceConfig);
                interceptor.install(this);
                logger.info(stringTable[56] + interceptor + stringTable[54]);
            }
            catch (Exception exception) {
                logger.error(stringTable[55] + clazz, exception);
            }
        }

    }

    public void addInterceptorRules(Class<?> clazz, List<InterceptorBinding[]> list) {
        instrumentationManager.addInterceptorRules(clazz, list);
    }

    // Builds the excluded-name set once, on first use, from system properties, so later property
    // changes are not seen. Two threads racing on first use each build it from the same snapshot.
    public boolean isExcludedClass(String className) {
        if (excludedClassNames == null) {
            Set<String> names = new HashSet<>();
            Properties properties = new Properties();
            properties.putAll(SystemProperties.getProperties());
            for (Map.Entry<Object, Object> entry : properties.entrySet()) {
                String key = (String) entry.getKey();
                if (key.startsWith(excludedClassPropertyPrefix)) {
                    String name = (String) entry.getValue();
                    names.add(name);
                }
            }

            excludedClassNames = names;
        }
        if (excludedClassNames.size() > 0) {
            // Internal names are converted first, so "a/b/C" matches a configured "a.b.C".
            className = className.replace('/', '.');
            return excludedClassNames.contains(className);
        } else {
            return false;
        }
    }

    // Returning null leaves the class bytes unchanged. The executor is used for bootstrap classes
    // and for every class during warmup. When too many tasks are pending, or a bootstrap class is
    // deferred, the original bytes go to the retransform scheduler instead. Any Throwable is
    // logged and also yields null.
    public byte[] transformClass(TransformHost transformHost, ClassLoader classLoader, String className, Class<?> classBeingRedefined, byte[] classBytes) {
        byte[] transformed = null;
        try {
            AgentEventSink executor = null;
            if (classLoader == null || System.currentTimeMillis() < warmupDeadlineMillis) {
                executor = acquireExecutor();
            }
            // The counter rises for each scheduled task and is handed to the task itself. With
            // maxPendingTransforms 25 and 25 tasks pending, the next class loads untransformed and
            // is queued for retransformation.
            if (executor != null && clock.getCount() >= maxPendingTransforms) {
                releaseExecutor(executor);
                String message = String.format(stringTable[0], className, Integer.valueOf(maxPendingTransforms));
                if (infoProvider != null) {
                    infoProvider.incrementNumTimedOutTransformations(1);
                }
                fileLogger.warn(message);
                sendClassBytes(className, classBytes, classLoader);
                return null;
            }
            // For a first load of a bootstrap class when deferred bootstrap transformation is on
            // and the controller is ready, no work is done now and retransformation is scheduled
            // instead.
            if (javaAgentFlag && !AgentRuntime.getInstance().isTransformExecutorDisabled() && executor != null && classLoader == null
                    && classBeingRedefined == null && isInstrumentationReady()) {
                releaseExecutor(executor);
                sendClassBytes(className, classBytes, classLoader);
                return null;
            }
            if (executor != null) {
                try {
                    transformed = transformWithExecutor(transformHost, classLoader, className, classBeingRedefined, classBytes, executor);
                } finally {
                    releaseExecutor(executor);
                }
            } else {
                transformed = transformHost.doTransform(classLoader, className, classBeingRedefined, classBytes);
                // A successful inline transform clears the retry count used by
                // isTransformThrottled.
                transformAttempts.remove(className);
            }
        } catch (Throwable throwable) {
            String message = String.format(stringTable[1], throwable, className);
            fileLogger.warn(message, throwable);
        }
        return transformed;
    }

    // Schedules the transform as a task and waits on a one-count latch for up to
    // transformTimeoutMillis. On a timeout the task keeps running, its result is discarded, and
    // the original bytes go to the retransform scheduler, so null is returned.
    private byte[] transformWithExecutor(TransformHost transformHost, ClassLoader classLoader, String className, Class<?> classBeingRedefined, byte[] classBytes, AgentEventSink executor)
            throws InterruptedException {
        byte transformed[] = null;
        CountDownLatch countdownlatch = new CountDownLatch(1);
        TransformTask transformtask = null;
        clock.increment();
        transformtask = new TransformTask(transformHost, classLoader, className, classBeingRedefined, classBytes, countdownlatch, logger, logFileManager, clock, this);
        if (logger.isTraceEnabled()) {
            logger.trace(String.format(stringTable[5], transformtask));
        }
        executor.schedule(transformtask, 0L, AgentTimeUnit.MILLISECONDS);
        if (countdownlatch.await(transformTimeoutMillis, TimeUnit.MILLISECONDS)) {
            transformed = transformtask.getResult();
            transformAttempts.remove(className);
            if (logger.isTraceEnabled()) {
                logger.trace(String.format(stringTable[4], transformtask, transformed != null ? stringTable[3] : stringTable[6]));
            }
        } else {
            // The timeout is reported in whole seconds: 5000 ms is shown as 5.
            fileLogger.warn(String.format(stringTable[2], className, transformtask, transformTimeoutMillis / 1000L));
            if (infoProvider != null) {
                infoProvider.incrementNumTimedOutTransformations(1);
            }
            sendClassBytes(className, classBytes, classLoader);
        }
        return transformed;
    }

    // Does nothing until the controller is ready. After five attempts for the same class, further
    // calls only log a warning instead of scheduling another retransformation.
    private void sendClassBytes(String className, byte classBytes[], ClassLoader classLoader) {
        if (isInstrumentationReady()) {
            if (!isTransformThrottled(className)) {
                Retransformer retransformer = getDispatcher();
                // The scheduler takes dotted names, so "a/b/C" is sent as "a.b.C".
                retransformer.scheduleRetransform(className.replace('/', '.'), classBytes, classLoader);
                fileLogger.info(String.format(stringTable[51], className));
            } else {
                fileLogger.warn(String.format(stringTable[52], className));
            }
        }
    }

    // putIfAbsent settles a race between two threads creating the holder, and both then count
    // against the same holder. Calls one to five return false and the sixth returns true; a
    // successful transform removes the entry and restarts the count.
    private boolean isTransformThrottled(String className) {
        BatchCountHolder batchcountholder = transformAttempts.get(className);
        if (batchcountholder == null) {
            batchcountholder = new BatchCountHolder(0);
            BatchCountHolder existing = transformAttempts.putIfAbsent(className, batchcountholder);
            if (existing != null) {
                batchcountholder = existing;
            }
        }
        return batchcountholder.incrementAndGet() > 5;
    }

    // Cheap checks run without the lock, and instrumentationActive is checked again inside it,
    // because setInstrumentationActive may have turned it off in between. Every non-null result
    // must be passed back to releaseExecutor.
    private AgentEventSink acquireExecutor() {
        AgentEventSink agenteventsink = null;
        if (!kernelConfig.isTransformExecutorDisabled() && instrumentationActive && isInstrumentationEnabled()) {
            synchronized (this) {
                if (instrumentationActive) {
                    getOrCreateExecutor();
                    activeTransformCount++;
                    agenteventsink = transformExecutor;
                }
            }
        }
        return agenteventsink;
    }

    // Creates the executor only once per active period and resets the in-flight count with it; the
    // reaper is scheduled only for a positive interval.
    private synchronized AgentEventSink getOrCreateExecutor() {
        if (transformExecutor == null) {
            AgentConfigFacade.startWithLevel(executorThreadCount, loggerAdapter);
            transformExecutor = AgentConfigFacade.getTracker();
            if (schedulerIntervalSeconds > 0) {
                scheduleReaper();
            }
            activeTransformCount = 0;
            if (logger.isDebugEnabled()) {
                logger.debug(String.format(stringTable[30], transformExecutor, executorThreadCount));
            }
        }
        return transformExecutor;
    }

    // Counts down only for the current executor, so a release after the executor was replaced does
    // not disturb the new count. Reaching zero wakes a thread waiting in setInstrumentationActive.
    private synchronized void releaseExecutor(AgentEventSink agenteventsink) {
        if (transformExecutor == agenteventsink) {
            activeTransformCount--;
            if (activeTransformCount == 0) {
                if (logger.isTraceEnabled()) {
                    logger.trace(stringTable[53]);
                }
                notify();
            }
        }
    }

    // The handle is kept so that turning instrumentation off can cancel the pending reaper.
    private synchronized void scheduleReaper() {
        Scheduler scheduler = AgentConfigFacade.getExecutor();
        scheduledFuture = scheduler.schedule(new BootstrapClassSink(this), schedulerIntervalSeconds, AgentTimeUnit.SECONDS);
    }

    // Does nothing when the value is unchanged or instrumentation is not enabled. Turning off
    // clears the flag first, so acquireExecutor hands out no more executors while this waits for
    // the in-flight count to reach zero. wait releases this monitor, which lets releaseExecutor
    // run.
    synchronized void setInstrumentationActive(boolean flag) {
        if (instrumentationActive != flag && isInstrumentationEnabled()) {
            instrumentationActive = flag;
            if (!instrumentationActive) {
                try {
                    if (transformExecutor != null) {
                        // Wait until all in-flight transformations have released the executor.
                        while (activeTransformCount > 0) {
                            if (logger.isDebugEnabled()) {
                                logger.debug(String.format(stringTable[37], activeTransformCount));
                            }
                            wait();
                        }
                        AgentConfigFacade.stopAll();
                        transformExecutor = null;
                        if (scheduledFuture != null) {
                            scheduledFuture.cancel(false);
                            scheduledFuture = null;
                        }
                        if (logger.isDebugEnabled()) {
                            logger.debug(stringTable[33]);
                        }
                    }
                }
                catch (InterruptedException interruptedexception) {
                    // On interrupt the executor stays in place and the error goes to both the
                    // agent log file and the logger.
                    String message = String.format(stringTable[36], interruptedexception);
                    logFileManager.writeLine(message);
                    logger.error(message, interruptedexception);
                }
            }
        }
        // The state is logged on every call, including calls that change nothing.
        logger.info(String.format(stringTable[38], instrumentationActive && isInstrumentationEnabled() ? stringTable[34] : stringTable[35]));
    }


    // Bootstrap classes, and all classes when no filter exists, are allowed. Otherwise a class is
    // refused only when filtering is enabled and the filter excludes its loader.
    public boolean isClassLoaderAllowed(Class<?> clazz) {
        boolean flag = true;
        ClassLoader loader = clazz.getClassLoader();
        ClassLoaderInclusionFilter filter = getClassLoaderFilter();
        if (loader != null && filter != null) {
            flag = !isClassLoaderFilterEnabled() || !filter.excludes(loader);
        }
        return flag;
    }

    public boolean isClassLoaderFilterEnabled() {
        // The property is looked up only once and the answer is cached for the life of the
        // service.
        if (!propertyChecked) {
            propertyEnabled = SystemProperties.getProperty(classLoaderFilterPropertyName) != null;
            if (propertyEnabled) {
                logger.info(stringTable[9]);
            }
            propertyChecked = true;
        }
        return propertyEnabled;
    }

    public boolean isSkippedClassLoader(ClassLoader classloader) {
        boolean flag = false;
        if (classLoaderSkipList != null && classloader != null) {
            // Matches on the loader's class name, so every instance of a listed loader class is
            // skipped.
            flag = classLoaderSkipList.contains(classloader.getClass().getName());
        }
        return flag;
    }

    private boolean isInstrumentationEnabled() {
        // With the filter property set and no override, this is false, so no executor is created
        // and setInstrumentationActive changes nothing.
        return alwaysInstrument || !isClassLoaderFilterEnabled();
    }

    public void setTransformationEnabled(boolean flag) {
        instrumentationManager.setTransformationEnabled(flag);
    }

    public Retransformer getDispatcher() {
        // Unsynchronized fast path; creation rechecks under the lock, so only one retransformer is
        // built.
        if (dispatcher == null) {
            createDispatcher();
        }
        return dispatcher;
    }

    private synchronized Retransformer createDispatcher() {
        if (dispatcher == null) {
            dispatcher = AbstractMethodInterceptor.createRetransformer(instrumentation, classFileTransformer, getLogFileManager(), this);
        }
        return dispatcher;
    }

    public long getTransformTimeoutMillis() {
        return transformTimeoutMillis;
    }

    // Stored in slash form, and isIgnoredClass converts the same way, so "a.b.C" and "a/b/C" name
    // the same entry.
    public void addIgnoredClass(String className) {
        if (ignoredClasses == null) {
            ignoredClasses = new HashSet<>();
        }
        ignoredClasses.add(className.replace('.', '/'));
    }

    public boolean isIgnoredClass(String className) {
        boolean flag = false;
        if (ignoredClasses != null) {
            flag = ignoredClasses.contains(className.replace('.', '/'));
        }
        return flag;
    }

    public BciStatistics getInfoProvider() {
        return infoProvider;
    }

    public boolean isDetailCollection() {
        return detailCollection;
    }

    // True only when the provider traces at least one class and this thread turned tracing on; a
    // thread that never set the flag counts as off.
    public boolean isTracingEnabledForThread() {
        boolean flag = false;
        if (infoProvider != null && infoProvider.isTracingEnabledForAnyClass()) {
            Boolean tracing = threadTracingFlag.get();
            flag = tracing != null ? tracing.booleanValue() : false;
        }
        return flag;
    }

    public void enableThreadTracing() {
        // The flag is per thread, so it affects only the calling thread.
        threadTracingFlag.set(trueValue);
    }

    public void disableThreadTracing() {
        threadTracingFlag.set(falseValue);
    }

    // Config keys with the skip-list prefix contribute their values as loader class names; the
    // keys themselves are otherwise ignored.
    private void loadClassLoaderNames(Map<String, String> map) {
        for (Map.Entry<String, String> entry : map.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            if (key.startsWith(stringTable[57])) {
                addClassLoaderName(value);
            }
        }

    }

    private void addClassLoaderName(String name) {
        if (classLoaderSkipList == null) {
            classLoaderSkipList = new HashSet<>();
        }
        classLoaderSkipList.add(name);
    }

    public InterceptorHelper getInterceptorHelper() {
        // Double-checked lazy creation of the helper, which needs the instrumentation from
        // setServiceContext.
        InterceptorHelper interceptorhelper = instrumentationHelper;
        if (interceptorhelper == null) {
            synchronized (this) {
                if (instrumentationHelper == null) {
                    instrumentationHelper = new InterceptorHelper(instrumentation, this);
                }
                interceptorhelper = instrumentationHelper;
            }
        }
        return interceptorhelper;
    }

    public Set<String> getIncludedClassNames() {
        // Null until a trace list is configured.
        return classNamesToTrace;
    }

    public Set<String> getIgnoredClassNames() {
        return classNamesToIgnore;
    }

    public AgentLifecycle getClassCacheHelper() {
        // Created once on first use, under this object's lock.
        if (lifecycle == null) {
            synchronized (this) {
                if (lifecycle == null) {
                    lifecycle = new AgentLifecycle(this);
                }
            }
        }
        return lifecycle;
    }

    public InterceptorRegistry getInterceptorRegistry() {
        // Every registry getter below returns this same registry held by the instrumentation
        // manager.
        return instrumentationManager.getRegistry();
    }

    public InterceptorRegistry getRuleRegistry() {
        return getInterceptorRegistry();
    }

    public InterceptorRegistry getBindingRegistry() {
        return getInterceptorRegistry();
    }

    public InterceptorRegistry getRegistry() {
        return getInterceptorRegistry();
    }

    public InterceptorRegistry getClassRuleRegistry() {
        return getInterceptorRegistry();
    }

    public InterceptorRegistry getExclusionFilter() {
        return getInterceptorRegistry();
    }

    public Set<ClassNameRule> getClassRules() {
        return getInterceptorRegistry().getClassNameRules();
    }

    public Set<ClassNameRule> getClassNameRules() {
        return getInterceptorRegistry().getClassNameRules();
    }

    public Set<InterceptorBinding> getBindings() {
        return getInterceptorRegistry().getBindings();
    }

    public ListenerRegistry<ServicePropertyListener> getDynamicPropertyRegistry() {
        return dynamicProperties;
    }

    public ListenerRegistry<Object> getEventRegistry() {
        return eventListeners;
    }

    public ListenerRegistry<Object> getConfigListenerRegistry() {
        return configListeners;
    }

    public ListenerRegistry<Object> getClassLoadNotifier() {
        return classLoadListeners;
    }

    public void submitClasses(String[] classNames) throws InstrumentationException {
        instrumentClasses(classNames);
    }

    public void applyTransforms() {
        retransformLoadedClasses();
    }

    public ClassFileTransformer getClassTransformer() {
        return classFileTransformer;
    }

    // Returns the bytes of the first loaded class of that name whose bytes can be read, trying
    // others after an IOException, or null when none works. Set order decides which loader's class
    // is tried first.
    public byte[] getClassBytes(String className) {
        for (Class<?> c : findLoadedClasses(className.replace('/', '.'))) {
            try {
                return ClassFileProvider.getInstance().getBytes(c);
            } catch (IOException e) {
                logger.debug(className, e);
            }
        }
        return null;
    }

    public ClassLoader getAgentLoader() {
        return BciEngineService.class.getClassLoader();
    }

    public AgentServices getServices() {
        return instrumentationManager;
    }

    public boolean isStartup() {
        // False before start, because the deadline is still zero.
        return System.currentTimeMillis() < warmupDeadlineMillis;
    }

    public boolean isRetransformSupported() {
        // False before setServiceContext supplies the instrumentation.
        return instrumentation != null && instrumentation.isRetransformClassesSupported();
    }

    public boolean isReducedMode() {
        return kernelConfig.isRestrictedMode();
    }

    public boolean isDeferredRetransformation() {
        return kernelConfig.isRetransformDeferred();
    }

    public boolean isConnected() {
        return kernelConfig.isActive();
    }

    public boolean isEnabled() {
        return instrumentationActive && isInstrumentationEnabled();
    }

    public boolean isAnnotationMatchingEnabled() {
        return allowMethodHooks;
    }

    public boolean isFilteringEnabled() {
        return isClassLoaderFilterEnabled();
    }

    public boolean isLoaderCheckEnabled() {
        return true;
    }

    public boolean isRedefineEnabled() {
        // Redefinition is used exactly when retransformation is not supported.
        return !isRetransformSupported();
    }

    public int getBatchSize() {
        return retransformBatchSize;
    }

    public boolean isExcludedFromRetransform(Class<?> c) {
        // A class is kept out of retransformation when it cannot be modified, is on the ignore
        // list, or its loader is filtered out.
        return UnmodifiableClassCheck.isUnmodifiable(c) || isIgnoredClass(c.getName()) || !isClassLoaderAllowed(c);
    }

    public void applyBindings(Class<?> c, List<InterceptorBinding[]> bindings) {
        addInterceptorRules(c, bindings);
    }

    public BciId getBciId() {
        return bciId;
    }

    public boolean isHotspotMode() {
        // Hot spot mode means the first configuration flag is set true.
        return !isFirstFlagDisabled();
    }

    public boolean isParamCaptureDisabled() {
        return isSecondFlagDisabled();
    }

    public MethodRegistry getMethodRegistry() {
        return instrumentationManager.getMethodRegistry();
    }

    public MethodRegistry getMatchPointRegistry() {
        return matchPoints;
    }

    /**
     * A template is inlined into the methods that its match key names, in hot spot mode.
     */
    public boolean isTemplateMatch(String className, String methodName, String methodDescriptor, String matchKey) {
        // The key is the dotted class name, a dot, the method name and its descriptor: class
        // "a/b/C", method "run" and descriptor "()V" must match "a.b.C.run()V".
        return isHotspotMode() && (className.replace('/', '.') + '.' + methodName + methodDescriptor).equals(matchKey);
    }

    /**
     * @return the template class's own interceptor, as the loader loads it, or null when it is none
     */
    public IInlineInterceptor getInterceptor(String templateClassName, ClassLoader loader) {
        // Keyed by loader and name together, so the same template loaded by two loaders gets two
        // instances; list equality compares the elements.
        List<Object> key = Arrays.asList(loader, templateClassName);
        IInlineInterceptor interceptor = templateInterceptors.get(key);
        if (interceptor == null) {
            try {
                Object template = Class.forName(templateClassName, true, loader).getDeclaredConstructor().newInstance();
                // Only interceptor instances are cached, so a template of another type is loaded
                // and created again on every call.
                if (template instanceof IInlineInterceptor) {
                    interceptor = (IInlineInterceptor) template;
                    templateInterceptors.putIfAbsent(key, interceptor);
                }
            } catch (Exception e) {
                // A load or construction failure is logged under the template name and null is
                // returned.
                logger.warn(templateClassName, e);
            }
        }
        return interceptor;
    }

    public BciStatistics getStatistics() {
        return infoProvider;
    }

    public boolean shouldLogStackTrace(String className) {
        return isExcludedClass(className);
    }

    public boolean isExcludedLoader(ClassLoader loader) {
        return isSkippedClassLoader(loader);
    }

    public byte[] transform(TransformHost host, ClassLoader loader, String className, Class<?> classBeingRedefined,
            byte[] classBytes) {
        return transformClass(host, loader, className, classBeingRedefined, classBytes);
    }

    public Object getClassCache() {
        return AgentClassCache.getInstance(this);
    }

    public Collection<String> getBootstrapClassRegistry() {
        return getInterceptorHelper().getClassNames();
    }

    public void startTracing() {
        enableThreadTracing();
    }

    public void stopTracing() {
        disableThreadTracing();
    }

    public boolean isPendingTransform(String className) {
        return matchesPatterns(className);
    }

    public com.fenvetra.ee.agent.util.AgentLogger getLogger() {
        return instrumentationManager.getLogger();
    }

    public boolean isValidationSuppressed() {
        return isReportingEnabled();
    }

    public AgentLifecycle getLockExecutor() {
        return getClassCacheHelper();
    }

    public AgentEventContext getEventChannel() {
        return agentContext.getEventSink();
    }

    // Base-36 text of the creation time in milliseconds.
    private final BciId bciId = new BciId(Long.toString(System.currentTimeMillis(), 36));
    private final MethodRegistry matchPoints = new MethodRegistry();
    // Cache for getInterceptor, keyed by loader and template class name.
    private final Map<List<Object>, IInlineInterceptor> templateInterceptors = new ConcurrentHashMap<>();
    private final ListenerRegistry<ServicePropertyListener> dynamicProperties = new ListenerRegistry<>();
    private final ListenerRegistry<Object> eventListeners = new ListenerRegistry<>();
    private final ListenerRegistry<Object> configListeners = new ListenerRegistry<>();
    private final ListenerRegistry<Object> classLoadListeners = new ListenerRegistry<>();
    // Copied once from the queue's default batch size at construction.
    private volatile int retransformBatchSize = RetransformQueue.defaultBatchSize;
    // Read once at construction; transformClass uses it to defer first loads of bootstrap classes.
    private final boolean javaAgentFlag = JavaAgent.isDeferredBootstrapTransformEnabled();

    private ConfigData serviceConfig;
    private AgentKernel agentContext;
    private Instrumentation instrumentation;
    private TransformHost classFileTransformer;
    private volatile Retransformer dispatcher;
    // Null until configure; the configuration flag getters read through it.
    private PropertyReader configReader = null;
    private BciController bciController;
    private InstrumentationManager instrumentationManager;
    private TransactionDiscoveryService3 transactionMonitorService = null;
    private final TransactionMonitorState transactionMonitorState = new TransactionMonitorState();
    private boolean hooksEnabled = true;
    private boolean secondaryHooksEnabled = true;
    private boolean allowMethodHooks = true;
    private int maxStackDepth = 5;
    // Log limits applied in setServiceContext and changed by servicePropertyChanged.
    private long maxLogFileBytes = 20971520L;
    private long logFileRolloverBytes = 5248000L;
    private int maxLogFileCount = 5;
    private LogFileManager logFileManager = null;
    private PatternFileProcessor throttler;
    private Set<String> ignoredClasses;
    private BCIEngineInfoProvider infoProvider;
    private volatile InterceptorHelper instrumentationHelper;
    private volatile ClassLoaderInclusionFilter classLoaderFilter;
    private volatile Set<String> excludedClassNames;
    private volatile boolean propertyChecked;
    private volatile boolean propertyEnabled;
    // Starts false; configure turns it on through setInstrumentationActive.
    private volatile boolean instrumentationActive;
    private volatile AgentEventSink transformExecutor;
    private volatile int schedulerIntervalSeconds = 120;
    private volatile int warmupSeconds = 15;
    private volatile int executorThreadCount = 5;
    private volatile int maxPendingTransforms = 25;
    private volatile ScheduledHandle scheduledFuture;
    // Guarded by this object's monitor: incremented in acquireExecutor, decremented in
    // releaseExecutor, reset on executor creation.
    private volatile int activeTransformCount;
    // Counts executor transform tasks; transformClass compares it with maxPendingTransforms.
    private final CounterValue clock = new FailureCounter();
    private volatile long transformTimeoutMillis = 5000L;
    private volatile Set<String> classLoaderSkipList;
    // Per-class retry counts, created in configure.
    private volatile ConcurrentHashMap<String, BatchCountHolder> transformAttempts;
    private static final int defaultMaxFlushCount = 5;
    private static final int defaultSchedulerIntervalSeconds = 120;
    private static final int defaultWarmupSeconds = 15;
    private static final int defaultRetryLimit = 5;
    // Set by loadMatchPatterns at the end of setServiceContext and read by matchesPatterns.
    private StringMatch includeMatches[];
    private StringMatch excludeMatches[];
    private volatile boolean reportingEnabled;
    private volatile boolean disableStart;
    private volatile boolean disableInfoProvider;
    private volatile boolean detailCollection;
    private volatile boolean alwaysInstrument;
    private volatile Set<String> classNamesToIgnore;
    private volatile Set<String> classNamesToTrace;
    private volatile AgentLifecycle lifecycle;
    private final ThreadLocalHolder<Boolean> threadTracingFlag = new ThreadLocalHolder<>();
    private String tracedClassNames;
    // Zero until start opens the warmup window.
    private volatile long warmupDeadlineMillis;
    private static final AgentRuntime kernelConfig;
    // Filled by the static block below; the indexes used across the class refer into it.
    private final static String stringTable[] = new String[67];
    // Configurators that initInterceptors creates and installs, in array order.
    private static final Class<?> interceptorClasses[];
    private static final Boolean trueValue;
    private static final Boolean falseValue;


    static {
        // Runs before any instance exists; the logger is assigned after the string constants.
        classLoaderFilterPropertyName = decodeString(decodeChars(""));
        excludedClassPropertyPrefix = decodeString(decodeChars(""));
        instrumentationPropertyName = decodeString(decodeChars(""));
        skipClassLoaderProperty = decodeString(decodeChars(""));
        kernelDisabledProperty = decodeString(decodeChars(""));
        agentLogFileName = decodeString(decodeChars(""));
        matchPropertyPrefix = decodeString(decodeChars(""));
        classLoaderFilterProperty = decodeString(decodeChars(""));
        transformDisabledProperty = decodeString(decodeChars(""));
        stringTable[0] = decodeString(decodeChars(""));
        stringTable[1] = decodeString(decodeChars(""));
        stringTable[2] = decodeString(decodeChars(""));
        stringTable[3] = decodeString(decodeChars(""));
        stringTable[4] = decodeString(decodeChars(""));
        stringTable[5] = decodeString(decodeChars(""));
        stringTable[6] = decodeString(decodeChars(""));
        stringTable[7] = decodeString(decodeChars(""));
        stringTable[8] = decodeString(decodeChars(""));
        stringTable[9] = decodeString(decodeChars(""));
        stringTable[10] = decodeString(decodeChars(""));
        stringTable[11] = decodeString(decodeChars(""));
        stringTable[12] = decodeString(decodeChars(""));
        stringTable[13] = decodeString(decodeChars(""));
        stringTable[14] = decodeString(decodeChars(""));
        stringTable[15] = decodeString(decodeChars(""));
        stringTable[16] = decodeString(decodeChars(""));
        stringTable[17] = decodeString(decodeChars(""));
        stringTable[18] = decodeString(decodeChars(""));
        stringTable[19] = decodeString(decodeChars(""));
        stringTable[20] = decodeString(decodeChars(""));
        stringTable[21] = decodeString(decodeChars(""));
        stringTable[22] = decodeString(decodeChars(""));
        stringTable[23] = decodeString(decodeChars(""));
        stringTable[24] = decodeString(decodeChars(""));
        stringTable[25] = decodeString(decodeChars(""));
        stringTable[26] = decodeString(decodeChars(""));
        stringTable[27] = decodeString(decodeChars(""));
        stringTable[28] = decodeString(decodeChars(""));
        stringTable[29] = decodeString(decodeChars(""));
        stringTable[30] = decodeString(decodeChars(""));
        stringTable[31] = decodeString(decodeChars(""));
        stringTable[32] = decodeString(decodeChars(""));
        stringTable[33] = decodeString(decodeChars(""));
        stringTable[34] = decodeString(decodeChars(""));
        stringTable[35] = decodeString(decodeChars(""));
        stringTable[36] = decodeString(decodeChars(""));
        stringTable[37] = decodeString(decodeChars(""));
        stringTable[38] = decodeString(decodeChars(""));
        stringTable[39] = decodeString(decodeChars(""));
        stringTable[40] = decodeString(decodeChars(""));
        stringTable[41] = decodeString(decodeChars(""));
        stringTable[42] = decodeString(decodeChars(""));
        stringTable[43] = decodeString(decodeChars(""));
        stringTable[44] = decodeString(decodeChars(""));
        stringTable[45] = decodeString(decodeChars(""));
        stringTable[46] = decodeString(decodeChars(""));
        stringTable[47] = decodeString(decodeChars(""));
        stringTable[48] = decodeString(decodeChars(""));
        stringTable[49] = decodeString(decodeChars(""));
        stringTable[50] = decodeString(decodeChars(""));
        stringTable[51] = decodeString(decodeChars(""));
        stringTable[52] = decodeString(decodeChars(""));
        stringTable[53] = decodeString(decodeChars(""));
        stringTable[54] = decodeString(decodeChars(""));
        stringTable[55] = decodeString(decodeChars(""));
        stringTable[56] = decodeString(decodeChars(""));
        stringTable[57] = decodeString(decodeChars(""));
        stringTable[58] = decodeString(decodeChars(""));
        stringTable[59] = decodeString(decodeChars(""));
        stringTable[60] = decodeString(decodeChars(""));
        stringTable[61] = decodeString(decodeChars(""));
        stringTable[62] = decodeString(decodeChars(""));
        stringTable[63] = decodeString(decodeChars(""));
        stringTable[64] = decodeString(decodeChars(""));
        stringTable[65] = decodeString(decodeChars(""));
        stringTable[66] = decodeString(decodeChars(""));
        logger = Logger.getLogger(decodeString(decodeChars("")));
        loggerAdapter = new LoggerAdapter(logger);
        interceptorClasses = new Class<?>[] { CoreInterceptorConfigurator.class };

    }
    static {
        // Runs after the first static block, in textual order.
        kernelConfig = AgentRuntime.getInstance();
        trueValue = Boolean.valueOf(true);
        falseValue = Boolean.valueOf(false);
    }

    // Works in place on the array: a one-character input is XORed with a fixed value, and longer
    // inputs are returned unchanged.
    private static char[] decodeChars(String s) {
        char chars[] = s.toCharArray();
        if (chars.length == 1) {
            int i = chars[0];
            chars[0] = (char) (i ^ 83);
        }
        return chars;
    }

    // XOR-decodes the string constants with a five-value repeating key.
    private static String decodeString(char chars[]) {
        // The array is modified in place, and the result is interned so equal constants share one
        // String instance.
        int i = chars.length;
        char decoded[] = chars;
        for (int j = 0; j < i; j++) {
            decoded[j] ^= j % 5 == 0 ? '*' : (j % 5 == 1 ? '\013' : (j % 5 == 2 ? '\037' : (j % 5 == 3 ? 'v' : 'S')));
        }

        return (new String(decoded)).intern();
    }
}
