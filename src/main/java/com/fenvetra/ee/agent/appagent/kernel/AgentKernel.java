/*
 * Builds the agent's core infrastructure and then starts pluggable services from a registry in
 * dependency order. The constructor wires the config-channel event context, the metrics service,
 * the metric reporter, the end-user-monitoring delegate, the agent state manager, the debug flags
 * and the transient session publisher. startServices loads each service class through its own
 * class loader, which sits under a shared one, and then configures and starts it. disableServices
 * and enableServices hot-toggle a fixed set of started services and the registered lifecycle
 * listeners, then flip the runtime's suspended flag and notify Observers. stopServices stops the
 * publisher first, then the services in reverse start order.
 */
package com.fenvetra.ee.agent.appagent.kernel;

import com.appdynamics.apm.appagent.api.AgentDelegate;
import com.appdynamics.apm.appagent.api.IEndUserMonitoringDelegate;
import com.appdynamics.apm.appagent.api.IMetricAndEventReporter;
import com.fenvetra.ee.agent.appagent.kernel.config.AgentConfig;
import com.fenvetra.ee.agent.appagent.kernel.config.FeatureFlags;
import com.fenvetra.ee.agent.appagent.kernel.spi.AgentContext;
import com.fenvetra.ee.agent.appagent.kernel.spi.AgentContext2;
import com.fenvetra.ee.agent.appagent.kernel.spi.AgentContext3;
import com.fenvetra.ee.agent.appagent.kernel.spi.ConfigService;
import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigurationChannel;
import com.fenvetra.ee.agent.appagent.kernel.spi.ConfigSource;
import com.fenvetra.ee.agent.appagent.kernel.spi.LifeCycleComponent;
import com.fenvetra.ee.agent.appagent.kernel.spi.ServiceLifecycleListener;
import com.fenvetra.ee.agent.appagent.kernel.spi.ServiceStartException;
import com.fenvetra.ee.agent.appagent.kernel.spi.data.DataDefinition;
import com.fenvetra.ee.agent.appagent.services.DataDiscoveryService;
import com.fenvetra.ee.agent.appagent.services.LogTailService;
import com.fenvetra.ee.agent.appagent.services.agentoperation.AgentOperationService;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngineContext;
import com.fenvetra.ee.agent.appagent.services.jmxservice.JmxOperationHandler;
import com.fenvetra.ee.agent.appagent.services.jmxservice.JmxService;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.ObjectMonitorService;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotContext;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotService3;
import com.fenvetra.ee.agent.appagent.services.snapshot.callstack.DefaultCallStackSampler;
import com.fenvetra.ee.agent.appagent.services.snapshot.callstack.LeafCallStackSampler;
import com.fenvetra.ee.agent.appagent.services.snapshot.callstack.SnapshotCountTracker;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionConfigHolder;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorService;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.KernelListener;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.eum.EUMDelegate;
import com.fenvetra.ee.agent.util.AgentStateManager;
import com.fenvetra.ee.agent.util.LoggerAdapter;
import com.fenvetra.ee.agent.util.reflect.ReflectionUtility;
import com.fenvetra.ee.agent.commonservices.AgentServices;
import com.fenvetra.ee.agent.commonservices.ConfigState;
import com.fenvetra.ee.agent.commonservices.SessionHandler;
import com.fenvetra.ee.controller.api.constants.TransientOperationConstants.SESSION_TYPE;
import com.fenvetra.ee.util.HostNames;
import com.fenvetra.ee.util.ExceptionUtil;
import com.fenvetra.ee.util.ServiceClassLoader;
import com.fenvetra.ee.util.collections.CollectionUtil;
import com.fenvetra.ee.util.spi.Scheduler;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Collection;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;
import java.util.Set;

/**
 * Extends Observable so that registered observers receive a Boolean each time the services are
 * disabled (false) or enabled (true).
 */
