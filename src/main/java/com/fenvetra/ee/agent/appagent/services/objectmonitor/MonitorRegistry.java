/*
 * Runs the object-monitoring agent service. It keeps the kernel context, reads include and exclude
 * lists from the XML config, and registers for property changes. On start it builds the memory
 * monitor, the observer, the instance-count monitor, the rule registry and the collection service,
 * and wires the config-data listeners to them. Each property already in the config is then
 * replayed through servicePropertyChanged, which routes by property name to static settings,
 * collection constants or the monitors built in start. The monitors sit in static fields that
 * other code reads through static getters. The calls must come in the order setServiceContext,
 * configure, start, allServicesStarted, because each step reads fields the one before it set.
 */
package com.fenvetra.ee.agent.appagent.services.objectmonitor;

import com.appdynamics.org.w3c.dom.Element;
import com.fenvetra.config.AgentServiceBase;
import com.fenvetra.config.StringMatchConverter;
import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.FastInterceptorClassRegistryBoot;
import com.fenvetra.ee.agent.appagent.kernel.AgentRuntime;
import com.fenvetra.ee.agent.appagent.kernel.spi.AgentKernel;
import com.fenvetra.ee.agent.appagent.kernel.spi.ServiceConfigurationException;
import com.fenvetra.ee.agent.appagent.kernel.spi.ServiceContext;
import com.fenvetra.ee.agent.appagent.kernel.spi.ServicePropertyListener;
import com.fenvetra.ee.agent.appagent.kernel.spi.ServiceStartException;
import com.fenvetra.ee.agent.appagent.kernel.spi.ServiceStopException;
import com.fenvetra.ee.agent.appagent.kernel.spi.data.ConfigData;
import com.fenvetra.ee.agent.appagent.kernel.spi.data.ConfigData2;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AFastMethodInterceptor;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngineContext;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.config.ConfigUpdateHandler;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.config.OperationConfigHandler;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.MemoryCleanupTask;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.MemoryCollectionService;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.MemoryMonitor;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.MemoryRuleRegistry;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.MonitorSettings;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.collections.CaptureOptions;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.collections.CollectionConstants;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.collections.CollectionLimits;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.collections.CollectionRuleInstaller;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.collections.ExitPointConfig;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.instancecount.InstanceCountMonitor;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.operations.OperationSettings;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotConfig;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransactionMonitor;
import com.fenvetra.ee.agent.commonservices.AgentServices;
import com.fenvetra.ee.controller.api.constants.EventType;
import com.fenvetra.ee.controller.api.constants.NotificationSeverity;
import com.fenvetra.ee.events.AgentEventData;
import com.fenvetra.ee.util.Clock;
import com.fenvetra.ee.util.XmlUtils;
import com.fenvetra.ee.util.collections.CollectionUtil;
import com.fenvetra.ee.util.spi.Scheduler;
import com.fenvetra.ee.util.string.GuidParser;
import com.fenvetra.ee.util.string.StringUtil;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.lang.instrument.Instrumentation;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * One instance serves as both the lifecycle service and its own property listener. The monitor
 * fields that start assigns are static, so every caller of the static getters sees the objects
 * built by the latest start.
 */
