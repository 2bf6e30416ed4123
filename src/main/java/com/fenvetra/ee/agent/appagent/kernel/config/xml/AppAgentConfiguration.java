/*
 * Keeps the app agent's connection to its controller: the endpoint and identity it was built with,
 * the ids the controller returns at registration, and the flags that decide whether the agent is
 * disabled. registerNode builds a ConfigRequest from the agent's own identity or from a reregister
 * ticket, sends it, and on success copies node, component, machine, application, server, vendor
 * and account values into volatile fields that the getters expose. Whether the agent is disabled
 * comes from three flags (stopReportingData, disabledByConfig, disabledRemotely) that
 * updateDisabledState combines, then passes to BaseMethodInterceptorDelegatorBoot before it stops
 * or starts the kernel loader. Package-level static helpers give other classes in this package
 * access to private state, and the static initializer builds the message table and loggers before
 * any instance exists.
 */
package com.fenvetra.ee.agent.appagent.kernel.config.xml;

import com.fenvetra.ee.agent.ProcessEnvironment;
import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.BaseMethodInterceptorDelegatorBoot;
import com.fenvetra.ee.agent.appagent.kernel.AgentControllerInfo;
import com.fenvetra.ee.agent.appagent.kernel.AgentKernelLoader;
import com.fenvetra.ee.agent.appagent.kernel.AgentRuntime;
import com.fenvetra.ee.agent.appagent.kernel.JavaAgent;
import com.fenvetra.ee.agent.appagent.kernel.KernelHolder;
import com.fenvetra.ee.agent.appagent.kernel.config.AgentConfig;
import com.fenvetra.ee.agent.appagent.kernel.config.ConfigChangeTracker;
import com.fenvetra.ee.agent.appagent.kernel.spi.ConfigChangeListener;
import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigurationChannel;
import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigurationContext;
import com.fenvetra.ee.agent.appagent.kernel.spi.KernelContext;
import com.fenvetra.ee.agent.appagent.kernel.spi.RegistrationCompleteListener;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AFastMethodInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorService;
import com.fenvetra.ee.agent.commonservices.AgentContext;
import com.fenvetra.ee.agent.commonservices.AgentServices;
import com.fenvetra.ee.agent.commonservices.SkewHandler;
import com.fenvetra.ee.agent.commonservices.config.ConnectivityListener;
import com.fenvetra.ee.agent.commonservices.config.IConnectivityEventListener;
import com.fenvetra.ee.agent.configuration.AgentConfigFacade;
import com.fenvetra.ee.agent.debug.AgentDebugEventSender;
import com.fenvetra.ee.agent.debug.events.AgentDebugAgentEvent;
import com.fenvetra.ee.agent.debug.events.AgentDebugConfigEvent;
import com.fenvetra.ee.agent.debug.events.ConfigurationNotificationPayload;
import com.fenvetra.ee.agent.resolver.AgentIdentity;
import com.fenvetra.ee.agent.resolver.ResolverConfig;
import com.fenvetra.ee.agent.util.RuntimeInfo;
import com.fenvetra.ee.agent.util.scrub.SensitiveDataConfig;
import com.fenvetra.ee.agent.util.scrub.SensitiveDataScrubber;
import com.fenvetra.ee.agent.util.LoggerAdapter;
import com.fenvetra.ee.controller.api.constants.AgentType;
import com.fenvetra.ee.controller.api.constants.EventType;
import com.fenvetra.ee.controller.api.constants.NotificationSeverity;
import com.fenvetra.ee.controller.api.dto.AccountProfile;
import com.fenvetra.ee.controller.api.dto.AgentConfigurationDto;
import com.fenvetra.ee.controller.api.dto.NameValuePair;
import com.fenvetra.ee.controller.api.dto.ReregisterNodeTicket;
import com.fenvetra.ee.controller.api.parsing.NameValuePairParser;
import com.fenvetra.ee.events.AgentEventData;
import com.fenvetra.ee.rest.ControllerException;
import com.fenvetra.ee.rest.controller.request.ConfigRequest;
import com.fenvetra.ee.rest.controller.request.ControllerRequest;
import com.fenvetra.ee.rest.controller.request.MachinesIPPortConfig;
import com.fenvetra.ee.util.Clock;
import com.fenvetra.ee.util.RuntimeHooks;
import com.fenvetra.ee.util.SystemProperties;
import com.fenvetra.ee.util.collections.CollectionUtil;
import com.fenvetra.ee.util.javaspecific.AtomicBooleanHolder;
import com.fenvetra.ee.util.javaspecific.SystemClock;
import com.fenvetra.ee.util.logging.AgentLogger;
import com.fenvetra.ee.util.spi.AgentTimeUnit;
import com.fenvetra.ee.util.spi.IAtomicBoolean;
import com.fenvetra.ee.util.spi.ControllerResponse;
import com.fenvetra.ee.util.spi.TimeTracker;
import com.fenvetra.ee.util.string.StringUtil;
import com.fenvetra.ee.util.version.Config;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class AppAgentConfiguration implements AgentContext, IConfigurationChannel {
  /**
   * Caps how many registration-failure warnings get logged. registrationFailures is compared
   * before it is incremented, so with a limit of 5 warnings appear for counts 0 through 4, which
   * is the first five failures after each reset. A non-null config response resets the count to 0.
   */
  private static final int WARN_LIMIT = 5;

  /**
   * Built in the static initializer once the message table is filled, so it is ready before any
   * constructor runs.
   */
  static final Logger log;
  /**
   * Wraps log for APIs that take an AgentLogger, such as config requests and the scrubber.
   */
  private static final AgentLogger agentLogger;

  /**
   * One listener per config key: addListener uses put, so a second listener for the same key
   * replaces the first. The map is not synchronized.
   */
  private final Map<String, ConfigChangeListener> listeners = new HashMap();
  private final String uniqueHostInformation;
  private final String controllerHost;
  private final int controllerPort;
  /**
   * Volatile so values written by registerNode become visible to threads that read them through
   * the getters.
   */
  volatile String machineId;
  volatile String nodeIdString;
  private volatile String componentIdString;
  volatile String applicationId;
  private volatile String serverId;
  private volatile String vendorId;
  /**
   * Starts at 3. The constructor may replace it from AgentConfig and onConfigChanged may replace
   * it later. Other package classes read it through retryCountOf.
   */
  private int retryCount = 3;
  /**
   * Set to 0 when a config response comes back non-null, and incremented each time registerNode
   * reaches its failure warning.
   */
  private int registrationFailures = 0;
  private boolean testMode;
  private boolean verbose;

  /**
   * Config key names built once at class load. Each key is used both to read the initial value in
   * the constructor and to subscribe to later changes.
   */
  private static final String disabledKey = decode(toChars(""));
  private static final String retryCountKey = decode(toChars(""));

  /**
   * The combined disabled state. After construction only updateDisabledState changes it, and it is
   * always handed on to BaseMethodInterceptorDelegatorBoot.
   */
  private volatile boolean agentDisabled;
  /**
   * The three inputs that updateDisabledState ORs together into agentDisabled.
   */
  private volatile boolean disabledByConfig;
  private volatile boolean stopReportingData;
  private volatile boolean disabledRemotely;
  /**
   * When true, finishInitialization enables the agent whatever disabledByConfig held.
   */
  private volatile boolean autoEnabled;
  private volatile String serverVersion;
  private final ConfigurationContext configurationContext;
  /**
   * Changed and read only through the static helpers incrementAttempts, setAttempts and
   * attemptsOf.
   */
  private int attempts;
  /**
   * Exposed as a SkewHandler. start() runs it on the shared executor every five minutes.
   */
  private final AgentControllerInfo skewHandler;
  private final NodeNameStore accountKeyStore;
  private final String[] jvmArgs;
  private volatile String accountKeyJava;

  /**
   * Static, so one profile is shared by every instance loaded by the same class loader.
   */
  private static volatile AccountProfile accountProfile;
  private volatile String accountGuid;
  private volatile String controllerGuid;
  /**
   * Read once from a system property at class load. When non-null it overrides the controller GUID
   * that the registration response carries.
   */
  private static String systemControllerGuid = SystemProperties.get(decode(toChars("")));

  private final AgentIdentity identity;
  private final boolean sslEnabled;

  private final Set<RegistrationCompleteListener> registrationListeners = new HashSet();
  /**
   * One-shot latch: compareAndSet in receivedContinuingTranFromSameComponent makes sure the
   * component is renamed at most once.
   */
  private final IAtomicBoolean continuingTranFlag = new AtomicBooleanHolder(false);
  private volatile boolean crossAppCorrelation = true;
  private volatile AgentConfigurationDto agentConfiguration;

  /**
   * Saturates at Integer.MAX_VALUE instead of wrapping to a negative value.
   */
  private volatile int fullConfigRequestsCount = 0;

  /**
   * A HashSet, so adding the same listener twice keeps one entry, and notification order is not
   * defined.
   */
  private final Set<ConnectivityListener> connectivityListeners = new HashSet();
  private Config controllerVersion;
  /**
   * Holds the numeric component id that getComponentID returns. registerNode sets it from the
   * parsed componentIdString.
   */
  final TimeTracker componentTracker = new SystemClock();
  /**
   * Holds the numeric node id that getNodeID returns. registerNode sets it from the config
   * response.
   */
  private final TimeTracker nodeTracker = new SystemClock();

  String defaultNodeName, hostName;
  private final String alias;
  /**
   * Sixty-four entries filled in the static initializer; every log line and event text in the
   * class indexes into this array.
   */
  private static final String[] messages;

  /**
   * Copies the endpoint and identity from settings, then reads the initial disabled flag and retry
   * count. The disabled state goes to the interceptor boot before anything else runs. The
   * constructor then loads startup config and subscribes to both keys. ConfigurationContext and
   * NodeNameStore are built last because they receive this and may read the fields set above.
   */
  public AppAgentConfiguration(ChannelSettings settings) {
    int flags = BootFlags.source;
    this.controllerHost = settings.getControllerHost();
    this.controllerPort = settings.getControllerPort();
    this.uniqueHostInformation = settings.getUniqueHostInformation();
    this.jvmArgs = settings.getJvmArgs();
    this.defaultNodeName = settings.getDefaultNodeName();
    this.hostName = settings.getHostName();
    this.alias = settings.getAlias();
    this.identity = settings.getIdentity();
    this.sslEnabled = settings.isSslEnabled();

    // A missing key yields false, so the agent starts enabled.
    this.agentDisabled = AgentConfig.getInstance().getBoolean(disabledKey, false);
    BaseMethodInterceptorDelegatorBoot.setAgentDisabled(this.agentDisabled);
    this.skewHandler = new AgentControllerInfo();
    // A missing key keeps the default of 3.
    this.retryCount = AgentConfig.getInstance().getInt(retryCountKey, this.retryCount);

    // Runs before the listeners are added, so values applied here do not arrive through
    // onConfigChanged.
    new StartupConfigLoader().load(settings.getStartupConfig());

    // Added after the initial reads, so only later changes to these keys reach onConfigChanged.
    AgentConfig.getInstance().addListener(disabledKey, this);
    AgentConfig.getInstance().addListener(retryCountKey, this);
    this.configurationContext = new ConfigurationContext(this);
    this.accountKeyStore = new NodeNameStore(this);
    if (flags != 0) {
      AFastMethodInterceptor.controlFlag = (!AFastMethodInterceptor.controlFlag);
    }
  }

  public IConfigurationContext getConfigurationContext() {
    return this.configurationContext;
  }

  public String getControllerHost() {
    return this.controllerHost;
  }

  public int getControllerPort() {
    return this.controllerPort;
  }

  public boolean isSslEnabled() {
    return this.sslEnabled;
  }

  public String getComponentName() {
    return this.identity.getComponentName();
  }

  public String getComponentNodeName() {
    return this.identity.getNodeName();
  }

  public String getMachineID() {
    return this.machineId;
  }

  public String getNodeIDString() {
    return this.nodeIdString;
  }

  public String getComponentIDString() {
    return this.componentIdString;
  }

  public long getComponentID() {
    return this.componentTracker.get();
  }

  public long getNodeID() {
    return this.nodeTracker.get();
  }

  public String getApplicationID() {
    return this.applicationId;
  }

  public String getVendorID() {
    return this.vendorId;
  }

  public String getServerID() {
    return this.serverId;
  }

  public Config getControllerVersion() {
    return this.controllerVersion;
  }

  public String getAccountKeyJava() {
    return this.accountKeyJava;
  }

  public String getAccountGUID() {
    return this.accountGuid;
  }

  public String getControllerGUID() {
    return this.controllerGuid;
  }

  public void setServerVersion(String key) {
    this.serverVersion = key;
  }

  public void addListener(String key, ConfigChangeListener l) {
    this.listeners.put(key, l);
  }

  public boolean isTestMode() {
    return this.testMode;
  }

  public void setTestMode(boolean test) {
    this.testMode = test;
  }

  public void setVerbose(boolean v) {
    this.verbose = v;
  }

  /**
   * Reflects only the combined disabled flag; the agent can be enabled before registration has
   * finished.
   */
  public boolean isAgentEnabled() {
    return !this.agentDisabled;
  }

  public boolean isRegistered() {
    return this.configurationContext.isRegistered();
  }

  public String getApplicationName() {
    return this.identity.getApplicationName();
  }

  public void setAccountKey(String s) {
    this.accountKeyStore.setAccountKey(s);
  }

  public String getAccountKey() {
    return this.accountKeyStore.getAccountKey();
  }

  public boolean isStopReportingData() {
    return this.stopReportingData;
  }

  /**
   * True only when the agent is enabled and the context's current state is an InitializedState.
   */
  public boolean isInitializedAndAgentEnabled() {
    return (!this.agentDisabled) && (isInitialized());
  }

  public boolean isInitialized() {
    return this.configurationContext.getState() instanceof InitializedState;
  }

  public SkewHandler getSkewHandler() {
    return this.skewHandler;
  }

  /**
   * For example, at 2147483647 the count stays put, so it never overflows.
   */
  public void incrementFullConfigRequests() {
    if (this.fullConfigRequestsCount < 2147483647)
      this.fullConfigRequestsCount += 1;
  }

  public int getFullConfigRequestsCount() {
    return this.fullConfigRequestsCount;
  }

  public void addEventListener(ConnectivityListener l) {
    this.connectivityListeners.add(l);
  }

  /**
   * setConfig runs before scheduling, so the first skew run, 300000 ms (five minutes) after start,
   * already has this configuration. It then repeats every five minutes. A shutdown task is
   * registered only in machine agent mode or when verbose is set.
   */
  public void start() {
    this.skewHandler.setConfig(this);
    AgentConfigFacade.getExecutor().scheduleAtFixedRate(this.skewHandler, 300000L, 300000L, AgentTimeUnit.MILLISECONDS);
    log.debug(messages[62]);

    boolean machineAgentMode = this.configurationContext.isMachineAgentMode();
    if ((machineAgentMode) || (this.verbose)) {
      log.info(messages[63]);
      RuntimeHooks.registerShutdownHook(new ShutdownTask(this));
    }
  }

  /**
   * Sends a plain ControllerRequest for the current machineId and nodeIdString and returns
   * nothing. On an error or unavailable response it logs the summary as an error and, when
   * BootFlags.source is zero, returns without the info line. It does not retry.
   */
  private void registerAgent()
  {
    ControllerRequest nodeRequest = KernelHolder.getKernel().newControllerRequest(this.controllerHost, this.controllerPort, this.machineId, new LoggerAdapter(log));
    nodeRequest.setNodeId(this.nodeIdString);
    ControllerResponse controllerResponse = nodeRequest.execute();
    if ((controllerResponse.isError()) || (controllerResponse.isUnavailable())) {
      log.error(messages[4] + controllerResponse.getSummary());
      if (BootFlags.source == 0)
        return;
    }
    log.info(messages[3] + controllerResponse.getSummary());
  }

  public void refreshConfiguration() {
    this.configurationContext.refresh();
  }

  /**
   * The kernel context must be stored first, because activating the current state runs against
   * this configuration context.
   */
  public void setKernelContext(KernelContext k) {
    this.configurationContext.setKernelContext(k);
    this.configurationContext.getState().activate(this.configurationContext);
  }

  /**
   * The payload and event are built only when a config-channel debug listener exists, so the
   * common path allocates nothing.
   */
  private static void sendConfigDebugEvent(String status) {
    if (AgentDebugEventSender.hasConfigChannelListeners) {
      ConfigurationNotificationPayload payload = new ConfigurationNotificationPayload(status);
      AgentDebugEventSender.getInstance().onEvent(new AgentDebugConfigEvent(messages[19], payload));
    }
  }

  private static void sendAgentDebugEvent(String message, String details) {
    if (AgentDebugEventSender.hasAgentListeners)
      AgentDebugEventSender.getInstance().onEvent(new AgentDebugAgentEvent(message, details));
  }

  /**
   * Registers this node with the controller and returns true only when the response reports
   * success and the ids have been copied into fields. It returns false early while a resolver is
   * pending, after a failed or missing response (when BootFlags.source is zero), and after any
   * exception, which is logged and swallowed. Listeners are notified for any non-null config
   * response, whether or not it reports success.
   */
  private boolean registerNode(IConfigurationContext kernelContext)
  {
    int flags = BootFlags.source;
    boolean registrationSuccessful = false;
    ConfigRequest configRequestForRegistration = KernelHolder.getKernel().newConfigRequest(this.controllerHost, this.controllerPort, "", agentLogger);
    try
    {
      // The ticket identity replaces the agent's own when the ticket moves the node, or when the
      // agent's identity is incomplete but the ticket's is complete. For example, an agent with no
      // component name plus a ticket naming all three parts registers under the ticket's names and
      // uses the ticket's unique local id as its node name.
      ReregisterNodeTicket reregisterNodeTicket = kernelContext.getReregisterNodeTicket();
      AgentIdentity curIdentity = null;
      String nodeNameFromTicket = null;
      if (reregisterNodeTicket != null) {
        AgentIdentity ticketIdentity = new AgentIdentity(reregisterNodeTicket.getNewApplicationName(), reregisterNodeTicket.getNewComponentName(), reregisterNodeTicket.getNewNodeName(), false);

        if ((reregisterNodeTicket.isMoveNode()) || ((!this.identity.isComplete(AgentType.APP_AGENT)) && (ticketIdentity.isComplete(AgentType.APP_AGENT)))) {
          curIdentity = ticketIdentity;
          nodeNameFromTicket = reregisterNodeTicket.getNodeUniqueLocalId();
          configRequestForRegistration.setReregisterNodeTicket(reregisterNodeTicket);
        }

      }

      if (curIdentity == null) {
        curIdentity = this.identity;
      }

      ResolverConfig rConfig = curIdentity.getResolverConfig();
      // A pending resolver blocks registration until it resolves. Once it has resolved, the node
      // name goes to JavaAgent and the resolver is cleared, so later calls skip this step.
      if ((rConfig != null) && (rConfig.isPending())) {
        if (!rConfig.isResolved()) {
          return false;
        }
        JavaAgent.getInstance().updateNodeName(curIdentity.getNodeName());
        curIdentity.setResolverConfig(null);
      }

      String appName = curIdentity.getApplicationName();
      String compName = curIdentity.getComponentName();
      String tierName = curIdentity.getNodeName();

      String uniqueHostName = getUniqueHostInformation();

      // The node name is chosen in this order: the ticket's unique local id, then the tier name,
      // then defaultNodeName when no tier name is set.
      if (nodeNameFromTicket == null) {
        if (tierName == null) {
          nodeNameFromTicket = this.defaultNodeName;
          if (flags != 0)
            nodeNameFromTicket = tierName;
        } else {
          nodeNameFromTicket = tierName;
        }
      }

      // In machine agent mode the host agent name comes from a system property, or from the parent
      // channel's component name when that property is empty.
      if (this.configurationContext.isMachineAgentMode()) {
        String aName = SystemProperties.get(messages[27]);
        if (StringUtil.isEmpty(aName)) {
          aName = this.configurationContext.getParentChannel().getComponentName();
        }
        log.info(messages[37] + aName + "");
        configRequestForRegistration.setHostAgentName(aName);
      }

      configRequestForRegistration.setUniqueHostAndNodeName(uniqueHostName, nodeNameFromTicket);
      configRequestForRegistration.setDefaultNodeName(this.defaultNodeName);

      configRequestForRegistration.setIdentitySource(curIdentity.getIdentitySource());

      if (curIdentity.isDynamic()) {
        configRequestForRegistration.setDynamic(true);
      }

      if (appName != null) {
        configRequestForRegistration.setApplicationName(appName);
      }
      if (compName != null) {
        configRequestForRegistration.setComponentName(compName);
      }
      if (tierName != null) {
        configRequestForRegistration.setNodeName(tierName);
      }
      if (this.alias != null) {
        configRequestForRegistration.setAlias(this.alias);
      }
      // Only a full registration carries the scrubbed environment and process options. The options
      // string collects launcher details, JVM arguments and a container or serverless marker, in
      // that order. It is attached only if parsing yields at least one pair.
      if (kernelContext.isFullRegistration()) {
        configRequestForRegistration.setFullRegistration();
        attachScrubbedEnvironment(configRequestForRegistration);
        String options = SystemProperties.get(messages[26]);
        options = addLaunchOption(options);
        if ((this.jvmArgs != null) && (this.jvmArgs.length > 0)) {
          options = joinNonEmpty(options, messages[56] + StringUtil.join(this.jvmArgs));
        }

        options = addOption(options);
        NameValuePair[] nvpairs = NameValuePairParser.parse(options);
        if ((nvpairs != null) && (nvpairs.length > 0)) {
          log.info(messages[45] + CollectionUtil.describe(nvpairs));
          configRequestForRegistration.setProcessOptions(nvpairs);
        }
      }

      log.info(messages[57] + appName + messages[50] + compName + messages[39] + tierName + messages[54] + uniqueHostName + messages[46] + nodeNameFromTicket + messages[44] + this.alias + "");

      if (AgentDebugEventSender.hasConfigChannelListeners) {
        RequestDebugSender.send(configRequestForRegistration, messages[25]);
      }

      // A null, error or unavailable response is logged with host, port and status. When
      // BootFlags.source is zero, registerNode then returns false.
      ControllerResponse controllerResponse = configRequestForRegistration.send();
      if ((controllerResponse == null) || (controllerResponse.isError()) || (controllerResponse.isUnavailable()))
      {
        Throwable failure = controllerResponse == null ? null : controllerResponse.getException();
        log.warn(messages[30] + this.controllerHost + messages[41] + messages[31] + this.controllerPort + messages[28] + (controllerResponse == null ? null : controllerResponse.getStatusText()) + "");

        log.error(messages[24] + (failure == null ? messages[22] : failure.getMessage()), failure);
        if (flags == 0)
          return registrationSuccessful;
      }
      try {
        // Turns the response into a ConfigRequest. A null result skips the success branch and
        // falls through to the failure warning below.
        ConfigRequest configResponse = KernelHolder.getKernel().newConfigRequest(controllerResponse, agentLogger);
        ConfigRequest config = null;
        if (AgentDebugEventSender.hasConfigChannelListeners) {
          RequestDebugSender.send(configResponse, messages[43]);
        }

        if (configResponse != null) {
          config = configResponse;
          this.registrationFailures = 0;

          if (config.hasChanges()) {
            ConfigChangeTracker.record(messages[42], configRequestForRegistration, configResponse);
          }
          // Cleared for any non-null response, even one that does not report success, so the
          // context stops asking for registration.
          kernelContext.setRegistrationNeeded(false);

          // A complete identity logs its names and then either a success line or a warning. An
          // incomplete identity logs a different names line. When BootFlags.source is zero, each
          // break leaves the block after the first applicable line.
          logRegistration: {
            if (curIdentity.isComplete(AgentType.APP_AGENT)) {
              log.info(messages[53] + appName + messages[33] + compName + messages[55] + tierName + "");
              if (config.isSuccess()) {
                log.info(messages[49]);
                if (flags == 0)
                  break logRegistration;
              }
              log.warn(messages[58]);
              if (flags == 0)
                break logRegistration;
            }
            log.info(messages[52] + appName + messages[33] + compName + messages[55] + tierName + "");
          }

          // Ids are copied only when the response reports success; otherwise the earlier values
          // stay.
          if (config.isSuccess()) {
            this.nodeTracker.set(config.getNodeId());
            this.nodeIdString = String.valueOf(config.getNodeId());
            this.componentIdString = config.getComponentId();
            // The component id must parse as a long. If it does not, the NumberFormatException
            // reaches the outer catch and registerNode returns false, though the node id fields
            // set just above keep their new values.
            this.componentTracker.set(Long.parseLong(this.componentIdString));
            this.machineId = config.getMachineId();
            this.applicationId = config.getApplicationId();
            this.serverId = config.getServerId();
            this.accountKeyJava = config.getAccountKeyJava();
            this.accountGuid = config.getAccountGuid();
            this.controllerGuid = (systemControllerGuid == null ? config.getControllerGuid() : systemControllerGuid);
            this.crossAppCorrelation = config.isCrossAppCorrelation();

            if (!StringUtil.isEmpty(this.serverId)) {
              log.info(messages[21] + this.serverId + "");
            }
            this.vendorId = config.getVendorId();
            if (!StringUtil.isEmpty(this.vendorId)) {
              log.info(messages[23] + this.vendorId + "");
            }
            log.info(messages[36] + this.nodeIdString + messages[35] + this.componentIdString + messages[29] + this.applicationId + "");
            // The ids also go to standard output, so they are visible even when logging is not
            // configured.
            System.out.println(messages[51] + this.nodeIdString + messages[35] + this.componentIdString + messages[29] + this.applicationId + "");
            // A null GUID is shown as a fixed placeholder message instead of the text null.
            log.info(String.format(messages[59], new Object[] { this.controllerGuid != null ? this.controllerGuid : messages[47], this.accountGuid != null ? this.accountGuid : messages[47] }));

            // With no tier name configured, the node name is learned now. In machine agent mode it
            // comes from the controller's MachinesIPPortConfig, with a warning if that config is
            // missing. Otherwise it comes from SystemProperties.resolveNodeName. A non-null name
            // is stored in the identity and persisted.
            if (tierName == null) {
              String nodeName = null;
              if (this.configurationContext.isMachineAgentMode()) {
                MachinesIPPortConfig machinesIPPortConfig = config.getMachinesIPPortConfig();
                if (machinesIPPortConfig != null) {
                  nodeName = machinesIPPortConfig.getNodeName();
                  log.info(messages[32] + nodeName);
                }
                else {
                  log.warn(messages[48]);
                }
              }
              else {
                nodeName = SystemProperties.resolveNodeName();
              }
              if (nodeName != null) {
                this.identity.setNodeName(nodeName);
                NodeNameStore.saveNodeName(nodeName);
              }
            }
            AgentKernelLoader.getKernel().sendEvent(getNodeID(), getComponentID(), this.applicationId);
            registrationSuccessful = true;
          }

          notifyRegistrationComplete();
          if (flags == 0)
            return registrationSuccessful;
        }
        // Reached when no config response came back, or when BootFlags.source is non-zero.
        if (this.registrationFailures++ < WARN_LIMIT)
          log.warn(messages[40]);
      }
      catch (ControllerException ce) {
        // ControllerException is logged with its text only, without a stack trace, and the method
        // returns false.
        log.error(messages[34] + ce);
      }
    }
    catch (Exception e)
    {
      // Catches everything else, including failures from building or sending the request, so
      // registration never throws to its caller.
      log.error(messages[38], e);
    }
    return registrationSuccessful;
  }

  private void notifyConnectivityListeners(IConnectivityEventListener.Event event) {
    for (ConnectivityListener listener : this.connectivityListeners) {
      listener.onEvent(event);
      if (BootFlags.source != 0)
        return;
    }
  }

  /**
   * Scrubs three kinds of data with the active rules before they are attached. JVM arguments are
   * scrubbed in their own array. System properties are scrubbed in the map ProcessEnvironment
   * returns. Environment variables are first copied into a new HashMap and scrubbed there.
   */
  private void attachScrubbedEnvironment(ConfigRequest configRequestForRegistration) {
    Set activeRules = AgentConfig.getInstance().getScrubRules();
    SensitiveDataScrubber scrubber = new SensitiveDataScrubber(activeRules, agentLogger);

    String[] properties = ProcessEnvironment.getJvmArguments();
    scrubber.scrubArguments(properties, SensitiveDataConfig.Type.SYSTEM_PROPERTIES, messages[60]);
    configRequestForRegistration.setJvmArguments(properties);

    Map props = ProcessEnvironment.getSystemProperties();
    scrubber.scrubMap(props, SensitiveDataConfig.Type.SYSTEM_PROPERTIES);
    configRequestForRegistration.setSystemProperties(NameValuePair.convertMap(props));

    Map env = new HashMap();
    env.putAll(ProcessEnvironment.getEnvironment());
    scrubber.scrubMap(env, SensitiveDataConfig.Type.ENVIRONMENT_VARIABLES);
    configRequestForRegistration.setEnvironmentVariables(NameValuePair.convertMap(env));
  }

  /**
   * A null or empty original yields item alone; for example, joinNonEmpty(null, x) returns x.
   * Otherwise item is appended to original.
   */
  private static String joinNonEmpty(String original, String item) {
    if (StringUtil.isEmpty(original)) {
      return item;
    }

    return original + "" + item;
  }

  /**
   * Adds a fixed marker option when the runtime reports containerized or serverless.
   */
  private String addOption(String options) {
    if ((AgentRuntime.getInstance().isContainerized()) || (AgentRuntime.getInstance().isServerless())) {
      options = joinNonEmpty(options, messages[20]);
    }

    return options;
  }

  /**
   * Serverless runtimes skip launcher details. Empty details add nothing to the options string.
   */
  private String addLaunchOption(String options) {
    if (AgentRuntime.getInstance().isServerless())
      return options;
    String properties = SystemProperties.getLauncherDetails(agentLogger);
    if (!StringUtil.isEmpty(properties)) {
      options = joinNonEmpty(options, messages[17] + properties);
    }
    return options;
  }

  public String getUniqueHostInformation() {
    return this.uniqueHostInformation;
  }

  public boolean isSelfService() {
    return this.identity.isSelfService();
  }

  /**
   * For the disabled key, Boolean.parseBoolean turns any value other than true (ignoring case)
   * into false. The change is logged and applied only when it differs from disabledByConfig. For
   * the retry key, a non-numeric value makes Integer.parseInt throw to the caller and leaves
   * retryCount unchanged.
   */
  public void onConfigChanged(String name, String value) {
    boolean newDisabledByConfig;
    if (name.equals(disabledKey)) {
      newDisabledByConfig = Boolean.parseBoolean(value);
      if (newDisabledByConfig != this.disabledByConfig) {
        log.info(messages[1] + newDisabledByConfig);
        this.disabledByConfig = newDisabledByConfig;
        updateDisabledState(messages[0]);
      }
      if (BootFlags.source == 0)
        return;
    }
    if (name.equals(retryCountKey)) {
      this.retryCount = Integer.parseInt(value);
      log.info(messages[2] + this.retryCount);
    }
  }

  /**
   * Starts the channel's own tasks before the first poll.
   */
  public void startInitialization() {
    start();
  }

  /**
   * Ends the start of the channel: an auto-enabled agent is enabled now, whatever its configuration file said.
   */
  public void finishInitialization() {
    if (this.autoEnabled) {
      setEnabled(true);
    }
  }

  /**
   * Whether the agent enables itself once the channel has started.
   */
  public void setAutoEnabled(boolean autoEnabled) {
    this.autoEnabled = autoEnabled;
  }

  /**
   * Enables or disables the agent as its configuration file says.
   */
  public void setEnabled(boolean enabled) {
    // Always recomputes through updateDisabledState, so the other two flags can still keep the
    // agent disabled.
    this.disabledByConfig = !enabled;
    updateDisabledState(messages[0]);
  }

  /**
   * A remote disable is kept apart from the config flag, so re-enabling the config alone does not
   * clear it.
   */
  public void setRemotelyDisabled(boolean disabled) {
    this.disabledRemotely = disabled;
    updateDisabledState(messages[18]);
  }

  /**
   * ORs the three flags into the effective state. For example, stopReportingData=false,
   * disabledByConfig=false, disabledRemotely=true gives disabled. Only a real change updates the
   * interceptor boot, publishes a status event, and stops or restarts the kernel loader. A call
   * with an unchanged result only writes the debug line.
   */
  private void updateDisabledState(String reason) {
    boolean disabled = (this.stopReportingData || this.disabledByConfig || this.disabledRemotely);

    if (log.isDebugEnabled()) {
      log.debug(messages[11] + this.stopReportingData + messages[9] + this.disabledByConfig + messages[5] + reason);
    }

    if (this.agentDisabled != disabled) {
      this.agentDisabled = disabled;
      BaseMethodInterceptorDelegatorBoot.setAgentDisabled(this.agentDisabled);

      String msg = this.agentDisabled ? messages[10] : messages[8];
      AgentEventData evt = new AgentEventData(Clock.now(), NotificationSeverity.INFO, EventType.AGENT_STATUS, RuntimeInfo.getAgentProperties(), messages[6] + msg);

      // Agent services may not exist yet early on; the status event is then dropped, but the state
      // change still goes ahead.
      AgentServices service = TransactionMonitorService.getInstance().getAgentServices();
      if (service != null) {
        service.publish(evt);
      }
      log.info(messages[7] + this.agentDisabled);
      if (this.agentDisabled) {
        AgentKernelLoader.getInstance().stop();
        if (BootFlags.source == 0)
          return;
      }
      // The kernel loader restarts with the context's current state, so a re-enabled agent resumes
      // from where the configuration stands.
      AgentKernelLoader.getInstance().start(this.configurationContext.getState(), log);
    }
  }

  /**
   * The set's own monitor guards registration, removal and notification against one another.
   */
  public void registerRegistrationCompleteListener(RegistrationCompleteListener listener)
  {
    synchronized (this.registrationListeners) {
      this.registrationListeners.add(listener);
    }
  }

  public void deregisterRegistrationCompleteListener(RegistrationCompleteListener listener) {
    synchronized (this.registrationListeners) {
      this.registrationListeners.remove(listener);
    }
  }

  /**
   * Callbacks run while the lock is held, so other threads that try to register or deregister wait
   * until every callback returns.
   */
  private void notifyRegistrationComplete() {
    int flags = BootFlags.source;
    synchronized (this.registrationListeners) {
      for (RegistrationCompleteListener listener : this.registrationListeners)
      {
        listener.onRegistrationComplete(this);
        if (flags != 0)
          return;
      }
    }
  }

  /**
   * The first continuing transaction from this same component renames it to a name built from the
   * node name. The flag is read first to skip the work cheaply. compareAndSet then lets only one
   * thread win if several arrive at once. The context is told the name changed, and a diagnostics
   * event records the old and new names.
   */
  public void receivedContinuingTranFromSameComponent(String tranId)
  {
    boolean expected = this.continuingTranFlag.get();
    if (!expected) {
      String newName = generateName(this.identity);
      if ((newName != null) && (this.continuingTranFlag.compareAndSet(expected, true))) {
        String oldName = this.identity.getComponentName();
        this.identity.setComponentName(newName);
        this.configurationContext.setComponentNameChanged(true);
        log.info(String.format(messages[16], new Object[] { newName }));
        sendDiagnostics(oldName, newName, this.identity.getNodeName());
      }
    }
  }

  /**
   * Builds a map with the node name, old component name and new component name, and sends it
   * through the configuration context as an internal diagnostics event.
   */
  private void sendDiagnostics(String oldName, String newComponentName, String nodeName)
  {
    Map infoHashMap = new HashMap();
    infoHashMap.put(messages[13], nodeName);
    infoHashMap.put(messages[14], oldName);
    infoHashMap.put(messages[15], newComponentName);
    AgentEventData evt = new AgentEventData(Clock.now(), NotificationSeverity.INFO, EventType.APPDYNAMICS_INTERNAL_DIAGNOSTICS, infoHashMap, messages[12]);

    this.configurationContext.sendEvent(evt);
  }

  /**
   * A fixed prefix followed by the node name. A null node name is appended as the text null by
   * StringBuilder.
   */
  private String generateName(AgentIdentity curIdentity) {
    StringBuilder newName = new StringBuilder();
    newName.append(messages[61]).append(curIdentity.getNodeName());
    return newName.toString();
  }

  /**
   * Returns false when there is no identity, instead of throwing.
   */
  public boolean isComponentNameGenerated()
  {
    if (this.identity != null) {
      return this.identity.isComponentNameGenerated();
    }
    return false;
  }

  public boolean isSupportCrossAppCorrelation() {
    return this.crossAppCorrelation;
  }

  /**
   * The agent configuration that the controller's last configuration request carried.
   */
  public AgentConfigurationDto getAgentConfiguration() {
    return this.agentConfiguration;
  }

  public void setAgentConfiguration(AgentConfigurationDto agentConfiguration) {
    this.agentConfiguration = agentConfiguration;
  }

  // Package-level access used by the collaborating classes of this package.

  static void invokeRegisterAgent(AppAgentConfiguration config) {
    config.registerAgent();
  }

  static boolean invokeRegisterNode(AppAgentConfiguration config, IConfigurationContext context) {
    return config.registerNode(context);
  }

  static TimeTracker nodeTrackerOf(AppAgentConfiguration config) {
    return config.nodeTracker;
  }

  static void postAgentDebugEvent(String message, String details) {
    sendAgentDebugEvent(message, details);
  }

  static AgentControllerInfo skewHandlerOf(AppAgentConfiguration config) {
    return config.skewHandler;
  }

  static ConfigurationContext configurationContextOf(AppAgentConfiguration config) {
    return config.configurationContext;
  }

  static void invokeNotifyConnectivityListeners(AppAgentConfiguration config, IConnectivityEventListener.Event event) {
    config.notifyConnectivityListeners(event);
  }

  static String controllerHostOf(AppAgentConfiguration config) {
    return config.controllerHost;
  }

  static int controllerPortOf(AppAgentConfiguration config) {
    return config.controllerPort;
  }

  static AgentLogger getAgentLogger() {
    return agentLogger;
  }

  static String serverVersionOf(AppAgentConfiguration config) {
    return config.serverVersion;
  }

  static Map listenersOf(AppAgentConfiguration config) {
    return config.listeners;
  }

  static void postConfigDebugEvent(String status) {
    sendConfigDebugEvent(status);
  }

  // Returns the previous attempt count.
  static int incrementAttempts(AppAgentConfiguration config) {
    // Post-increment: the first call returns 0 and leaves attempts at 1.
    return config.attempts++;
  }

  static int attemptsOf(AppAgentConfiguration config) {
    return config.attempts;
  }

  static int retryCountOf(AppAgentConfiguration config) {
    return config.retryCount;
  }

  /**
   * Returns its argument so the call can be used inside an expression; the other static setters
   * below do the same.
   */
  static int setAttempts(AppAgentConfiguration config, int value) {
    config.attempts = value;
    return value;
  }

  public static AccountProfile getAccountProfile() {
    return accountProfile;
  }

  /**
   * Writes the static field, so the profile applies to every instance.
   */
  static AccountProfile setAccountProfile(AccountProfile profile) {
    accountProfile = profile;
    return profile;
  }

  static boolean stopReportingDataOf(AppAgentConfiguration config) {
    return config.stopReportingData;
  }

  static boolean setStopReportingData(AppAgentConfiguration config, boolean value) {
    config.stopReportingData = value;
    return value;
  }

  static void invokeUpdateDisabledState(AppAgentConfiguration config, String reason) {
    config.updateDisabledState(reason);
  }

  static Config controllerVersionOf(AppAgentConfiguration config) {
    return config.controllerVersion;
  }

  static Config setControllerVersion(AppAgentConfiguration config, Config version) {
    config.controllerVersion = version;
    return version;
  }

  static String aliasOf(AppAgentConfiguration config) {
    return config.alias;
  }

  static String setServerId(AppAgentConfiguration config, String id) {
    config.serverId = id;
    return id;
  }

  static String serverIdOf(AppAgentConfiguration config) {
    return config.serverId;
  }

  static String setVendorId(AppAgentConfiguration config, String id) {
    config.vendorId = id;
    return id;
  }

  static String vendorIdOf(AppAgentConfiguration config) {
    return config.vendorId;
  }

  static String controllerGuidOf(AppAgentConfiguration config) {
    return config.controllerGuid;
  }

  static String getSystemControllerGuid() {
    return systemControllerGuid;
  }

  static String setControllerGuid(AppAgentConfiguration config, String guid) {
    config.controllerGuid = guid;
    return guid;
  }

  static String accountGuidOf(AppAgentConfiguration config) {
    return config.accountGuid;
  }

  static String setAccountGuid(AppAgentConfiguration config, String guid) {
    config.accountGuid = guid;
    return guid;
  }

  static boolean setCrossAppCorrelation(AppAgentConfiguration config, boolean value) {
    config.crossAppCorrelation = value;
    return value;
  }

  // First step of unmasking a string constant: flips a single-character value.
  private static char[] toChars(String value) {
    // Strings of any other length pass through as a plain character array.
    char[] chars = value.toCharArray();
    if (chars.length == 1) {
      chars[0] ^= 0x79;
    }
    return chars;
  }

  // Second step of unmasking a string constant: XORs with a repeating five-value key.
  private static String decode(char[] chars) {
    // Each character is XORed with a key chosen by its position modulo 5. For example, index 7
    // gives 7 % 5 = 2, so key 15. The key repeats every five characters.
    for (int index = 0; index < chars.length; index++) {
      int key;
      switch (index % 5) {
        case 0:
          key = 126;
          break;
        case 1:
          key = 96;
          break;
        case 2:
          key = 15;
          break;
        case 3:
          key = 59;
          break;
        default:
          key = 121;
          break;
      }
      chars[index] = (char) (chars[index] ^ key);
    }
    // Interned, so equal results share one String instance.
    return new String(chars).intern();
  }

  /**
   * The message table is filled first, then the logger and its adapter, all before any instance
   * exists. toChars and decode are static and do not use the logger, so this order works.
   */
  static
  {
    String[] arrayOfString1 = new String[64];arrayOfString1[0] = decode(toChars(""));arrayOfString1[1] = decode(toChars(""));arrayOfString1[2] = decode(toChars(""));arrayOfString1[3] = decode(toChars(""));arrayOfString1[4] = decode(toChars(""));arrayOfString1[5] = decode(toChars(""));arrayOfString1[6] = decode(toChars(""));arrayOfString1[7] = decode(toChars(""));arrayOfString1[8] = decode(toChars(""));arrayOfString1[9] = decode(toChars(""));arrayOfString1[10] = decode(toChars(""));arrayOfString1[11] = decode(toChars(""));arrayOfString1[12] = decode(toChars(""));arrayOfString1[13] = decode(toChars(""));arrayOfString1[14] = decode(toChars(""));arrayOfString1[15] = decode(toChars(""));arrayOfString1[16] = decode(toChars(""));arrayOfString1[17] = decode(toChars(""));arrayOfString1[18] = decode(toChars(""));arrayOfString1[19] = decode(toChars(""));arrayOfString1[20] = decode(toChars(""));arrayOfString1[21] = decode(toChars(""));arrayOfString1[22] = decode(toChars(""));arrayOfString1[23] = decode(toChars(""));arrayOfString1[24] = decode(toChars(""));arrayOfString1[25] = decode(toChars(""));arrayOfString1[26] = decode(toChars(""));arrayOfString1[27] = decode(toChars(""));arrayOfString1[28] = decode(toChars(""));arrayOfString1[29] = decode(toChars(""));arrayOfString1[30] = decode(toChars(""));arrayOfString1[31] = decode(toChars(""));arrayOfString1[32] = decode(toChars(""));arrayOfString1[33] = decode(toChars(""));arrayOfString1[34] = decode(toChars(""));arrayOfString1[35] = decode(toChars(""));arrayOfString1[36] = decode(toChars(""));arrayOfString1[37] = decode(toChars(""));arrayOfString1[38] = decode(toChars(""));arrayOfString1[39] = decode(toChars(""));arrayOfString1[40] = decode(toChars(""));arrayOfString1[41] = decode(toChars(""));arrayOfString1[42] = decode(toChars(""));arrayOfString1[43] = decode(toChars(""));arrayOfString1[44] = decode(toChars(""));arrayOfString1[45] = decode(toChars(""));arrayOfString1[46] = decode(toChars(""));arrayOfString1[47] = decode(toChars(""));arrayOfString1[48] = decode(toChars(""));arrayOfString1[49] = decode(toChars(""));arrayOfString1[50] = decode(toChars(""));arrayOfString1[51] = decode(toChars(""));arrayOfString1[52] = decode(toChars(""));arrayOfString1[53] = decode(toChars(""));arrayOfString1[54] = decode(toChars(""));arrayOfString1[55] = decode(toChars(""));arrayOfString1[56] = decode(toChars(""));arrayOfString1[57] = decode(toChars(""));arrayOfString1[58] = decode(toChars(""));arrayOfString1[59] = decode(toChars(""));arrayOfString1[60] = decode(toChars(""));arrayOfString1[61] = decode(toChars(""));arrayOfString1[62] = decode(toChars(""));arrayOfString1[63] = decode(toChars(""));
    messages = arrayOfString1;

    log = Logger.getLogger(decode(toChars("")));
    agentLogger = new LoggerAdapter(log);
  }
}