public class AgentKernel extends Observable implements AgentContext3
{
    /**
     * Assigned last in the static initializer, from a name produced by decode.
     */
    private static final Logger logger;
    /**
     * The constructor joins it to the given base path with File.separator, and every addJar call
     * receives the result as its path argument.
     */
    public static final String stateFileName;
    /**
     * A LinkedHashMap, so iteration follows start order. notifyAllServicesStarted walks it forward
     * and stopServices walks it backward. A service is put here only after its start() returns.
     */
    private Map<String, LifeCycleComponent> services;
    /**
     * Per-service child loaders. loadServiceClass records a loader before it loads the class, so
     * an entry can exist for a service whose class failed to load.
     */
    private Map<String, ClassLoader> classLoaders;
    private String basePath;
    /**
     * Shared parent of every per-service loader. Base jars are added here, so they are visible to
     * all services loaded afterwards.
     */
    private ServiceClassLoader serviceLoader;
    /**
     * Source of the service definitions and of the enabled and disabled service sets that the
     * dependency checks read.
     */
    private ConfigSource serviceRegistry;
    private ClassLoader classLoader;
    /**
     * Handed to each started service through setServiceContext, and used by the kernel to look
     * services up by class.
     */
    private AgentKernelImpl serviceContext;
    /**
     * Holds the AppAgentMetricsService. It is started at the end of initServices, stopped by
     * disableServices and started again by enableServices.
     */
    private AgentContext configService;
    /**
     * Built on the config channel; supplies the AgentServices that the disable and enable paths
     * pause and resume, and acts as the event sink of serviceContext.
     */
    private ConfigService lifeCycleManager;
    private IMetricAndEventReporter metricReporter;
    private AgentStateManager agentStateManager;
    private Map<String, LifeCycleComponent> pendingServices;
    private AppAgentKernel agent;
    /**
     * Static, so each constructed kernel replaces the value that getKernelContext returns.
     */
    private static DebugFlags kernelContext;
    private IEndUserMonitoringDelegate eumDelegate;
    private TransientEventPublisher eventPublisher;
    /**
     * Shared by all kernels; each constructor replaces it with a new empty list.
     */
    private static List<KernelListener> listeners;
    /**
     * Set by the constructor, so getInstance returns the most recently constructed kernel.
     */
    private static AgentKernel instance;
    /**
     * Extra participants that follow the services through hot disable and enable, the all-started
     * notice and stop.
     */
    private final List<ServiceLifecycleListener> lifecycleListeners = new ArrayList<ServiceLifecycleListener>();

    /**
     * Static fields are reset first; the shared loader and the basic services are then built from
     * the given agent.
     */
    public AgentKernel(AppAgentKernel agent, ClassLoader classLoader, String basePath, ConfigSource serviceRegistry)
    {
        this.agent = agent;
        this.classLoader = classLoader;
        this.basePath = basePath + File.separator + stateFileName;
        this.serviceRegistry = serviceRegistry;
        services = new LinkedHashMap<String, LifeCycleComponent>();
        classLoaders = new HashMap<String, ClassLoader>();
        listeners = CollectionUtil.newList();
        instance = this;
        initLoader();
        initServices();
    }

    private void initLoader()
    {
        // Parent is the loader handed to the constructor, so service classes can resolve the
        // kernel's own types.
        serviceLoader = new ServiceClassLoader(classLoader, new LoggerAdapter(logger));
    }

    private void initServices()
    {
        // Bootstrap the rest of the basic services
        ComponentRegistry components = new ComponentRegistry(services);
        serviceContext = new AgentKernelImpl(components, agent.getInstrumentation(), agent);

        // Built before configService because the metrics service takes its AgentServices.
        lifeCycleManager = new CommonServicesEventContext(agent.getConfigManager().getIConfigChannel());

        configService = new AppAgentMetricsService(agent.getConfigManager(), lifeCycleManager.getAgentServices());
        serviceContext.setListener(configService);
        // Needs both the metrics service and the event context, so it must come after both.
        metricReporter = new MetricAndEventReporter(configService, lifeCycleManager);
        eumDelegate = new EUMDelegate();
        // Registers the delegate globally through AgentDelegate so end-user-monitoring calls reach
        // it.
        AgentDelegate.setEndUserMonitoringDelegate(eumDelegate);
        serviceContext.setEventSink(lifeCycleManager);
        AgentConfig config = AgentConfig.getInstance();
        FeatureFlags flags = FeatureFlags.getInstance();
        // FeatureFlags is notified of changes to this property.
        AgentConfig.getInstance().addListener(strings[7], flags);
        // The initial value is read from the key in strings[6] (false when absent); the listener
        // added next keeps it current when that key changes.
        agentStateManager = new AgentStateManager(lifeCycleManager.getAgentServices(), serviceContext.getConfiguration(), config.getBoolean(strings[6], false));
        AgentConfig.getInstance().addListener(strings[6], agentStateManager);

        // Published statically through getKernelContext.
        kernelContext = new DebugFlags(serviceContext, serviceContext.getConfiguration(), configService.getMetricManager().getConfig());
        // The configuration object is passed as the publisher's Scheduler.
        startEventPublisher(agent.getConfigManager().getIConfigChannel(), serviceContext.getConfiguration());
        // The metrics service starts only after every collaborator above is wired.
        configService.start();
    }

