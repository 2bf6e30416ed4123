package com.fenvetra.ee.agent.appagent.services.objectmonitor;

import com.appdynamics.org.w3c.dom.Element;
import com.appdynamics.org.w3c.dom.Node;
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

public
class MonitorRegistry
    extends AgentServiceBase
    implements ObjectMonitorService, ServicePropertyListener {
  private static final String unusedKey = decryptString(stringToChars(""));
  private static final Logger logger = Logger.getLogger(decryptString(stringToChars("")));
  private AgentKernel serviceContext;
  private ConfigData agentConfig;
  private ConfigUpdateHandler objectMonitorConfigListener;
  private static final String memoryConfigKey = decryptString(stringToChars(""));
  private static final String operationConfigKey = decryptString(stringToChars(""));
  private static MemoryMonitor memoryMonitor;
  private Instrumentation instrumentation;
  private String[] includeList;
  private String[] excludeList;
  private InstanceCountMonitor instanceCountMonitor;

  private static MemoryObserver operationMonitor;
  private OperationConfigHandler operationConfigListener;
  private
  static AgentServices eventService;
  private BciEngineContext bciService;
  private MemoryCollectionService memoryCollectionService;
  private volatile boolean pendingFlag;
  private MemoryCleanupTask objectMonitorSupport;
  private static ExitPointConfig collectionsMonitor;
  private volatile boolean fullCollection;
  public MonitorRegistry() {
  }

  public String getName() {
    return strings[62];
  }
  public void setServiceContext(ServiceContext var1) {
    this.serviceContext = (AgentKernel)var1;
    this.instrumentation = this.serviceContext.getInstrumentation();
  }

  public void configure(ConfigData var1)
      throws ServiceConfigurationException {
    boolean var2 = loopGuard;
    this.agentConfig = var1;
    this.objectMonitorSupport = new MemoryCleanupTask(this.serviceContext, var1.getProperties());
    ConfigData2 var3 = var1.getXmlConfig();
    if (null != var3) {
      Element var4 = (Element)var3.getRootElement();
      Element var5 = XmlUtils.getChildElement((Node)var4, strings[66]);
      if (var5 != null) {
        this.includeList = StringMatchConverter.fromElement(var5).getInList();
      }

      Element var6 = XmlUtils.getChildElement((Node)var4, strings[68]);
      if (var6 != null) {
        this.excludeList = StringMatchConverter.fromElement(var6).getInList();
      }
    }

    String[] var8 = new String[]{strings[28], strings[1], strings[32], strings[64], strings[7], strings[26], strings[67], strings[2], strings[65], strings[63], strings[29], strings[20], strings[24], strings[6], strings[36], strings[15], strings[23], strings[19], strings[12], strings[37], strings[38], strings[34], strings[9], strings[39], strings[39], strings[30], strings[3], strings[18], strings[12], strings[27], strings[55], strings[58], strings[54], strings[47], strings[11], strings[25], strings[50], strings[53], strings[46], strings[51], strings[8], strings[21], strings[3], strings[56], strings[48], strings[49], strings[10], strings[40], strings[16], strings[0], strings[35]};
    this.serviceContext.getAgentContext().getConfigManager().registerConfigPropertyChangeListener(strings[62], var8, this);
    if (var2) {
      AFastMethodInterceptor.toggleState = !AFastMethodInterceptor.toggleState;
    }

  }

  public void start()
      throws ServiceStartException {
    boolean var1 = loopGuard;
    this.bciService = (BciEngineContext)this.serviceContext.getService(BciEngineContext.class);
    this.eventService = this.serviceContext.getCommonServices().getAgentServices();
    Scheduler var2 = this.serviceContext.getScheduler();
    memoryMonitor = new MemoryMonitor(this.serviceContext.getAgentContext().getConfigManager().getIConfigChannel(), var2, this.bciService.getClassTransformer(), this.serviceContext, this.objectMonitorSupport);
    operationMonitor = new MemoryObserver(memoryMonitor, this.serviceContext.getScheduler(), this.eventService, this.bciService, this.serviceContext);
    this.objectMonitorSupport.setObserver(operationMonitor);
    this.operationConfigListener = new OperationConfigHandler(operationMonitor);
    this.serviceContext.getAgentContext().getConfigManager().registerConfigDataChangeListener(operationConfigKey, this.operationConfigListener);
    this.instanceCountMonitor = new InstanceCountMonitor(this.serviceContext.getAgentContext().getConfigManager().getIConfigChannel(), var2, memoryMonitor, this.eventService);
    MemoryRuleRegistry var3 = new MemoryRuleRegistry(logger, this.bciService, var2);
    this.memoryCollectionService = new MemoryCollectionService(var3, this.eventService);
    this.objectMonitorConfigListener = new ConfigUpdateHandler(var3, this.instanceCountMonitor, memoryMonitor);
    this.serviceContext.getAgentContext().getConfigManager().registerConfigDataChangeListener(memoryConfigKey, this.objectMonitorConfigListener);
    collectionsMonitor = new ExitPointConfig(this.eventService);
    Map var4 = this.agentConfig.getProperties();
    Iterator var5 = var4.keySet().iterator();

    while(var5.hasNext()) {
      String var6 = (String)var5.next();
      this.servicePropertyChanged(strings[62], var6, (String)var4.get(var6));
      if (var1) {
        break;
      }
    }

    if (AFastMethodInterceptor.toggleState) {
      loopGuard = !var1;
    }

  }

  public void allServicesStarted() {
    this.refreshCollections();
  }

  private void refreshCollections() {
    CollectionConstants.initialize(this.instrumentation, this.eventService, this.bciService, this.includeList, this.excludeList);
    if (ObjectMonitorSettings.isCollectionMonitoringEnabled()) {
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

  public void stop()
      throws ServiceStopException {
    throw new UnsupportedOperationException();
  }

  public void hotDisable() {
    CollectionConstants.shutdown();
    operationMonitor.disable();
    this.instanceCountMonitor.disable();
    memoryMonitor.reset();
    this.memoryCollectionService.disable();
  }

  public void hotEnable() {
    CollectionConstants.restartIfEnabled();
    memoryMonitor.resume();
    operationMonitor.enable();
    this.instanceCountMonitor.enable();
    this.memoryCollectionService.enable();
  }

  public static MemoryMonitor getMemoryMonitor() {
    return memoryMonitor;
  }

  public void servicePropertyChanged(String var1, String var2, String var3) {
    boolean var4 = loopGuard;
    logger.info(var1 + strings[4] + var2 + strings[14] + var3);
    if (strings[1].equals(var2)) {
      ObjectMonitorSettings.setInstanceCountEnabled(StringUtil.toBoolean(var3, false));
      if (ObjectMonitorSettings.isInstanceCountEnabled()) {
        this.instanceCountMonitor.start();
        if (!var4) {
          return;
        }
      }

      this.instanceCountMonitor.stop();
      operationMonitor.getTracker().clearInstanceCounts();
      if (!var4) {
        return;
      }
    }

    if (strings[28].equals(var2)) {
      ObjectMonitorSettings.setCollectionMonitoringEnabled(StringUtil.toBoolean(var3, false));
      if (!ObjectMonitorSettings.isCollectionMonitoringEnabled()) {
        CollectionConstants.stop();
        operationMonitor.getTracker().clearCollections();
        if (!var4) {
          return;
        }
      }

      if (AgentRuntime.getInstance().isRestrictedMode() || !ObjectMonitorSettings.isCollectionMonitoringEnabled()) {
        return;
      }

      CollectionConstants.start();
      if (MonitorSettings.suppressEvents) {
        return;
      }

      String var5 = strings[17];
      logger.info(var5);
      this.sendMemoryEvent(var5, strings[22]);
      if (!var4) {
        return;
      }
    }

    if (strings[32].equals(var2)) {
      ObjectMonitorSettings.setCustomMemoryEnabled(StringUtil.toBoolean(var3, false));
      if (ObjectMonitorSettings.isCustomMemoryEnabled()) {
        this.memoryCollectionService.activate();
        if (!var4) {
          return;
        }
      }

      this.memoryCollectionService.deactivate();
      operationMonitor.getTracker().clearCustomMemory();
      if (!var4) {
        return;
      }
    }

    if (strings[2].equals(var2)) {
      CollectionConstants.maxObjects = StringUtil.toIntOrDefault(var3, CollectionConstants.defaultMaxObjects);
      if (!var4) {
        return;
      }
    }

    if (strings[29].equals(var2)) {
      CollectionConstants.maxSizeBytes = StringUtil.toIntOrDefault(var3, CollectionConstants.maxSizeMb) * 1024 * 1024;
      if (!var4) {
        return;
      }
    }

    if (strings[7].equals(var2)) {
      CollectionConstants.verbose = StringUtil.toBoolean(var3, false);
      if (!var4) {
        return;
      }
    }

    if (strings[26].equals(var2)) {
      CollectionConstants.dumpRequested = StringUtil.toBoolean(var3, false);
      if (!CollectionConstants.dumpRequested) {
        return;
      }

      CollectionConstants.dump();
      if (!var4) {
        return;
      }
    }

    if (strings[20].equals(var2)) {
      if (StringUtil.isEmpty(var3)) {
        return;
      }

      this.instanceCountMonitor.applyConfiguration(var3);
      if (!var4) {
        return;
      }
    }

    if (strings[24].equals(var2)) {
      ObjectMonitorSettings.setSessionTrackingEnabled(StringUtil.toBoolean(var3, false));
      if (!var4) {
        return;
      }
    }

    int var6;
    if (strings[36].equals(var2)) {
      var6 = StringUtil.toIntOrDefault(var3, 500000);
      CollectionConstants.setCacheLimit(var6);
      memoryMonitor.setCacheLimit(var6);
      if (!var4) {
        return;
      }
    }

    if (strings[6].equals(var2)) {
      var6 = StringUtil.toIntOrDefault(var3, 500000);
      CollectionConstants.setPendingSize(var6);
      memoryMonitor.setCacheSize(var6);
      if (!var4) {
        return;
      }
    }

    if (strings[13].equals(var2)) {
      var6 = StringUtil.toIntOrDefault(var3, 0);
      if (var6 > 0) {
        CollectionConstants.setPendingDepth(var6);
      }
      if (!var4) {
        return;
      }
    }

    if (strings[15].equals(var2)) {
      ObjectMonitorSettings.setObjectSizeEnabled(StringUtil.toBoolean(var3, false));
      if (!var4) {
        return;
      }
    }

    if (strings[23].equals(var2)) {
      this.applyOperationTimeout(var3);
      if (!var4) {
        return;
      }
    }

    if (strings[19].equals(var2)) {
      this.applyOperationLatency(var3);
      if (!var4) {
        return;
      }
    }

    if (strings[39].equals(var2)) {
      this.applyCleanup(var3);
      if (!var4) {
        return;
      }
    }

    if (strings[18].equals(var2)) {
      CollectionConstants.interval = StringUtil.toIntOrDefault(var3, CollectionConstants.interval);
      if (!var4) {
        return;
      }
    }

    if (strings[37].equals(var2)) {
      CollectionLimits.maxElements = StringUtil.toIntOrDefault(var3, CollectionLimits.maxElements);
      if (!var4) {
        return;
      }
    }

    if (strings[38].equals(var2)) {
      CollectionLimits.maxCollections = StringUtil.toIntOrDefault(var3, CollectionLimits.maxCollections);
      if (!var4) {
        return;
      }
    }

    if (!AgentRuntime.getInstance().isRestrictedMode() && strings[12].equals(var2)) {
      this.applyQuota(var3);
      if (!var4) {
        return;
      }
    }

    if (strings[34].equals(var2)) {
      OperationSettings.maxOperations = StringUtil.toIntOrDefault(var3, OperationSettings.maxOperations);
      if (!var4) {
        return;
      }
    }

    if (strings[9].equals(var2)) {
      TransactionMonitor.getInstance().maxBusinessTransactions.setValue(StringUtil.toIntOrDefault(var3, TransactionMonitor.getInstance().maxBusinessTransactions.getValue()));
      if (!var4) {
        return;
      }
    }

    if (strings[30].equals(var2)) {
      TransactionMonitor.getInstance().getLimitConfig().setSegmentLimit(StringUtil.toIntOrDefault(var3, TransactionMonitor.getInstance().getLimitConfig().getSegmentLimit()));
      if (!var4) {
        return;
      }
    }

    if (strings[5].equals(var2)) {
      this.applyTrackedClasses(var3, false);
      if (!var4) {
        return;
      }
    }

    if (strings[33].equals(var2)) {
      this.applyTrackedClasses(var3, true);
      if (!var4) {
        return;
      }
    }

    if (strings[8].equals(var2)) {
      this.fullCollection = StringUtil.toBoolean(var3, false);
      if (!var4) {
        return;
      }
    }

    if (!AgentRuntime.getInstance().isRestrictedMode() && strings[27].equals(var2)) {
      this.applyOperationCount(var3);
      if (!var4) {
        return;
      }
    }

    if (strings[31].equals(var2)) {
      this.applyCollectionSet(var3);
      if (!var4) {
        return;
      }
    }

    if (strings[11].equals(var2)) {
      FastInterceptorClassRegistryBoot.setDisableCollectionCaptureInstrumentation(!StringUtil.toBoolean(var3, false));
      if (!var4) {
        return;
      }
    }

    if (strings[25].equals(var2)) {
      memoryMonitor.setState(StringUtil.toIntOrDefault(var3, 1));
      if (!var4) {
        return;
      }
    }

    if (strings[21].equals(var2)) {
      memoryMonitor.setMaxEntries(StringUtil.toIntOrDefault(var3, 200));
      if (!var4) {
        return;
      }
    }

    if (strings[3].equals(var2)) {
      memoryMonitor.setMaxTotalObjects(StringUtil.toIntOrDefault(var3, MemoryMonitor.MAX_OBJECTS_LIMIT));
      if (!var4) {
        return;
      }
    }

    if (strings[16].equals(var2)) {
      SnapshotConfig.maxExitCalls = StringUtil.toIntOrDefault(var3, 20);
      if (!var4) {
        return;
      }
    }

    if (strings[0].equals(var2)) {
      var6 = StringUtil.toIntOrDefault(var3, this.instanceCountMonitor.countLimit);
      this.instanceCountMonitor.setCountLimit(var6);
      if (!var4) {
        return;
      }
    }

    if (strings[35].equals(var2)) {
      this.instanceCountMonitor.reportInterval = StringUtil.toIntOrDefault(var3, this.instanceCountMonitor.reportInterval);
      if (!var4) {
        return;
      }
    }

    if (!AgentRuntime.getInstance().isRestrictedMode() && strings[10].equals(var2)) {
      this.applyTimedOperation(var3);
      if (!var4) {
        return;
      }
    }

    if (!AgentRuntime.getInstance().isRestrictedMode() && strings[40].equals(var2)) {
      this.applyOperationOverride(var3);
      if (!var4) {
        return;
      }
    }

    this.applyCollectionProperty(var3, var2);
  }

  public static void enableCollectionMonitoring() {
    ObjectMonitorSettings.setCollectionMonitoringEnabled(true);
    CollectionConstants.start();
  }

  private void applyOperationOverride(String var1) {
    if (StringUtil.isEmpty(var1)) {
      return;
    }

    try {
      String[] var2 = GuidParser.split(var1, "");
      if (null != var2 && var2.length > 0) {
        operationMonitor.getOverrides().addOverride(var2[0], var2[1]);
      }
    } catch (Exception var3) {
      logger.error(strings[52] + var1 + strings[59]);
    }

  }

  private void applyTimedOperation(String var1) {
    if (StringUtil.isEmpty(var1)) {
      return;
    }

    try {
      String[] var2 = GuidParser.split(var1, "");
      if (null != var2 && var2.length > 0) {
        String var3 = var2[0];
        String var4 = var2[1];
        int var5 = StringUtil.toInt(var2[2]);
        operationMonitor.getTimedOperations().addTimedOperation(var3, var4, var5);
      }
    } catch (Exception var6) {
      logger.error(strings[52] + var1 + strings[59]);
    }

  }

  private void applyCollectionSet(String var1) {
    if (StringUtil.isEmpty(var1)) {
      return;
    }

    try {
      String[] var2 = GuidParser.split(var1, "");
      if (null != var2 && var2.length > 0) {
        HashSet var3 = new HashSet(var2.length);
        var3.addAll(CollectionUtil.asList(var2));
        CaptureOptions.setCapturedTypes(var3);
      }
    } catch (Throwable var4) {
      logger.error(strings[52] + var1 + strings[69]);
    }

  }

  private void applyCollectionProperty(String var1, String var2) {
    boolean var3 = loopGuard;
    if (StringUtil.isEmpty(var1)) {
      return;
    }

    try {
      String[] var4 = GuidParser.split(var1, "");
      if (strings[55].equals(var2)) {
        CollectionRuleInstaller.setAdditionalClassNames(var4);
        if (!var3) {
          return;
        }
      }

      if (strings[58].equals(var2)) {
        CollectionRuleInstaller.setAdditionalFieldNames(var4);
        if (!var3) {
          return;
        }
      }

      if (strings[54].equals(var2)) {
        CollectionRuleInstaller.setAdditionalCollectionNames(var4);
        if (!var3) {
          return;
        }
      }

      if (strings[47].equals(var2)) {
        CollectionRuleInstaller.setAdditionalMapNames(var4);
        if (!var3) {
          return;
        }
      }

      if (strings[50].equals(var2)) {
        CollectionRuleInstaller.setAdditionalSetClassNames(var4);
        if (!var3) {
          return;
        }
      }

      if (strings[53].equals(var2)) {
        CollectionRuleInstaller.setAdditionalFieldMemberNames(var4);
        if (!var3) {
          return;
        }
      }

      if (strings[46].equals(var2)) {
        CollectionRuleInstaller.setAdditionalListClassNames(var4);
        if (!var3) {
          return;
        }
      }

      if (strings[51].equals(var2)) {
        CollectionRuleInstaller.setAdditionalMethodMemberNames(var4);
        if (!var3) {
          return;
        }
      }

      if (strings[8].equals(var2)) {
        this.fullCollection = StringUtil.toBoolean(var1, false);
        if (!var3) {
          return;
        }
      }

      MonitorSettings var5;
      if (strings[49].equals(var2)) {
        var5 = CollectionConstants.getSettings();
        if (var5 != null) {
          var5.setProperty(var2, var1);
          if (var3) {
            MonitorSettings.suppressEvents = StringUtil.toBoolean(var1, false);
          }
        } else {
          MonitorSettings.suppressEvents = StringUtil.toBoolean(var1, false);
        }

        if (!var3) {
          return;
        }
      }

      if (strings[56].equals(var2)) {
        var5 = CollectionConstants.getSettings();
        if (var5 != null) {
          var5.setProperty(var2, var1);
          if (var3) {
            MonitorSettings.captureLimit = StringUtil.toIntOrDefault(var1, MonitorSettings.captureLimit);
          }
        } else {
          MonitorSettings.captureLimit = StringUtil.toIntOrDefault(var1, MonitorSettings.captureLimit);
        }

        if (!var3) {
          return;
        }
      }

      if (strings[48].equals(var2)) {
        var5 = CollectionConstants.getSettings();
        if (var5 != null) {
          var5.setProperty(var2, var1);
          if (!var3) {
            return;
          }
        }

        MonitorSettings.captureDepth = StringUtil.toIntOrDefault(var1, MonitorSettings.captureDepth);
      }
    } catch (Throwable var6) {
      logger.error(strings[52] + var1 + strings[45] + var2 + strings[57]);
    }

  }

  private void applyOperationCount(String var1) {
    if (StringUtil.isEmpty(var1)) {
      return;
    }

    try {
      String[] var2 = GuidParser.split(var1, "");
      if (null != var2 && var2.length == 3) {
        String var3 = var2[0];
        String var4 = var2[1];
        if (StringUtil.isEmpty(var3) || StringUtil.isEmpty(var4)) {
          logger.info(strings[84] + var3 + strings[80] + var4 + strings[78]);
          return;
        }

        String var5;
        if (var3.startsWith(strings[72])) {
          var5 = strings[73];
          logger.info(var5);
          return;
        }

        if (strings[76].equals(var4)) {
          var4 = strings[82];
        }

        int var7 = Integer.parseInt(var2[2]);
        String var6 = strings[77] + var3 + strings[80] + var4 + strings[81] + var7 + strings[79];
        logger.info(var6);
        operationMonitor.getTracker().trackMethod(var3, var4, var7);
        if (!loopGuard) {
          return;
        }
      }

      logger.warn(strings[83] + var1 + strings[75]);
    } catch (Throwable var8) {
      logger.error(strings[52] + var1 + strings[74]);
    }

  }

  private void sendMemoryEvent(final String var1, final String var2) {
    AgentEventData var3 = new AgentEventData(Clock.now(), NotificationSeverity.INFO, EventType.MEMORY, CollectionUtil.newPropertyMap(), var1);
    var3.setSubType(var2);
    eventService.sendEvent(var3);
  }

  private void applyTrackedClasses(String var1, final boolean var2) {
    boolean var3 = loopGuard;
    if (StringUtil.isEmpty(var1)) {
      return;
    }

    try {
      String[] var4 = GuidParser.split(var1, "");
      HashSet var5 = new HashSet(var4.length);
      String[] var7;
      int var6 = (var7 = var4).length;

      for(int var8 = 0; var8 < var6; ++var8) {
        String var9 = var7[var8];
        var5.add(var9);
        if (var3) {
          break;
        }
      }

      if (var2) {
        memoryMonitor.disableClasses(var5);
        if (!var3) {
          return;
        }
      }

      memoryMonitor.enableClasses(var5);
    } catch (Exception var10) {
      logger.error(strings[85], var10);
    }

  }

  private void applyCleanup(String var1) {
    boolean var2 = loopGuard;
    if (StringUtil.isEmpty(var1)) {
      return;
    }

    try {
      String[] var3 = GuidParser.split(var1, "");
      String[] var5;
      int var4 = (var5 = var3).length;

      for(int var6 = 0; var6 < var4; ++var6) {
        String var7 = var5[var6];
        operationMonitor.getTracker().scheduleCleanup(Long.parseLong(var7), strings[86], 0L, -1L);
        if (var2) {
          break;
        }
      }
    } catch (Exception var8) {
      logger.error(strings[87], var8);
    }

  }

  private void applyQuota(String var1) {
    if (StringUtil.isEmpty(var1)) {
      return;
    }

    try {
      String[] var2 = GuidParser.split(var1, "");
      if (null != var2 && var2.length > 0) {
        int var3 = StringUtil.toIntOrDefault(var2[0], CollectionLimits.maxElements);
        int var4 = StringUtil.toIntOrDefault(var2[1], CollectionLimits.maxCollections);
        operationMonitor.getTracker().setQuota(var3, var4);
        if (!loopGuard) {
          return;
        }
      }

      logger.warn(strings[42] + var1 + strings[41] + strings[43]);
    } catch (Throwable var5) {
      logger.error(strings[44], var5);
    }

  }
  public void applyOperationTimeout(String var1) {
    boolean var2 = loopGuard;
    if (!StringUtil.isEmpty(var1)) {
      try {
        var1 = var1.trim();
        String[] var6;
        int var3 = (var6 = GuidParser.split(var1, "")).length;

        for(int var4 = 0; var4 < var3; ++var4) {
          String var5 = var6[var4];
          var5 = var5.trim();
          String[] var7 = GuidParser.split(var5, "");
          long var8 = Long.parseLong(var7[0].trim());
          int var10 = Integer.parseInt(var7[1].trim());
          operationMonitor.getTracker().scheduleTimeout(var8, strings[71], var10 * 1000, -1L);
          if (var2) {
            break;
          }
        }

      } catch (Throwable var11) {
        logger.error(strings[70], var11);
      }
    }
  }
  public void applyOperationLatency(String var1) {
    boolean var2 = loopGuard;
    if (!StringUtil.isEmpty(var1)) {
      try {
        var1 = var1.trim();
        String[] var6;
        int var3 = (var6 = GuidParser.split(var1, "")).length;

        for(int var4 = 0; var4 < var3; ++var4) {
          String var5 = var6[var4];
          var5 = var5.trim();
          String[] var7 = GuidParser.split(var5, "");
          long var8 = Long.parseLong(var7[0].trim());
          int var10 = Integer.parseInt(var7[1].trim());
          operationMonitor.getTracker().scheduleLatency(var8, strings[61], var10 * 1000, -1L);
          if (var2) {
            break;
          }
        }

      } catch (Throwable var11) {
        logger.error(strings[60], var11);
      }
    }
  }
  // Inputs shorter than two characters get an extra XOR on their first character.
  private static char[] stringToChars(String var0) {
    char[] var1 = var0.toCharArray();
    if (var1.length == 1) {
      var1[0] ^= 0x4f;
      return var1;
    } else {
      return var1;
    }
  }

  // Decodes an obfuscated string with a repeating five-value XOR key.
  private static String decryptString(char[] var0) {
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

    return (new String(var2)).intern();
  }
  
  public static boolean loopGuard = false;
  
  private static final String[] strings = new String[88];

  static {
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
