/*
 * Adapts the agent kernel to a proxy that serves a PHP agent: it forwards lifecycle events (start,
 * stop, status, registration, resume) to the AgentConfigProxy held by AgentProxyService, and plugs
 * proxy-specific entry handlers, exit interceptors, counters, metrics and snapshot collectors into
 * the kernel. Config-handler calls go through getConfigHandler, which throws
 * InstanceNotFoundException when the service has no instance; each caller logs that as a warning
 * and carries on. User-facing texts and the logger name come from a table that the static block
 * fills once at class load. The public flipState and AFastMethodInterceptor.toggled are shared
 * state that register and archiveLogs each read and change.
 */
package com.appdynamics.ee.agent.proxy.kernel;

import appdynamics.pb.BackendCfg;
import appdynamics.pb.PHPAgentProtobufs;
import appdynamics.pb.BackendCfg$BackendConfig;
import appdynamics.pb.BackendCfg$BackendRule;
import appdynamics.pb.PHPAgentProtobufs$BTMetrics;
import appdynamics.pb.PHPAgentProtobufs$ConfigRequest;
import appdynamics.pb.PHPAgentProtobufs$Error;
import appdynamics.pb.PHPAgentProtobufs$ErrorConfig$Builder;
import appdynamics.pb.PHPAgentProtobufs$ProcessCallGraphRequest;
import appdynamics.pb.PHPAgentProtobufs$TransactionConfig;

import com.appdynamics.ee.agent.proxy.AgentProxyService;
import com.appdynamics.ee.agent.proxy.WebProxy;
import com.appdynamics.ee.agent.proxy.CallStackSnapshotPolicy;
import com.appdynamics.ee.agent.proxy.CountingRequestCounter;
import com.appdynamics.ee.agent.proxy.RequestProxyCache;
import com.appdynamics.ee.agent.proxy.AgentConfigProxy;
import com.fenvetra.ee.agent.appagent.kernel.AgentControllerInfo;
import com.fenvetra.ee.agent.appagent.kernel.AbstractAgentKernel;
import com.fenvetra.ee.agent.appagent.kernel.AgentKernelLoader;
import com.fenvetra.ee.agent.appagent.kernel.spi.AgentState;
import com.fenvetra.ee.agent.appagent.services.bciengine.AgentServices;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AFastMethodInterceptor;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotPolicy2;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotService;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.RequestCounter$Type;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics.BusinessTransactionMetrics;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.PhpWebServiceMonitor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.PhpWebTransactionDefinition;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics.DefaultBusinessTransactionMetrics;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.AbstractTransactionMonitorService;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.AbstractRequestCounter;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorService;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc.JdbcMonitorComponent;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.HttpEntryPointRules;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.EntryPointHandler;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.ExitPointInterceptor;
import com.fenvetra.ee.agent.appagent.services.snapshot.callstack.SnapshotCountTracker;
import com.fenvetra.ee.agent.commonservices.metricgeneration.metrics.MetricProvider;
import com.fenvetra.ee.agent.util.SimpleAgentLogger;
import com.fenvetra.ee.agent.util.AgentLogger;
import com.fenvetra.ee.agent.util.DefaultHandler;
import com.fenvetra.ee.agent.util.Handler;
import com.fenvetra.ee.controller.api.dto.ApplicationConfiguration;
import com.fenvetra.ee.controller.api.dto.ErrorConfiguration;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionEntryPointType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.TransactionMatchPointConfig;
import com.fenvetra.ee.rest.controller.request.ConfigRequest;
import com.fenvetra.ee.util.ZipArchiver;
import com.fenvetra.ee.util.javaspecific.SafeMap;
import com.fenvetra.ee.util.spi.Scheduler;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.io.File;
import java.io.FileFilter;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Map;

import javax.management.InstanceNotFoundException;

public abstract class AbstractProxyAgent extends AbstractAgentKernel
{
  /**
   * Casts whatever kernel AgentKernelLoader holds, so this throws ClassCastException if that
   * kernel is not a subclass of this one.
   */
  public static AbstractProxyAgent getInstance() {
    return (AbstractProxyAgent)AgentKernelLoader.getKernel();
  }
  
  @Override
  public String getKernelName()
  {
    // Name and description read the same table slot, so they are always equal.
    return decodedStrings[0];
  }
  
  @Override
  public String getDescription()
  {
    return decodedStrings[0];
  }
  

  @Override
  public Handler createHandler(String appName, String nodeName)
  {
    return new DefaultHandler();
  }
  