    /**
     * Starts the exchange of the controller's transient sessions (log tailing, JMX): each operation the controller
     * sends goes to the handler of its session type, while the channel is initialized and the agent enabled.
     */
    private void startEventPublisher(final IConfigurationChannel channel, Scheduler scheduler)
    {
        // Only LOGS and JMX sessions get handlers, and both share the scheduler.
        Map<SESSION_TYPE, SessionHandler> sessions = new EnumMap<SESSION_TYPE, SessionHandler>(SESSION_TYPE.class);
        sessions.put(SESSION_TYPE.LOGS, new LogTailService(scheduler));
        sessions.put(SESSION_TYPE.JMX, new JmxOperationHandler(scheduler));
        // The ConfigState queries the channel on every call, so the publisher's view of activity
        // follows the live channel state.
        eventPublisher = new TransientEventPublisher(new LoggerAdapter(logger), new ConfigState()
        {
            public boolean isActive()
            {
                return channel.isInitializedAndAgentEnabled();
            }
        }, sessions, channel, scheduler);
        eventPublisher.start();
    }

    /**
     * Null until a kernel has been constructed.
     */
    public static DebugFlags getKernelContext()
    {
        return kernelContext;
    }

    /**
     * Each lookup is null-checked because a service may never have been started. The shared agent
     * services, the metric manager and the metrics service are paused in the middle of the
     * sequence. The final notifyStateChanged(false) marks the runtime suspended, so isOffline
     * returns true, and passes false to observers.
     */
    public void disableServices()
    {
        LifeCycleComponent bciEngine = serviceContext.findService(BciEngineContext.class);
        if (bciEngine != null)
        {
            bciEngine.hotDisable();
        }
        LifeCycleComponent transactionMonitor = serviceContext.findService(TransactionMonitorService.class);
        if (transactionMonitor != null)
        {
            transactionMonitor.hotDisable();
        }
        LifeCycleComponent snapshotContext = serviceContext.findService(SnapshotContext.class);
        if (snapshotContext != null)
        {
            snapshotContext.hotDisable();
        }
        LifeCycleComponent jmxService = serviceContext.findService(JmxService.class);
        if (jmxService != null)
        {
            jmxService.hotDisable();
        }
        lifeCycleManager.getAgentServices().pause();

        configService.getMetricManager().pause();

        // Undone by the configService.start() call in enableServices.
        configService.stop();

        LifeCycleComponent objectSerializerService = serviceContext.findService(ObjectMonitorService.class);
        if (null != objectSerializerService)
        {
            objectSerializerService.hotDisable();
        }
        LifeCycleComponent dataDiscoveryService = serviceContext.findService(DataDiscoveryService.class);
        if (dataDiscoveryService != null)
        {
            dataDiscoveryService.hotDisable();
        }
        LifeCycleComponent agentOperationService = serviceContext.findService(AgentOperationService.class);
        if (agentOperationService != null)
        {
            agentOperationService.hotDisable();
        }
        for (ServiceLifecycleListener listener : lifecycleListeners)
        {
            listener.hotDisable();
        }
        notifyStateChanged(false);
    }