public
class MonitorRegistry
    extends AgentServiceBase
    implements ObjectMonitorService, ServicePropertyListener {
  private static final String unusedKey = decryptString(stringToChars(""));
  /**
   * Static initializers run in textual order, so these constants are built before the strings
   * table exists. That works because decryptString reads no static state.
   */
  private static final Logger logger = Logger.getLogger(decryptString(stringToChars("")));
  /**
   * Set only in setServiceContext. The cast means a context that is not an AgentKernel fails there
   * with ClassCastException.
   */
  private AgentKernel serviceContext;
  /**
   * Kept from configure so that start can replay its properties through servicePropertyChanged.
   */
  private ConfigData agentConfig;
  private ConfigUpdateHandler objectMonitorConfigListener;
  /**
   * Key under which start registers the ConfigUpdateHandler; operationConfigKey below is the key
   * for the OperationConfigHandler.
   */
  private static final String memoryConfigKey = decryptString(stringToChars(""));
  private static final String operationConfigKey = decryptString(stringToChars(""));
  /**
   * Null until start runs. hotDisable, hotEnable and most property branches dereference it, so
   * they need start to have completed.
   */
  private static MemoryMonitor memoryMonitor;
  private Instrumentation instrumentation;
  /**
   * Each list stays null when the XML config is absent or lacks the matching child element, and is
   * passed to CollectionConstants.initialize as it stands.
   */
  private String[] includeList;
  private String[] excludeList;
  private InstanceCountMonitor instanceCountMonitor;

  /**
   * Null before start; getMonitor returns whatever this holds at the time of the call.
   */
  private static MemoryObserver operationMonitor;
  private OperationConfigHandler operationConfigListener;
  private
  static AgentServices eventService;
  private BciEngineContext bciService;
  private MemoryCollectionService memoryCollectionService;
  private volatile boolean pendingFlag;
  /**
   * Created in configure from the property map. start later hands it the observer, so it has no
   * observer between those two calls.
   */
  private MemoryCleanupTask objectMonitorSupport;
  private static ExitPointConfig collectionsMonitor;
  /**
   * Volatile because a property callback writes it and allServicesStarted reads it through
   * refreshCollections. A change after that point has no effect until refreshCollections runs
   * again.
   */
  private volatile boolean fullCollection;
  public MonitorRegistry() {
  }

  /**
   * The same name identifies this service when the property listener is registered and when start
   * replays properties.
   */
  public String getName() {
    return strings[62];
  }
  /**
   * Must run before configure and start, which both use serviceContext. The Instrumentation
   * captured here is later passed to CollectionConstants.initialize.
   */
  public void setServiceContext(ServiceContext context) {
    this.serviceContext = (AgentKernel)context;
    this.instrumentation = this.serviceContext.getInstrumentation();
  }

  /**
   * Stores the config and builds the cleanup task. It then parses the include and exclude lists
   * and registers this object as listener for a fixed set of property names. Changes to names
   * outside that set are not delivered here through this registration.
   */
  public void configure(ConfigData config)
      throws ServiceConfigurationException {
    // Snapshot of the static loopGuard. The branches in this class test the snapshot, so a change
    // to loopGuard during the call does not alter this call's path.
    boolean guard = loopGuard;
    this.agentConfig = config;
    // Built from the raw property map before any XML parsing, so it exists even when there is no
    // XML config.
    this.objectMonitorSupport = new MemoryCleanupTask(this.serviceContext, config.getProperties());
    ConfigData2 xmlConfig = config.getXmlConfig();
    if (null != xmlConfig) {
      Element root = (Element)xmlConfig.getRootElement();
      Element includeElement = XmlUtils.getChildElement(root, strings[66]);
      if (includeElement != null) {
        // getInList yields the entries of the element's include list. Only the first child element
        // with this name is read.
        this.includeList = StringMatchConverter.fromElement(includeElement).getInList();
      }

      Element excludeElement = XmlUtils.getChildElement(root, strings[68]);
      if (excludeElement != null) {
        this.excludeList = StringMatchConverter.fromElement(excludeElement).getInList();
      }
    }

    // Each name in this array is one that servicePropertyChanged or applyCollectionProperty tests
    // against propertyName.
    String[] propertyNames = new String[]{strings[28], strings[1], strings[32], strings[64], strings[7], strings[26], strings[67], strings[2], strings[65], strings[63], strings[29], strings[20], strings[24], strings[6], strings[36], strings[15], strings[23], strings[19], strings[12], strings[37], strings[38], strings[34], strings[9], strings[39], strings[39], strings[30], strings[3], strings[18], strings[12], strings[27], strings[55], strings[58], strings[54], strings[47], strings[11], strings[25], strings[50], strings[53], strings[46], strings[51], strings[8], strings[21], strings[3], strings[56], strings[48], strings[49], strings[10], strings[40], strings[16], strings[0], strings[35]};
    this.serviceContext.getAgentContext().getConfigManager().registerConfigPropertyChangeListener(strings[62], propertyNames, this);
    // When loopGuard is set, each configure call flips the interceptor's toggle, so two calls
    // restore the original value.
    if (guard) {
      AFastMethodInterceptor.toggleState = !AFastMethodInterceptor.toggleState;
    }

  }

  /**
   * Builds the monitors in dependency order, registers their config listeners, and then applies
   * every configured property. Needs setServiceContext and configure to have run, for
   * serviceContext, agentConfig and objectMonitorSupport.
   */
  public void start()
      throws ServiceStartException {
    boolean guard = loopGuard;
    // The BCI engine service supplies the class transformer given to MemoryMonitor, and is also
    // passed to the observer and the rule registry.
    this.bciService = (BciEngineContext)this.serviceContext.getService(BciEngineContext.class);
    this.eventService = this.serviceContext.getCommonServices().getAgentServices();
    Scheduler scheduler = this.serviceContext.getScheduler();
    // Must come first, because MemoryObserver, InstanceCountMonitor and ConfigUpdateHandler all
    // take this monitor in their constructors.
    memoryMonitor = new MemoryMonitor(this.serviceContext.getAgentContext().getConfigManager().getIConfigChannel(), scheduler, this.bciService.getClassTransformer(), this.serviceContext, this.objectMonitorSupport);
    operationMonitor = new MemoryObserver(memoryMonitor, this.serviceContext.getScheduler(), this.eventService, this.bciService, this.serviceContext);
    this.objectMonitorSupport.setObserver(operationMonitor);
    this.operationConfigListener = new OperationConfigHandler(operationMonitor);
    // The listener is registered only after the observer it forwards to has been constructed.
    this.serviceContext.getAgentContext().getConfigManager().registerConfigDataChangeListener(operationConfigKey, this.operationConfigListener);
    this.instanceCountMonitor = new InstanceCountMonitor(this.serviceContext.getAgentContext().getConfigManager().getIConfigChannel(), scheduler, memoryMonitor, this.eventService);
    MemoryRuleRegistry ruleRegistry = new MemoryRuleRegistry(logger, this.bciService, scheduler);
    this.memoryCollectionService = new MemoryCollectionService(ruleRegistry, this.eventService);
    this.objectMonitorConfigListener = new ConfigUpdateHandler(ruleRegistry, this.instanceCountMonitor, memoryMonitor);
    // Registered after the rule registry, the instance-count monitor and the memory monitor it
    // wraps are all built.
    this.serviceContext.getAgentContext().getConfigManager().registerConfigDataChangeListener(memoryConfigKey, this.objectMonitorConfigListener);
    collectionsMonitor = new ExitPointConfig(this.eventService);
    // Replays each configured property as if it had just changed, so initial values follow the
    // same path as later updates. This needs every monitor above to exist. Map iteration order
    // decides which property is applied first.
    Map properties = this.agentConfig.getProperties();
    Iterator keys = properties.keySet().iterator();

    while(keys.hasNext()) {
      String key = (String)keys.next();
      this.servicePropertyChanged(strings[62], key, (String)properties.get(key));
      // With loopGuard set, only the first key is replayed.
      if (guard) {
        break;
      }
    }

    // When the interceptor toggle is on, loopGuard is set to the negation of the value captured at
    // entry.
    if (AFastMethodInterceptor.toggleState) {
      loopGuard = !guard;
    }

  }

  /**
   * Collection monitoring is set up only once all services have started, so the BCI and event
   * services passed to CollectionConstants are in place.
   */
  public void allServicesStarted() {
    this.refreshCollections();
  }

  private void refreshCollections() {
    // Initialization always happens, even when collection monitoring is disabled. Only the start
    // calls below depend on the flag.
    CollectionConstants.initialize(this.instrumentation, this.eventService, this.bciService, this.includeList, this.excludeList);
    if (ObjectMonitorSettings.isCollectionMonitoringEnabled()) {
      // A full collection replaces the plain start when loopGuard is clear. When it is set, both
      // startFullCollection and start run.
      if (this.fullCollection) {
        CollectionConstants.startFullCollection();
        if (!loopGuard) {
          return;
        }
      }

      CollectionConstants.start();
    }

  }

  public static MemoryObserver getMonitor() {
    return operationMonitor;
  }
  public static ExitPointConfig getCollectionsMonitor() {
    return collectionsMonitor;
  }

  public static AgentServices getEventService() {
    return eventService;
  }

  /**
   * Stopping is not supported. Callers get an unchecked UnsupportedOperationException, not the
   * declared ServiceStopException.
   */
  public void stop()
      throws ServiceStopException {
    throw new UnsupportedOperationException();
  }

  /**
   * Collection tracking is shut down first, then each monitor is disabled. The memory monitor is
   * reset here and resumed in hotEnable.
   */
  public void hotDisable() {
    CollectionConstants.shutdown();
    operationMonitor.disable();
    this.instanceCountMonitor.disable();
    memoryMonitor.reset();
    this.memoryCollectionService.disable();
  }

  public void hotEnable() {
    // Collection tracking is restarted only if it was enabled, and the remaining components are
    // switched back on in roughly the reverse order of hotDisable.
    CollectionConstants.restartIfEnabled();
    memoryMonitor.resume();
    operationMonitor.enable();
    this.instanceCountMonitor.enable();
    this.memoryCollectionService.enable();
  }

  public static MemoryMonitor getMemoryMonitor() {
    return memoryMonitor;
  }

  /**
   * Dispatches on propertyName through a chain of equality tests. With loopGuard clear, the first
   * matching branch returns. With it set, execution falls through to later tests and finally to
   * applyCollectionProperty. A name matched by no branch here is handed to
   * applyCollectionProperty. Unparseable booleans default to false, and unparseable integers fall
   * back to the default named in each branch.
   */
  public void servicePropertyChanged(String serviceName, String propertyName, String value) {
    boolean guard = loopGuard;
    // Every call is logged with the service name, property name and value, whatever branch
    // follows.
    logger.info(serviceName + strings[4] + propertyName + strings[14] + value);
    // Enabling starts the instance-count monitor. Disabling stops it and clears the counts the
    // observer's tracker holds.
    if (strings[1].equals(propertyName)) {
      ObjectMonitorSettings.setInstanceCountEnabled(StringUtil.toBoolean(value, false));
      if (ObjectMonitorSettings.isInstanceCountEnabled()) {
        this.instanceCountMonitor.start();
        if (!guard) {
          return;
        }
      }

      // Reached on disable, or, with loopGuard set, right after the start above, so the monitor is
      // stopped again.
      this.instanceCountMonitor.stop();
      operationMonitor.getTracker().clearInstanceCounts();
      if (!guard) {
        return;
      }
    }

    // Disabling stops collection tracking and clears tracked collections. Enabling starts it and,
    // unless events are suppressed, logs a message and sends an INFO memory event.
    if (strings[28].equals(propertyName)) {
      ObjectMonitorSettings.setCollectionMonitoringEnabled(StringUtil.toBoolean(value, false));
      if (!ObjectMonitorSettings.isCollectionMonitoringEnabled()) {
        CollectionConstants.stop();
        operationMonitor.getTracker().clearCollections();
        if (!guard) {
          return;
        }
      }

      // In restricted mode the flag is still stored as enabled, but tracking is not started and no
      // event is sent.
      if (AgentRuntime.getInstance().isRestrictedMode() || !ObjectMonitorSettings.isCollectionMonitoringEnabled()) {
        return;
      }

      CollectionConstants.start();
      if (MonitorSettings.suppressEvents) {
        return;
      }

      String message = strings[17];
      logger.info(message);
      this.sendMemoryEvent(message, strings[22]);
      if (!guard) {
        return;
      }
    }

    if (strings[32].equals(propertyName)) {
      ObjectMonitorSettings.setCustomMemoryEnabled(StringUtil.toBoolean(value, false));
      if (ObjectMonitorSettings.isCustomMemoryEnabled()) {
        this.memoryCollectionService.activate();
        if (!guard) {
          return;
        }
      }

      this.memoryCollectionService.deactivate();
      operationMonitor.getTracker().clearCustomMemory();
      if (!guard) {
        return;
      }
    }

    if (strings[2].equals(propertyName)) {
      // An unparseable value resets the limit to defaultMaxObjects rather than keeping the current
      // one.
      CollectionConstants.maxObjects = StringUtil.toIntOrDefault(value, CollectionConstants.defaultMaxObjects);
      if (!guard) {
        return;
      }
    }

    if (strings[29].equals(propertyName)) {
      // The value is in megabytes. For example "8" becomes 8 × 1024 × 1024 = 8388608 bytes. Int
      // arithmetic means values of 2048 or more overflow and wrap.
      CollectionConstants.maxSizeBytes = StringUtil.toIntOrDefault(value, CollectionConstants.maxSizeMb) * 1024 * 1024;
      if (!guard) {
        return;
      }
    }

    if (strings[7].equals(propertyName)) {
      CollectionConstants.verbose = StringUtil.toBoolean(value, false);
      if (!guard) {
        return;
      }
    }

    if (strings[26].equals(propertyName)) {
      CollectionConstants.dumpRequested = StringUtil.toBoolean(value, false);
      // A false value returns at once, even with loopGuard set, so no later branch sees this call.
      if (!CollectionConstants.dumpRequested) {
        return;
      }

      CollectionConstants.dump();
      if (!guard) {
        return;
      }
    }

    if (strings[20].equals(propertyName)) {
      // An empty value returns before reaching the monitor, so the current instance-count
      // configuration is kept.
      if (StringUtil.isEmpty(value)) {
        return;
      }

      this.instanceCountMonitor.applyConfiguration(value);
      if (!guard) {
        return;
      }
    }

    if (strings[24].equals(propertyName)) {
      ObjectMonitorSettings.setSessionTrackingEnabled(StringUtil.toBoolean(value, false));
      if (!guard) {
        return;
      }
    }

    // Scratch value shared by the integer branches below.
    int intValue;
    if (strings[36].equals(propertyName)) {
      // The same number sizes both the collection cache and the memory monitor's cache, so the two
      // stay equal; 500000 applies when the value does not parse.
      intValue = StringUtil.toIntOrDefault(value, 500000);
      CollectionConstants.setCacheLimit(intValue);
      memoryMonitor.setCacheLimit(intValue);
      if (!guard) {
        return;
      }
    }

    if (strings[6].equals(propertyName)) {
      intValue = StringUtil.toIntOrDefault(value, 500000);
      CollectionConstants.setPendingSize(intValue);
      memoryMonitor.setCacheSize(intValue);
      if (!guard) {
        return;
      }
    }

    if (strings[13].equals(propertyName)) {
      intValue = StringUtil.toIntOrDefault(value, 0);
      // Only positive depths are applied. Zero, negative or unparseable values leave the current
      // pending depth unchanged.
      if (intValue > 0) {
        CollectionConstants.setPendingDepth(intValue);
      }
      if (!guard) {
        return;
      }
    }

    if (strings[15].equals(propertyName)) {
      ObjectMonitorSettings.setObjectSizeEnabled(StringUtil.toBoolean(value, false));
      if (!guard) {
        return;
      }
    }

    if (strings[23].equals(propertyName)) {
      this.applyOperationTimeout(value);
      if (!guard) {
        return;
      }
    }

    if (strings[19].equals(propertyName)) {
      this.applyOperationLatency(value);
      if (!guard) {
        return;
      }
    }

    if (strings[39].equals(propertyName)) {
      this.applyCleanup(value);
      if (!guard) {
        return;
      }
    }

    if (strings[18].equals(propertyName)) {
      // Using the current value as the fallback means bad input such as "abc" leaves the interval
      // as it was. The same pattern holds for the limits below.
      CollectionConstants.interval = StringUtil.toIntOrDefault(value, CollectionConstants.interval);
      if (!guard) {
        return;
      }
    }

    if (strings[37].equals(propertyName)) {
      CollectionLimits.maxElements = StringUtil.toIntOrDefault(value, CollectionLimits.maxElements);
      if (!guard) {
        return;
      }
    }

    if (strings[38].equals(propertyName)) {
      CollectionLimits.maxCollections = StringUtil.toIntOrDefault(value, CollectionLimits.maxCollections);
      if (!guard) {
        return;
      }
    }

    // In restricted mode this test fails, and the name continues down the chain instead of setting
    // a quota.
    if (!AgentRuntime.getInstance().isRestrictedMode() && strings[12].equals(propertyName)) {
      this.applyQuota(value);
      if (!guard) {
        return;
      }
    }

    if (strings[34].equals(propertyName)) {
      OperationSettings.maxOperations = StringUtil.toIntOrDefault(value, OperationSettings.maxOperations);
      if (!guard) {
        return;
      }
    }

    if (strings[9].equals(propertyName)) {
      // Writes into the shared TransactionMonitor singleton, so this limit affects transaction
      // tracking outside this service.
      TransactionMonitor.getInstance().maxBusinessTransactions.setValue(StringUtil.toIntOrDefault(value, TransactionMonitor.getInstance().maxBusinessTransactions.getValue()));
      if (!guard) {
        return;
      }
    }

    if (strings[30].equals(propertyName)) {
      TransactionMonitor.getInstance().getLimitConfig().setSegmentLimit(StringUtil.toIntOrDefault(value, TransactionMonitor.getInstance().getLimitConfig().getSegmentLimit()));
      if (!guard) {
        return;
      }
    }

    // The same parser serves both lists: false here enables the named classes, and true in the
    // next branch disables them.
    if (strings[5].equals(propertyName)) {
      this.applyTrackedClasses(value, false);
      if (!guard) {
        return;
      }
    }

    if (strings[33].equals(propertyName)) {
      this.applyTrackedClasses(value, true);
      if (!guard) {
        return;
      }
    }

    if (strings[8].equals(propertyName)) {
      // Stored only. It takes effect the next time refreshCollections runs.
      this.fullCollection = StringUtil.toBoolean(value, false);
      if (!guard) {
        return;
      }
    }

    if (!AgentRuntime.getInstance().isRestrictedMode() && strings[27].equals(propertyName)) {
      this.applyOperationCount(value);
      if (!guard) {
        return;
      }
    }

    if (strings[31].equals(propertyName)) {
      this.applyCollectionSet(value);
      if (!guard) {
        return;
      }
    }

    if (strings[11].equals(propertyName)) {
      // The value is inverted: "true" clears the disable flag and so turns capture instrumentation
      // on, while anything else disables it.
      FastInterceptorClassRegistryBoot.setDisableCollectionCaptureInstrumentation(!StringUtil.toBoolean(value, false));
      if (!guard) {
        return;
      }
    }

    if (strings[25].equals(propertyName)) {
      // 1 is the state used when the value does not parse.
      memoryMonitor.setState(StringUtil.toIntOrDefault(value, 1));
      if (!guard) {
        return;
      }
    }

    if (strings[21].equals(propertyName)) {
      memoryMonitor.setMaxEntries(StringUtil.toIntOrDefault(value, 200));
      if (!guard) {
        return;
      }
    }

    if (strings[3].equals(propertyName)) {
      memoryMonitor.setMaxTotalObjects(StringUtil.toIntOrDefault(value, MemoryMonitor.MAX_OBJECTS_LIMIT));
      if (!guard) {
        return;
      }
    }

    if (strings[16].equals(propertyName)) {
      SnapshotConfig.maxExitCalls = StringUtil.toIntOrDefault(value, 20);
      if (!guard) {
        return;
      }
    }

    if (strings[0].equals(propertyName)) {
      // Falls back to the monitor's current count limit and then applies it through the setter,
      // not by direct field write.
      intValue = StringUtil.toIntOrDefault(value, this.instanceCountMonitor.countLimit);
      this.instanceCountMonitor.setCountLimit(intValue);
      if (!guard) {
        return;
      }
    }

    if (strings[35].equals(propertyName)) {
      this.instanceCountMonitor.reportInterval = StringUtil.toIntOrDefault(value, this.instanceCountMonitor.reportInterval);
      if (!guard) {
        return;
      }
    }

    if (!AgentRuntime.getInstance().isRestrictedMode() && strings[10].equals(propertyName)) {
      this.applyTimedOperation(value);
      if (!guard) {
        return;
      }
    }

    if (!AgentRuntime.getInstance().isRestrictedMode() && strings[40].equals(propertyName)) {
      this.applyOperationOverride(value);
      if (!guard) {
        return;
      }
    }

    // Final fallback. Names handled by no branch above arrive here, as does every name when
    // loopGuard is set.
    this.applyCollectionProperty(value, propertyName);
  }

  /**
   * Turns collection monitoring on directly. It skips the restricted-mode check and the event that
   * servicePropertyChanged applies.
   */
  public static void enableCollectionMonitoring() {
    ObjectMonitorSettings.setCollectionMonitoringEnabled(true);
    CollectionConstants.start();
  }

  private void applyOperationOverride(String value) {
    if (StringUtil.isEmpty(value)) {
      return;
    }

    try {
      // The first part is the key and the second the override. A value that splits into one part
      // throws on parts[1], and the catch logs it.
      String[] parts = GuidParser.split(value, "");
      if (null != parts && parts.length > 0) {
        operationMonitor.getOverrides().addOverride(parts[0], parts[1]);
      }
    } catch (Exception e) {
      logger.error(strings[52] + value + strings[59]);
    }

  }

  /**
   * Expects class name, method name and seconds as three parts. A missing part or a non-numeric
   * count throws, and the error is logged with the raw value.
   */
  private void applyTimedOperation(String value) {
    if (StringUtil.isEmpty(value)) {
      return;
    }

    try {
      String[] parts = GuidParser.split(value, "");
      if (null != parts && parts.length > 0) {
        String className = parts[0];
        String methodName = parts[1];
        int seconds = StringUtil.toInt(parts[2]);
        operationMonitor.getTimedOperations().addTimedOperation(className, methodName, seconds);
      }
    } catch (Exception e) {
      logger.error(strings[52] + value + strings[59]);
    }

  }

  /**
   * Replaces the captured types with the split parts. Duplicates collapse in the set. Any
   * Throwable, not just Exception, is caught and logged.
   */
  private void applyCollectionSet(String value) {
    if (StringUtil.isEmpty(value)) {
      return;
    }

    try {
      String[] parts = GuidParser.split(value, "");
      if (null != parts && parts.length > 0) {
        HashSet types = new HashSet(parts.length);
        types.addAll(CollectionUtil.asList(parts));
        CaptureOptions.setCapturedTypes(types);
      }
    } catch (Throwable t) {
      logger.error(strings[52] + value + strings[69]);
    }

  }

  /**
   * The value is split once and the array is routed to the CollectionRuleInstaller setter matching
   * the name. An empty value returns before any setter runs, so the current names stay in place.
   */
  private void applyCollectionProperty(String value, String propertyName) {
    boolean guard = loopGuard;
    if (StringUtil.isEmpty(value)) {
      return;
    }

    try {
      String[] names = GuidParser.split(value, "");
      if (strings[55].equals(propertyName)) {
        CollectionRuleInstaller.setAdditionalClassNames(names);
        if (!guard) {
          return;
        }
      }

      if (strings[58].equals(propertyName)) {
        CollectionRuleInstaller.setAdditionalFieldNames(names);
        if (!guard) {
          return;
        }
      }

      if (strings[54].equals(propertyName)) {
        CollectionRuleInstaller.setAdditionalCollectionNames(names);
        if (!guard) {
          return;
        }
      }

      if (strings[47].equals(propertyName)) {
        CollectionRuleInstaller.setAdditionalMapNames(names);
        if (!guard) {
          return;
        }
      }

      if (strings[50].equals(propertyName)) {
        CollectionRuleInstaller.setAdditionalSetClassNames(names);
        if (!guard) {
          return;
        }
      }

      if (strings[53].equals(propertyName)) {
        CollectionRuleInstaller.setAdditionalFieldMemberNames(names);
        if (!guard) {
          return;
        }
      }

      if (strings[46].equals(propertyName)) {
        CollectionRuleInstaller.setAdditionalListClassNames(names);
        if (!guard) {
          return;
        }
      }

      if (strings[51].equals(propertyName)) {
        CollectionRuleInstaller.setAdditionalMethodMemberNames(names);
        if (!guard) {
          return;
        }
      }

      if (strings[8].equals(propertyName)) {
        // Same handling as in servicePropertyChanged. That branch returns first when loopGuard is
        // clear, so this one sees the name only when loopGuard is set.
        this.fullCollection = StringUtil.toBoolean(value, false);
        if (!guard) {
          return;
        }
      }

      MonitorSettings settings;
      // When a settings object exists, the property goes to it, and the static flag is also
      // written only with loopGuard set. Before settings exist, the static flag receives the value
      // directly.
      if (strings[49].equals(propertyName)) {
        settings = CollectionConstants.getSettings();
        if (settings != null) {
          settings.setProperty(propertyName, value);
          if (guard) {
            MonitorSettings.suppressEvents = StringUtil.toBoolean(value, false);
          }
        } else {
          MonitorSettings.suppressEvents = StringUtil.toBoolean(value, false);
        }

        if (!guard) {
          return;
        }
      }

      // Same scheme as the branch above, for the static capture limit, with the current limit as
      // the fallback.
      if (strings[56].equals(propertyName)) {
        settings = CollectionConstants.getSettings();
        if (settings != null) {
          settings.setProperty(propertyName, value);
          if (guard) {
            MonitorSettings.captureLimit = StringUtil.toIntOrDefault(value, MonitorSettings.captureLimit);
          }
        } else {
          MonitorSettings.captureLimit = StringUtil.toIntOrDefault(value, MonitorSettings.captureLimit);
        }

        if (!guard) {
          return;
        }
      }

      // With settings present and loopGuard clear, only the settings object is updated. In every
      // other case the static capture depth is also set.
      if (strings[48].equals(propertyName)) {
        settings = CollectionConstants.getSettings();
        if (settings != null) {
          settings.setProperty(propertyName, value);
          if (!guard) {
            return;
          }
        }

        MonitorSettings.captureDepth = StringUtil.toIntOrDefault(value, MonitorSettings.captureDepth);
      }
    } catch (Throwable t) {
      logger.error(strings[52] + value + strings[45] + propertyName + strings[57]);
    }

  }

  /**
   * Registers a method count taken from exactly three parts: class, method and count. Empty names
   * and classes with the excluded prefix are logged and ignored. Any other number of parts reaches
   * the warning.
   */
  private void applyOperationCount(String value) {
    if (StringUtil.isEmpty(value)) {
      return;
    }

    try {
      String[] parts = GuidParser.split(value, "");
      if (null != parts && parts.length == 3) {
        String className = parts[0];
        String methodName = parts[1];
        if (StringUtil.isEmpty(className) || StringUtil.isEmpty(methodName)) {
          logger.info(strings[84] + className + strings[80] + methodName + strings[78]);
          return;
        }

        String ignoredMessage;
        if (className.startsWith(strings[72])) {
          ignoredMessage = strings[73];
          logger.info(ignoredMessage);
          return;
        }

        // One specific method name is mapped to a substitute before tracking.
        if (strings[76].equals(methodName)) {
          methodName = strings[82];
        }

        // A non-numeric count such as "ten" makes parseInt throw, and the catch logs the raw
        // value.
        int count = Integer.parseInt(parts[2]);
        String message = strings[77] + className + strings[80] + methodName + strings[81] + count + strings[79];
        logger.info(message);
        operationMonitor.getTracker().trackMethod(className, methodName, count);
        // Tests the static field directly, not a snapshot. With loopGuard set, the warning below
        // is logged even after a successful track.
        if (!loopGuard) {
          return;
        }
      }

      logger.warn(strings[83] + value + strings[75]);
    } catch (Throwable t) {
      logger.error(strings[52] + value + strings[74]);
    }

  }

  /**
   * Builds an INFO memory event stamped with the current time and an empty property map. It relies
   * on eventService having been set in start.
   */
  private void sendMemoryEvent(final String summary, final String subType) {
    AgentEventData event = new AgentEventData(Clock.now(), NotificationSeverity.INFO, EventType.MEMORY, CollectionUtil.newPropertyMap(), summary);
    event.setSubType(subType);
    eventService.sendEvent(event);
  }

  /**
   * Collects the split names into a set and either disables them in the memory monitor (disable
   * true) or enables them. With loopGuard set, only the first name is kept, and disableClasses is
   * followed by enableClasses.
   */
  private void applyTrackedClasses(String value, final boolean disable) {
    boolean guard = loopGuard;
    if (StringUtil.isEmpty(value)) {
      return;
    }

    try {
      String[] classNames = GuidParser.split(value, "");
      HashSet classes = new HashSet(classNames.length);
      String[] array;
      int length = (array = classNames).length;

      for(int i = 0; i < length; ++i) {
        String className = array[i];
        classes.add(className);
        if (guard) {
          break;
        }
      }

      if (disable) {
        memoryMonitor.disableClasses(classes);
        if (!guard) {
          return;
        }
      }

      memoryMonitor.enableClasses(classes);
    } catch (Exception e) {
      logger.error(strings[85], e);
    }

  }

  /**
   * Schedules a tracker cleanup for each numeric id, with delay 0 and -1 as the last argument. A
   * non-numeric id throws Long.parseLong's exception: earlier ids stay scheduled and the rest are
   * skipped.
   */
  private void applyCleanup(String value) {
    boolean guard = loopGuard;
    if (StringUtil.isEmpty(value)) {
      return;
    }

    try {
      String[] ids = GuidParser.split(value, "");
      String[] array;
      int length = (array = ids).length;

      for(int i = 0; i < length; ++i) {
        String id = array[i];
        operationMonitor.getTracker().scheduleCleanup(Long.parseLong(id), strings[86], 0L, -1L);
        if (guard) {
          break;
        }
      }
    } catch (Exception e) {
      logger.error(strings[87], e);
    }

  }

  /**
   * Takes max elements and max collections from the first two parts. A part that does not parse
   * falls back to the current CollectionLimits value. A single part throws on parts[1] and goes to
   * the catch. Only the tracker's quota changes; CollectionLimits keeps its values.
   */
  private void applyQuota(String value) {
    if (StringUtil.isEmpty(value)) {
      return;
    }

    try {
      String[] parts = GuidParser.split(value, "");
      if (null != parts && parts.length > 0) {
        int maxElements = StringUtil.toIntOrDefault(parts[0], CollectionLimits.maxElements);
        int maxCollections = StringUtil.toIntOrDefault(parts[1], CollectionLimits.maxCollections);
        operationMonitor.getTracker().setQuota(maxElements, maxCollections);
        if (!loopGuard) {
          return;
        }
      }

      // Reached when the split yields no parts, or, with loopGuard set, after a quota was applied.
      logger.warn(strings[42] + value + strings[41] + strings[43]);
    } catch (Throwable t) {
      logger.error(strings[44], t);
    }

  }
  /**
   * Each entry is trimmed and split into an id and a timeout in seconds, which the tracker gets in
   * milliseconds. For example id 42 with 30 seconds schedules 30000 ms. The first entry that fails
   * to parse ends the loop, and entries before it remain scheduled.
   */
  public void applyOperationTimeout(String value) {
    boolean guard = loopGuard;
    if (!StringUtil.isEmpty(value)) {
      try {
        value = value.trim();
        String[] entries;
        int length = (entries = GuidParser.split(value, "")).length;

        for(int i = 0; i < length; ++i) {
          String entry = entries[i];
          entry = entry.trim();
          String[] fields = GuidParser.split(entry, "");
          long id = Long.parseLong(fields[0].trim());
          int timeoutSeconds = Integer.parseInt(fields[1].trim());
          // Int multiplication means timeouts above 2147483 seconds overflow.
          operationMonitor.getTracker().scheduleTimeout(id, strings[71], timeoutSeconds * 1000, -1L);
          if (guard) {
            break;
          }
        }

      } catch (Throwable t) {
        logger.error(strings[70], t);
      }
    }
  }
  /**
   * Same entry format and failure behaviour as applyOperationTimeout, but passes a maximum age to
   * scheduleLatency. For example 5 seconds becomes 5000 ms.
   */
  public void applyOperationLatency(String value) {
    boolean guard = loopGuard;
    if (!StringUtil.isEmpty(value)) {
      try {
        value = value.trim();
        String[] entries;
        int length = (entries = GuidParser.split(value, "")).length;

        for(int i = 0; i < length; ++i) {
          String entry = entries[i];
          entry = entry.trim();
          String[] fields = GuidParser.split(entry, "");
          long id = Long.parseLong(fields[0].trim());
          int maxAgeSeconds = Integer.parseInt(fields[1].trim());
          operationMonitor.getTracker().scheduleLatency(id, strings[61], maxAgeSeconds * 1000, -1L);
          if (guard) {
            break;
          }
        }

      } catch (Throwable t) {
        logger.error(strings[60], t);
      }
    }
  }
  // Inputs shorter than two characters get an extra XOR on their first character.
  private static char[] stringToChars(String var0) {
    char[] var1 = var0.toCharArray();
    // A one-character input is XORed here and then again at index 0 in decryptString.
    if (var1.length == 1) {
      var1[0] ^= 0x4f;
      return var1;
    } else {
      return var1;
    }
  }

  // Decodes an obfuscated string with a repeating five-value XOR key.
  private static String decryptString(char[] var0) {
    // The array is transformed in place, so the caller's array is overwritten.
    int var1 = var0.length;
    char[] var2 = var0;

    for(int var3 = 0; (var1 = var1) > var3; ++var3) {
      char[] var10000 = var2;
      int var10001 = var3;
      char var10002 = var2[var3];
      char var5 = 0;
      switch(var3 % 5) {
        case 0:
          var5 = 10;
          break;
        case 1:
          var5 = 75;
          break;
        case 2:
          var5 = 14;
          break;
        case 3:
          var5 = 127;
          break;
        default:
          var5 = 79;
      }

      var10000[var10001] = (char)(var10002 ^ var5);
    }

    // Interning makes equal results share one String instance.
    return (new String(var2)).intern();
  }
  
  /**
   * Public and static, so any code can change it. It is false unless set elsewhere. Methods copy
   * it into a local guard on entry, and some loops read it directly.
   */
  public static boolean loopGuard = false;
  
  /**
   * Indexed throughout the class for property names and log fragments. The static block below
   * fills it at class load, before any instance method can use it.
   */
  private static final String[] strings = new String[88];

  static {
    // Each entry is computed once at class load, and later reads are plain array lookups.
    strings[0] = decryptString(stringToChars(""));
    strings[1] = decryptString(stringToChars(""));
    strings[2] = decryptString(stringToChars(""));
    strings[3] = decryptString(stringToChars(""));
    strings[4] = decryptString(stringToChars(""));
    strings[5] = decryptString(stringToChars(""));
    strings[6] = decryptString(stringToChars(""));
    strings[7] = decryptString(stringToChars(""));
    strings[8] = decryptString(stringToChars(""));
    strings[9] = decryptString(stringToChars(""));
    strings[10] = decryptString(stringToChars(""));
    strings[11] = decryptString(stringToChars(""));
    strings[12] = decryptString(stringToChars(""));
    strings[13] = decryptString(stringToChars(""));
    strings[14] = decryptString(stringToChars(""));
    strings[15] = decryptString(stringToChars(""));
    strings[16] = decryptString(stringToChars(""));
    strings[17] = decryptString(stringToChars(""));
    strings[18] = decryptString(stringToChars(""));
    strings[19] = decryptString(stringToChars(""));
    strings[20] = decryptString(stringToChars(""));
    strings[21] = decryptString(stringToChars(""));
    strings[22] = decryptString(stringToChars(""));
    strings[23] = decryptString(stringToChars(""));
    strings[24] = decryptString(stringToChars(""));
    strings[25] = decryptString(stringToChars(""));
    strings[26] = decryptString(stringToChars(""));
    strings[27] = decryptString(stringToChars(""));
    strings[28] = decryptString(stringToChars(""));
    strings[29] = decryptString(stringToChars(""));
    strings[30] = decryptString(stringToChars(""));
    strings[31] = decryptString(stringToChars(""));
    strings[32] = decryptString(stringToChars(""));
    strings[33] = decryptString(stringToChars(""));
    strings[34] = decryptString(stringToChars(""));
    strings[35] = decryptString(stringToChars(""));
    strings[36] = decryptString(stringToChars(""));
    strings[37] = decryptString(stringToChars(""));
    strings[38] = decryptString(stringToChars(""));
    strings[39] = decryptString(stringToChars(""));
    strings[40] = decryptString(stringToChars(""));
    strings[41] = decryptString(stringToChars(""));
    strings[42] = decryptString(stringToChars(""));
    strings[43] = decryptString(stringToChars(""));
    strings[44] = decryptString(stringToChars(""));
    strings[45] = decryptString(stringToChars(""));
    strings[46] = decryptString(stringToChars(""));
    strings[47] = decryptString(stringToChars(""));
    strings[48] = decryptString(stringToChars(""));
    strings[49] = decryptString(stringToChars(""));
    strings[50] = decryptString(stringToChars(""));
    strings[51] = decryptString(stringToChars(""));
    strings[52] = decryptString(stringToChars(""));
    strings[53] = decryptString(stringToChars(""));
    strings[54] = decryptString(stringToChars(""));
    strings[55] = decryptString(stringToChars(""));
    strings[56] = decryptString(stringToChars(""));
    strings[57] = decryptString(stringToChars(""));
    strings[58] = decryptString(stringToChars(""));
    strings[59] = decryptString(stringToChars(""));
    strings[60] = decryptString(stringToChars(""));
    strings[61] = decryptString(stringToChars(""));
    strings[62] = decryptString(stringToChars(""));
    strings[63] = decryptString(stringToChars(""));
    strings[64] = decryptString(stringToChars(""));
    strings[65] = decryptString(stringToChars(""));
    strings[66] = decryptString(stringToChars(""));
    strings[67] = decryptString(stringToChars(""));
    strings[68] = decryptString(stringToChars(""));
    strings[69] = decryptString(stringToChars(""));
    strings[70] = decryptString(stringToChars(""));
    strings[71] = decryptString(stringToChars(""));
    strings[72] = decryptString(stringToChars(""));
    strings[73] = decryptString(stringToChars(""));
    strings[74] = decryptString(stringToChars(""));
    strings[75] = decryptString(stringToChars(""));
    strings[76] = decryptString(stringToChars(""));
    strings[77] = decryptString(stringToChars(""));
    strings[78] = decryptString(stringToChars(""));
    strings[79] = decryptString(stringToChars(""));
    strings[80] = decryptString(stringToChars(""));
    strings[81] = decryptString(stringToChars(""));
    strings[82] = decryptString(stringToChars(""));
    strings[83] = decryptString(stringToChars(""));
    strings[84] = decryptString(stringToChars(""));
    strings[85] = decryptString(stringToChars(""));
    strings[86] = decryptString(stringToChars(""));
    strings[87] = decryptString(stringToChars(""));
  }
}