  public abstract PHPAgentProtobufs$TransactionConfig getTransactionConfig();
  

  public abstract void handleRequest(ConfigRequest paramConfigRequest);
  

  public abstract void applyConfigRequest(PHPAgentProtobufs$ConfigRequest paramConfigRequest);
  

  public abstract PHPAgentProtobufs$ErrorConfig$Builder buildErrorConfig(ErrorConfiguration paramErrorConfiguration);
  
  @Override
  public String getAgentIdentity()
  {
    return null;
  }
  
  @Override
  public Thread resolveThread(TransactionContext context)
  {
    return null;
  }
  
  @Override
  public boolean isAgentEnabled()
  {
    return false;
  }
  
  public abstract void processRequest(ConfigRequest paramConfigRequest);
  
  @Override
  public void registerTransactionProcessors(EntryPointHandler[] entryPointHandlers, ExitPointInterceptor[] exitPointInterceptors, SafeMap<String, ExitPointInterceptor> interceptors) {
    // The superclass fills the arrays first; the assignments below then overwrite the WEB, PHP_WEB
    // and PHP_WEB_SERVICE handler slots and the JDBC and HTTP interceptor slots by enum ordinal,
    // so both arrays must be longer than those ordinals.
    super.registerTransactionProcessors(entryPointHandlers, exitPointInterceptors, interceptors);
    
    entryPointHandlers[TransactionEntryPointType.WEB.ordinal()] = new WebProxy();
    entryPointHandlers[TransactionEntryPointType.PHP_WEB.ordinal()] = new PhpWebTransactionDefinition();
    entryPointHandlers[TransactionEntryPointType.PHP_WEB_SERVICE.ordinal()] = new PhpWebServiceMonitor();
    exitPointInterceptors[TransactionExitPointType.JDBC.ordinal()] = new JdbcMonitorComponent();
    exitPointInterceptors[TransactionExitPointType.HTTP.ordinal()] = new HttpEntryPointRules();
  }
  
  @Override
  public void register(AgentControllerInfo controllerInfo)
  {
    long timestamp;
    
    // The version is sent negated when the controller is inactive, or when flipState is nonzero
    // even for an active controller; with config version 42, an active controller with flipState 0
    // sends 42, and every other case sends -42.
    int f = flipState;
    if (controllerInfo.isActive()) {
      timestamp = controllerInfo.getConfigVersion().getValue();
      if (f != 0) {
        timestamp = -1L * controllerInfo.getConfigVersion().getValue();
      }
    } else {
      timestamp = -1L * controllerInfo.getConfigVersion().getValue();
    }
    

    AgentProxyService.getInstance();
    AgentProxyService.getConfigHandler().updateVersion(timestamp);
    // flipState is raised from the value read on entry; once it is nonzero, archiveLogs flips
    // AFastMethodInterceptor.toggled, and that toggle in turn decides whether the next register
    // raises flipState again.
    if (AFastMethodInterceptor.toggled) {
      f++;
      flipState = f;
    }
  }
  
  public abstract PHPAgentProtobufs$ProcessCallGraphRequest getCallGraphRequest();
  
  public abstract void flushBuffers();
  
  @Override
  public void reportAgentStatus(AgentState status, Logger logger)
  {
    try {
      // Unlike the other lifecycle hooks, this one reports a missing service through the logger
      // passed in rather than through LOG.
      getConfigHandler().updateAgentState(status);
    } catch (InstanceNotFoundException e) {
      logger.warn(decodedStrings[5], e);
    }
  }
  
  private AgentConfigProxy getConfigHandler() throws InstanceNotFoundException {
    // Turns an absent AgentProxyService instance into a checked InstanceNotFoundException, which
    // each lifecycle hook catches and logs as a warning.
    if (AgentProxyService.getInstance() != null) {
      return AgentProxyService.getConfigHandler();
    }
    throw new InstanceNotFoundException(decodedStrings[11]);
  }
  

  @Override
  public void applyErrorConfiguration(ErrorConfiguration newConfig, Logger logger) {}
  
  @Override
  public void startHandler()
  {
    try
    {
      getConfigHandler().resetConfig();
    } catch (InstanceNotFoundException e) {
      LOG.warn(decodedStrings[4], e);
    }
  }
  
  @Override
  public void stopHandler()
  {
    try
    {
      getConfigHandler().disableAgent();
    } catch (InstanceNotFoundException e) {
      LOG.warn(decodedStrings[7], e);
    }
  }
  