    /**
     * Resumes metrics, the metrics service and the agent services first. It then re-enables JMX,
     * snapshot, transaction monitor and BCI engine, which is the reverse of the order in which
     * disableServices turned them off, followed by the other services and the listeners.
     */
    public void enableServices()
    {
        configService.getMetricManager().resume();
        configService.start();

        lifeCycleManager.getAgentServices().resume();

        LifeCycleComponent jmx = serviceContext.findService(JmxService.class);
        if (jmx != null)
        {
            jmx.hotEnable();
        }
        LifeCycleComponent snapshotContext = serviceContext.findService(SnapshotContext.class);

        if (snapshotContext != null)
        {
            snapshotContext.hotEnable();
        }
        LifeCycleComponent transactionMonitor = serviceContext.findService(TransactionMonitorService.class);
        if (transactionMonitor != null)
        {
            transactionMonitor.hotEnable();
        }
        LifeCycleComponent bciEngine = serviceContext.findService(BciEngineContext.class);
        if (bciEngine != null)
        {
            bciEngine.hotEnable();
        }
        LifeCycleComponent objectSerializerService = serviceContext.findService(ObjectMonitorService.class);
        if (null != objectSerializerService)
        {
            objectSerializerService.hotEnable();
        }
        LifeCycleComponent dataDiscoveryService = serviceContext.findService(DataDiscoveryService.class);
        if (dataDiscoveryService != null)
        {
            dataDiscoveryService.hotEnable();
        }
        LifeCycleComponent agentOperationService = serviceContext.findService(AgentOperationService.class);
        if (agentOperationService != null)
        {
            agentOperationService.hotEnable();
        }
        for (ServiceLifecycleListener listener : lifecycleListeners)
        {
            listener.hotEnable();
        }
        // Runs after every service and listener has been re-enabled and before observers learn of
        // the change.
        AgentKernelLoader.getKernel().resumeHandler();
        // Clears the runtime's suspended flag and passes true to observers.
        notifyStateChanged(true);
    }

    /**
     * Returns the live map, not a copy; getServiceMap returns the same object.
     */
    public Map<String, LifeCycleComponent> getServices()
    {
        return services;
    }

    public Map<String, LifeCycleComponent> getServiceMap()
    {
        return services;
    }

    public AgentRuntime getRuntime()
    {
        return AgentRuntime.getInstance();
    }

    public JavaAgent getApplicationServices()
    {
        return JavaAgent.getInstance();
    }

    /**
     * What observers of the kernel watch: it tells them each time its services are disabled or enabled again.
     */
    public Observable getObservable()
    {
        return this;
    }

    public Map<String, LifeCycleComponent> getPendingServices()
    {
        return pendingServices;
    }

    /**
     * Null for a name that never reached loadServiceClass.
     */
    public ClassLoader getClassLoader(String serviceName)
    {
        return classLoaders.get(serviceName);
    }

    /**
     * Works in repeated passes over the pending names. In each pass it starts every name that has
     * no dependencies or whose dependencies are met, then removes the started names.
     * dependenciesSatisfied reads the live services map, so a service started earlier in the same
     * pass counts for later names. Example: A depends on B. If A is visited first, it waits, B
     * starts, and A starts in the next pass. HashSet order decides which case happens.
     */
    public void startServices(Collection<String> startList) throws ServiceStartException
    {

        Set<String> pending = new HashSet<String>();
        pending.addAll(startList);

        Set<String> ready = new HashSet<String>();

        while ( ! pending.isEmpty())
        {
            for (String serviceName : pending)
            {
                DataDefinition def = serviceRegistry.getDefinition(serviceName);

                // A definition without a class name is logged and treated as done, but it is never
                // started or added to services.
                if (def.getServiceInfo().getClassName() == null)
                {
                    logger.warn(strings[11] + serviceName + strings[10]);
                    ready.add(serviceName);
                    continue;
                }

                Set<String> dependencies = def.getDependencies();
                Set<String> softDependencies = def.getSoftDependencies();

                // With no hard or soft dependencies, the validity checks are skipped and the
                // service starts at once.
                if (dependencies.isEmpty() && softDependencies.isEmpty())
                {
                    // No dependencies, we're good to go
                    logger.info(strings[9] + serviceName + "");
                    startService(serviceName, def);
                    logger.info(strings[8] + serviceName + "");
                    ready.add(serviceName);
                    continue;
                }

                // Runs on every pass for each waiting service, and throws instead of waiting when
                // a hard dependency can never start.
                checkDependencies(serviceName, def);

                if (dependenciesSatisfied(dependencies, softDependencies))
                {
                    logger.info(strings[9] + serviceName + "");
                    startService(serviceName, def);
                    logger.info(strings[8] + serviceName + "");
                    ready.add(serviceName);
                }
            }

            // Removal happens after the pass because removing from pending while iterating over it
            // would fail.
            for (String serviceName : ready)
            {
                pending.remove(serviceName);
            }
            ready.clear();
        }
    }

    /**
     * Loads the class, instantiates it reflectively, hands it the service context, configures it
     * from its service info, starts it, and only then records it. Any Throwable, including the
     * exception thrown for an unloadable class and a ClassCastException from a
     * non-LifeCycleComponent, is logged and rethrown as a new ServiceStartException carrying the
     * formatted cause.
     */
    public void startService(String serviceName, DataDefinition definition) throws ServiceStartException
    {
        try
        {
            String serviceClass = definition.getServiceInfo().getClassName();

            Class<?> declaredClass = loadServiceClass(serviceName, serviceClass,
                    definition.getServiceInfo().getBaseJar(),
                    definition.getServiceInfo().getServiceJar());
            if (declaredClass != null)
            {
                LifeCycleComponent component = (LifeCycleComponent) ReflectionUtility.newInstance2(declaredClass);
                component.setServiceContext(serviceContext);
                component.configure(definition.getServiceInfo());
                component.start();
                services.put(serviceName, component);
            }
            else
            {
                throw new ServiceStartException(strings[2] + serviceName + strings[4] + serviceClass);
            }
        } catch (Throwable ex)
        {
            logger.warn(strings[1] + serviceName + "", ex);
            throw new ServiceStartException(strings[3] + serviceName +
                "" + ExceptionUtil.format(ex));
        }
    }

    /**
     * The base jar goes into the shared loader and the service jar into a fresh child loader for
     * this service alone. Any Exception is logged and turns into null, which startService reports
     * as a start failure.
     */
    private Class<?> loadServiceClass(String serviceName, String serviceClass, String baseJarName, String serviceJarName)
    {
        try
        {
            if (baseJarName != null)
            {
                serviceLoader.addJar(baseJarName, false, basePath, true);
            }
            ServiceClassLoader loader = new ServiceClassLoader(serviceLoader, new LoggerAdapter(logger));
            if (serviceJarName != null)
            {
                loader.addJar(serviceJarName, false, basePath, true);
            }
            
            // Recorded before loadClass, so the entry stays even if loading fails.
            classLoaders.put(serviceName, loader);
            return loader.loadClass(serviceClass);
        } catch (Exception ex)
        {
            logger.warn(strings[0] + serviceClass,ex);
            return null;
        }
    }

    /**
     * Checks only hard dependencies. It fails when a dependency is disabled, when it is not among
     * the enabled services, or when the dependency's own hard dependencies list this service back,
     * that is, a direct two-service loop.
     */
    private void checkDependencies(String serviceName, DataDefinition def) throws ServiceStartException
    {
        for (String dependency : def.getDependencies())
        {
            if (serviceRegistry.getDisabledServices().contains(dependency))
            {
                // Fail, because this is a disabled service and will never get started
                throw new ServiceStartException(strings[16] + serviceName + strings[17] + dependency + strings[15]);
            } else if (!serviceRegistry.getEnabledServices().contains(dependency))
            {
                // Fail, because we can't find an enabled service with such a name
                throw new ServiceStartException(strings[16] + serviceName + strings[17] + dependency + strings[12]);
            } else
            {
                // Check for circular dependencies
                if (serviceRegistry.getDefinition(dependency).getDependencies().contains(serviceName))
                {
                    throw new ServiceStartException(strings[16] + serviceName + strings[14] + dependency +
                            strings[13]);
                }
            }
        }
    }