  @Override
  public AbstractRequestCounter createRequestCounter(RequestCounter$Type type)
  {
    return new CountingRequestCounter(type);
  }
  
  @Override
  public void notifyRegistrationChanged()
  {
    try
    {
      getConfigHandler().refreshTransactionInfo();
    } catch (InstanceNotFoundException e) {
      LOG.warn(decodedStrings[6], e);
    }
  }
  
  @Override
  public void resumeHandler()
  {
    try
    {
      getConfigHandler().refreshBackendInfo();
    } catch (InstanceNotFoundException e) {
      LOG.warn(decodedStrings[12], e);
    }
  }
  

  @Override
  public void configureBciEngine(AgentServices agentServices, boolean frontEnd)
  {
    // frontEnd is not consulted; agentServices is enabled in every case.
    agentServices.setEnabled(true);
  }
  
  @Override
  public void resetTransactionFlag(boolean b)
  {
    // The argument is not read: tracking is switched off on every call, whatever value is passed.
    TransactionMonitorService.trackingEnabled = false;
  }
  
  public abstract BackendCfg$BackendConfig buildBackendConfig(Map<String, List<BackendCfg$BackendRule>> paramMap);
  
  @Override
  public AgentLogger createStatsSink(String ratesFileName, String trackFileName)
  {
    return new SimpleAgentLogger();
  }
  
  @Override
  public void archiveLogs(File[] files, ZipArchiver archiver, File directory, FileFilter filter)
  {
    int f = flipState;
    // Both listings receive the same size limit; the first uses the date format built here, and
    // the second lists the entries of directory that pass filter.
    SimpleDateFormat format = new SimpleDateFormat(decodedStrings[9]);
    archiver.writeFileListingByDate(files, 131072000, decodedStrings[10], format);
    archiver.writeFileListing(directory.listFiles(filter), 131072000, decodedStrings[8]);
    // The toggle flips only when flipState, as read on entry, is nonzero, so repeated archiving
    // alternates toggled back and forth for as long as flipState stays nonzero.
    if (f != 0) {
      AFastMethodInterceptor.toggled = !AFastMethodInterceptor.toggled;
    }
  }
  
  @Override
  public BusinessTransactionMetrics createMetrics(MetricProvider definition)
  {
    return new DefaultBusinessTransactionMetrics(definition);
  }
  
  @Override
  public BusinessTransactionMetrics createTimedMetrics(MetricProvider definition, long value)
  {
    return new DefaultBusinessTransactionMetrics(definition, value);
  }
  

  @Override
  public TransactionExitPointType getExitPointType()
  {
    return TransactionExitPointType.DB;
  }
  
  @Override
  public void attachCallStackFrame(SnapshotCountTracker collector, TransactionContext context)
  {
    collector.attach(context);
  }
  
  protected TransactionMatchPointConfig getMatchPointConfig(TransactionEntryPointType entryPointType)
  {
    // The monitor for the entry type is cast to AbstractTransactionMonitorService, so a monitor of
    // any other type raises ClassCastException.
    return ((AbstractTransactionMonitorService) TransactionMonitorService.getMonitor(entryPointType)).getTransactionMatchPointConfig();
  }
  
  @Override
  public SnapshotCountTracker createCallStackCollector(Scheduler scheduler, SnapshotService snapshotter, com.fenvetra.ee.agent.commonservices.AgentServices services, boolean aggressiveMode)
  {
    // aggressiveMode is not passed on, so the collector is built the same way in both modes.
    return new CallStackSnapshotPolicy(scheduler, snapshotter, services);
  }
  
  @Override
  public void setSnapshotManager(SnapshotPolicy2 policy)
  {
    RequestProxyCache.setSnapshotManager(policy);
  }
  
  @Override
  public void sendEvent(long applicationId, long tierId, String agentName)
  {
    // Unlike the hooks that use getConfigHandler, this skips the update silently, with no warning,
    // when the service has no instance.
    if (AgentProxyService.getInstance() != null)
    {
      AgentProxyService.getConfigHandler().updateAgentIdentity(applicationId, tierId, agentName);
    }
  }
  


  @Override
  public void applyApplicationConfiguration(ApplicationConfiguration applicationConfiguration, TransactionMonitorService transactionMonitorService, Logger logger) {}
  

  public abstract void reportBtMetrics(TransactionContext paramTransactionContext, PHPAgentProtobufs$BTMetrics paramBTMetrics);
  