    /**
     * All hard dependencies must already be started. Each soft dependency must be started or
     * disabled. Example: soft dependency X that is disabled passes; X enabled but not yet started
     * makes the caller wait another pass.
     */
    private boolean dependenciesSatisfied(Set<String> dependencies, Set<String> softDependencies)
    {
        Set<String> currentlyStarted = CollectionUtil.getKeys(services);
        if ( ! currentlyStarted.containsAll(dependencies))
        {
            // Not all the hard dependencies have been satisfied yet.
            return false;
        }
        if (softDependencies != null)
        {
            // Also wait for all the soft dependencies unless Disabled already
            for (String softDependency : softDependencies)
            {
                if ( ! currentlyStarted.contains(softDependency))
                {
                    if ( ! serviceRegistry.getDisabledServices().contains(softDependency))
                    {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    public void notifyAllServicesStarted()
    {
        // Visits services in start order, then the listeners, then installs the transaction
        // monitor hook last.
        for (LifeCycleComponent component : services.values())
        {
            // The guard avoids building the message string when debug logging is off.
            if (logger.isDebugEnabled())
            {
                logger.debug(strings[5] + component + "");
            }
            component.allServicesStarted();
        }
        for (ServiceLifecycleListener listener : lifecycleListeners)
        {
            listener.allServicesStarted();
        }
        new TransactionMonitorHook().installHook();
    }

    /**
     * Stops the started services, the last started first.
     */
    public void stopServices()
    {
        // The publisher stops before any service does.
        eventPublisher.stop();
        // Reverses a copy so the map itself keeps its order. Each failure is logged and skipped so
        // that the remaining components and listeners still stop. The map is not cleared.
        List<LifeCycleComponent> started = new ArrayList<LifeCycleComponent>(services.values());
        Collections.reverse(started);
        for (LifeCycleComponent component : started)
        {
            try
            {
                component.stop();
            } catch (Throwable t)
            {
                logger.warn(component.getName(), t);
            }
        }
        for (ServiceLifecycleListener listener : lifecycleListeners)
        {
            try
            {
                listener.stop();
            } catch (Throwable t)
            {
                logger.warn(listener.getName(), t);
            }
        }
    }

    /**
     * Listeners receive hotDisable, hotEnable, allServicesStarted and stop, always after the
     * services.
     */
    public void addListener(ServiceLifecycleListener listener)
    {
        lifecycleListeners.add(listener);
    }

    /**
     * The kernel of this agent, once it is created.
     */
    public static AgentKernel getInstance()
    {
        return instance;
    }

    /**
     * Whether the agent's services are disabled now.
     */
    public boolean isOffline()
    {
        return AgentRuntime.getInstance().isSuspended();
    }

    public String getHostName()
    {
        return HostNames.getLocalHostName();
    }

    /**
     * Casts whatever findService returns for the class.
     */
    public TransactionConfigHolder getTransactionConfigHolder()
    {
        return (TransactionConfigHolder) serviceContext.findService(TransactionConfigHolder.class);
    }

    /**
     * The sampler that decides which transactions get a call stack snapshot: the kernel's own collector where it
     * has one (the proxy's), else, with error sampling, the one that samples the erroneous transactions too.
     */
    public SnapshotCountTracker createSampler(Scheduler scheduler, SnapshotService3 snapshotService,
                                              AgentServices services, boolean errorSamplingEnabled)
    {
        // Prefers the collector from the loader's kernel, which receives null in place of the
        // snapshot service; the built-in samplers are used only when it returns null.
        final SnapshotCountTracker collector = AgentKernelLoader.getKernel().createCallStackCollector(scheduler, null,
                services, errorSamplingEnabled);
        if (collector != null)
        {
            return collector;
        }
        if (errorSamplingEnabled)
        {
            return new LeafCallStackSampler(scheduler, snapshotService, services);
        }
        return new DefaultCallStackSampler(scheduler, snapshotService, services);
    }

    public void onSnapshotComplete(SnapshotCountTracker sampler, TransactionContext context)
    {
        AgentKernelLoader.getKernel().attachCallStackFrame(sampler, context);
    }

    public Thread getThread(TransactionContext context)
    {
        return AgentKernelLoader.getKernel().resolveThread(context);
    }

    /**
     * Whether classes are retransformed without taking the class loader's lock first: no setting that the code
     * names turns the lock off.
     */
    public boolean isLockingDisabled()
    {
        return false;
    }

    /**
     * Same object as getLifecycleHelper, exposed under a different interface.
     */
    public AgentContext2 getLifeCycle()
    {
        return lifeCycleManager;
    }

    public ConfigService getLifecycleHelper()
    {
        return lifeCycleManager;
    }

    public AgentContext getConfigService()
    {
        return configService;
    }

    public IMetricAndEventReporter getMetricReporter()
    {
        return metricReporter;
    }

    public IEndUserMonitoringDelegate getEumDelegate()
    {
        return eumDelegate;
    }

    public void setApplicationName(String applicationName)
    {
        throw new UnsupportedOperationException();
    }

    public void shutdown()
    {
        throw new UnsupportedOperationException();
    }

    /**
     * Observers receive the Boolean passed by notifyStateChanged.
     */
    public void registerObserver(Observer o)
    {
        this.addObserver(o);
    }

    public void unregisterObserver(Observer o)
    {
        this.deleteObserver(o);
    }

    public static void registerListener(KernelListener listener)
    {
        listeners.add(listener);
    }

    /**
     * The size is read on each iteration, so a listener registered during onNotify is also called
     * in the same round.
     */
    public static void notifyListeners()
    {
        for (int i = 0; i < listeners.size(); i++)
        {
            listeners.get(i).onNotify();
        }
    }

    /**
     * setChanged is required because Observable.notifyObservers does nothing unless the changed
     * flag is set. Suspended is the inverse of state: disable passes false, the runtime becomes
     * suspended and observers get false.
     */
    private void notifyStateChanged(boolean state)
    {
        AgentRuntime.getInstance().setSuspended(!state);
        setChanged();
        notifyObservers(state);
    }

    public com.fenvetra.ee.agent.appagent.kernel.spi.AgentKernel getServiceContext()
    {
        return serviceContext;
    }
    // Constant Decryption Code
    private static final String[] strings;
    /**
     * Runs when the class is initialized, before any constructor, so strings, stateFileName and
     * logger are ready for initServices and the log calls.
     */
    static
    {
        String[] stringsTemp = new String[18];
        stateFileName = decode(toCharArrayDecoded(""));
        stringsTemp[0] = decode(toCharArrayDecoded(""));
        stringsTemp[1] = decode(toCharArrayDecoded(""));
        stringsTemp[2] = decode(toCharArrayDecoded(""));
        stringsTemp[3] = decode(toCharArrayDecoded(""));
        stringsTemp[4] = decode(toCharArrayDecoded(""));
        stringsTemp[5] = decode(toCharArrayDecoded(""));
        stringsTemp[6] = decode(toCharArrayDecoded(""));
        stringsTemp[7] = decode(toCharArrayDecoded(""));
        stringsTemp[8] = decode(toCharArrayDecoded(""));
        stringsTemp[9] = decode(toCharArrayDecoded(""));
        stringsTemp[10] = decode(toCharArrayDecoded(""));
        stringsTemp[11] = decode(toCharArrayDecoded(""));
        stringsTemp[12] = decode(toCharArrayDecoded(""));
        stringsTemp[13] = decode(toCharArrayDecoded(""));
        stringsTemp[14] = decode(toCharArrayDecoded(""));
        stringsTemp[15] = decode(toCharArrayDecoded(""));
        stringsTemp[16] = decode(toCharArrayDecoded(""));
        stringsTemp[17] = decode(toCharArrayDecoded(""));
        strings = stringsTemp;

            logger = Logger.getLogger(decode(toCharArrayDecoded("")));
    }

    /**
     * Only a one-character input has its character XORed with a fixed constant; any other input is
     * returned unchanged.
     */
    private static char[] toCharArrayDecoded(String str)
    {
        char[] chars = str.toCharArray();
        if (chars.length == 1)
            chars[0] ^= 0x3b;
        return chars;
    }

    /**
     * XORs each character in place with one of five values chosen by its index mod 5, so the
     * pattern repeats every five characters (index 7 uses the case-2 value), and returns the
     * interned result.
     */
    private static String decode(char[] chars)
    {
        int i;
        int size = chars.length;
        // An alias, not a copy, so the array passed in is overwritten.
        char[] cloned = chars;

        int offset = 0;


        while (size > offset)
        {
            // These temporaries only alias the loop state; each pass advances offset by exactly
            // one.
            char[] tempCHars = cloned;
            int tempSize = size;
            int tempOffset = offset;
            char tempChar = cloned[offset];

            switch (offset % 5)
            {
                case 0:
                    i = 125;
                    break;
                case 1:
                    i = 62;
                    break;
                case 2:
                    i = 59;
                    break;
                case 3:
                    i = 126;
                    break;
                default:
                    i = 59;
                    break;
            }

            tempChar = (char) (tempChar ^ i);
            tempCHars[tempOffset] = tempChar;


            offset = tempOffset + 1;
            size = tempSize;
        }

        return new String(cloned).intern();
    }
}