  public abstract String invokeInterceptor(Object paramObject, String messagePattern, String ruleName, Object[] paramArrayOfObject, int paramInt);
  

  private static final String[] decodedStrings;
  
  // Decodes the XOR-obfuscated string table and the logger name.
  static
  {
    // Starting at state -1, the default branch fills slot 0, then states 0 through 11 fill slots 1
    // through 12 in order, and the loop ends on state 11; each value passes through prepare and
    // then decode.
    String[] strings = new String[13];
    String[] target = strings;
    int index = 0;
    String encoded = "";
    int state = -1;
    while (true) {
      String decoded = decode(prepare(encoded));
      switch (state) {
      case 0:
        target[index] = decoded;
        target = strings;
        index = 2;
        encoded = "";
        state = 1;
        continue;
      case 1:
        target[index] = decoded;
        target = strings;
        index = 3;
        encoded = "";
        state = 2;
        continue;
      case 2:
        target[index] = decoded;
        target = strings;
        index = 4;
        encoded = "";
        state = 3;
        continue;
      case 3:
        target[index] = decoded;
        target = strings;
        index = 5;
        encoded = "";
        state = 4;
        continue;
      case 4:
        target[index] = decoded;
        target = strings;
        index = 6;
        encoded = "";
        state = 5;
        continue;
      case 5:
        target[index] = decoded;
        target = strings;
        index = 7;
        encoded = "";
        state = 6;
        continue;
      case 6:
        target[index] = decoded;
        target = strings;
        index = 8;
        encoded = "";
        state = 7;
        continue;
      case 7:
        target[index] = decoded;
        target = strings;
        index = 9;
        encoded = "";
        state = 8;
        continue;
      case 8:
        target[index] = decoded;
        target = strings;
        index = 10;
        encoded = "";
        state = 9;
        continue;
      case 9:
        target[index] = decoded;
        target = strings;
        index = 11;
        encoded = "";
        state = 10;
        continue;
      case 10:
        target[index] = decoded;
        target = strings;
        index = 12;
        encoded = "";
        state = 11;
        continue;
      case 11:
        target[index] = decoded;
        break;
      default:
        target[index] = decoded;
        target = strings;
        index = 1;
        encoded = "";
        state = 0;
        continue;
      }
      break;
    }
    decodedStrings = strings;
    // The logger name goes through the same prepare-and-decode path as the table entries; every
    // LOG.warn in the lifecycle hooks uses this logger.
    LOG = Logger.getLogger(decode(prepare("")));
  }
  
  public static String formatErrorMessage(PHPAgentProtobufs$Error error, String message) {
    // ErrorThresholdSwitch.ordinals maps the threshold's enum ordinal to cases 1 to 3, and each
    // case appends one table text after a space; null comes back when the error has no threshold
    // or its ordinal maps to any other value.
    if (error.hasPhpErrorThreshold()) {
      switch (ErrorThresholdSwitch.ordinals[error.getPhpErrorThreshold().ordinal()]) {
      case 1: 
        return message + " " + decodedStrings[2];
      case 2: 
        return message + " " + decodedStrings[3];
      case 3: 
        return message + " " + decodedStrings[1];
      default:
        break;
      }
      
    }
    
    return null;
  }
  
  private static char[] prepare(String s) {
    // toCharArray returns a new array, so the in-place XOR on a one-character input leaves the
    // string itself untouched; inputs of any other length pass through unchanged.
    char[] chars = s.toCharArray();
    if (chars.length == 1) {
      chars[0] ^= 0x4f;
    }
    return chars;
  }
  
  private static String decode(char[] chars) {
    int length = chars.length;
    // The key cycles by position modulo 5 through 24, 47, 114, 75 and 79; for example, position 7
    // gives 7 % 5 = 2, which uses key 114. Interning lets equal results share one instance.
    for (int i = 0; length > i; i++) {
      char c = chars[i];
      int neededChar;
      switch (i % 5) {
      case 0: 
        neededChar = 24; break;
      case 1: 
        neededChar = 47; break;
      case 2: 
        neededChar = 114; break;
      case 3: 
        neededChar = 75; break;
      default: 
        neededChar = 79; break; }
      chars[i] = (char) (c ^ neededChar);
    }
    return new String(chars).intern();
  }
  
  private static final String SPACE = " ";
  static final Logger LOG;
  /**
   * register and archiveLogs each read this once on entry; register raises it while
   * AFastMethodInterceptor.toggled is set, and archiveLogs flips that toggle while this is
   * nonzero.
   */
  public static int flipState;
}
