/*
 * Holds the transaction-monitor state shared by every entry-point handler and keeps it current as
 * configuration arrives. configure parses an XML entry-point configuration into a match-point
 * configuration, creates the detectors once, stores the result and recomputes the enabled flag,
 * then notifies observers with this service. The service-endpoint and lifecycle methods run
 * through chains of overridable hooks, so a handler can step in at any link. The three holders,
 * the flag and the handler list are read by the getters while updates replace or change their
 * contents.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.appdynamics.org.w3c.dom.Element;
import com.appdynamics.org.w3c.dom.Node;
import com.fenvetra.config.ConfigProvider;
import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigManager;
import com.fenvetra.ee.agent.appagent.kernel.spi.data.AgentServiceData;
import com.fenvetra.ee.agent.appagent.kernel.spi.data.ConfigData;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngineContext;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotContext;
import com.fenvetra.ee.agent.configuration.ConfigException;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.EntryPointProvider;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.EntryPointHandler;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorContextHolder;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorService;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.config.EntryPointConfig;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.config.EntryPointConfigurationType;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.config.MonitorConfig;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.config.MonitorConfigProvider;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.config.TransactionMatchPointConfigParser;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.config.XmlEntryPointConfig;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.serviceendpoints.ServiceEndpointConfig;
import com.fenvetra.ee.controller.api.dto.serviceendpoint.ServiceEndpointDefinition;
import com.fenvetra.ee.controller.api.dto.serviceendpoint.ServiceEndpointMatchConfig;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.CustomMatchPointDefinition;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.TransactionMatchPointConfig;
import com.fenvetra.ee.util.Clock;
import com.fenvetra.ee.util.XmlPrinter;
import com.fenvetra.ee.util.XmlUtils;
import com.fenvetra.ee.util.javaspecific.AtomicBooleanHolder;
import com.fenvetra.ee.util.javaspecific.SynchronizedHolder;
import com.fenvetra.ee.util.spi.IAtomicBoolean;
import com.fenvetra.ee.util.spi.IAtomicReference;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.Iterator;
import java.util.List;
import java.util.Observable;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class AbstractTransactionMonitorService extends Observable
  implements EntryPointHandler
{
  /**
   * The logger name and the messages in decodedStrings are built at class load by passing a
   * constant through toXorChars and then xorToString.
   */
  private static final Logger logger = Logger.getLogger(xorToString(toXorChars("")));

  protected final TransactionMonitorContext context;
  /**
   * Stays empty until a handler sets it; getEntryPointProvider falls back to the first entry of
   * handlers while it is empty.
   */
  protected final IAtomicReference<EntryPointDetector> detectorHolder = new SynchronizedHolder<>();
  protected final IAtomicReference<TransactionMatchPointConfig> configHolder = new SynchronizedHolder<>();
  protected final IAtomicReference<ServiceEndpointConfig> endpointHolder = new SynchronizedHolder<>();

  /**
   * Written only by updateTransactionState and read by isEnabled; it starts out false.
   */
  protected final IAtomicBoolean enabled = new AtomicBooleanHolder();

  /**
   * Filled by registerHandlers through initializeDiscovery, which runs only while the list is
   * empty, so handlers are created once.
   */
  protected final List<AbstractTransactionDetector> handlers = new CopyOnWriteArrayList<AbstractTransactionDetector>();
  protected final TransactionMonitor serviceContext;

  protected boolean started = false;

  /**
   * Debug and trace message prefixes: index 0 when there are no custom match points, 1 when
   * discovery is off, 2 before the traced configuration XML.
   */
  private static final String[] decodedStrings = {xorToString(toXorChars("")),
      xorToString(toXorChars("")), xorToString(toXorChars(""))};

  public AbstractTransactionMonitorService()
  {
    // Seeding the holder here lets the service-endpoint setters change the held object without
    // checking it for null.
    this.endpointHolder.set(new ServiceEndpointConfig());
    this.context = TransactionMonitorContextHolder.getContext();
    this.serviceContext = TransactionMonitorService.getMonitor();
  }

  public void loadConfig(EntryPointConfig config) throws ConfigException
  {
    configure(config);
  }

  /**
   * Applies a changed configuration of the monitor; a handler that follows it overrides this and calls it first.
   */
  public void updateConfig(MonitorConfig config) throws com.fenvetra.ee.agent.appagent.services.transactionmonitor.ConfigException
  {
    onConfigChanged(config);
  }

  public void onConfigChanged(MonitorConfig config) throws com.fenvetra.ee.agent.appagent.services.transactionmonitor.ConfigException
  {
    applyConfig(config);
  }

  /**
   * MonitorConfig is passed to configure(EntryPointConfig), and a failure there is rethrown as the
   * transaction monitor's ConfigException with the same message and the original as cause.
   */
  public void applyConfig(MonitorConfig config) throws com.fenvetra.ee.agent.appagent.services.transactionmonitor.ConfigException
  {
    try {
      configure(config);
    }
    catch (ConfigException e) {
      throw new com.fenvetra.ee.agent.appagent.services.transactionmonitor.ConfigException(e.getMessage(), e);
    }
  }

  public EntryPointProvider getEntryPointProvider() {
    final EntryPointDetector detector = this.detectorHolder.get();
    // The detector wins when set; otherwise the first handler, and null when both are absent, e.g.
    // no detector and handlers [A, B] gives A.
    return detector != null || this.handlers.isEmpty() ? detector : this.handlers.get(0);
  }

  public TransactionMatchPointConfig getMonitorConfig() {
    return this.configHolder.get();
  }

  public ServiceEndpointConfig getServiceEndpoints() {
    return this.endpointHolder.get();
  }

  public TransactionMatchPointConfig getTransactionMatchPointConfig() {
    return this.configHolder.get();
  }

  /**
   * A null configuration calls the reset hook instead of the update hook, so a subclass sees
   * removal and change as separate events.
   */
  public void setTransactionMatchPointConfig(TransactionMatchPointConfig config) {
    if (config != null) {
      updateMatchPoint(config);
    }
    else {
      clearMatchPoint();
    }
  }

  /**
   * The match point configuration that the monitor applies beside its own changed; nothing to do by default.
   */
  public void updateMatchPoint(TransactionMatchPointConfig matchPointConfig) {
    onMatchPointConfig(matchPointConfig);
  }

  public void onMatchPointConfig(TransactionMatchPointConfig matchPointConfig) {
  }

  public void clearMatchPoint() {
    onMatchPointsReset();
  }

  public void onMatchPointsReset() {
  }

  public void onConfigReset()
  {
  }

  public ServiceEndpointConfig getServiceEndpointConfig() {
    return this.endpointHolder.get();
  }

  public void configure(EntryPointConfig config) throws ConfigException
  {
    TransactionMatchPointConfig tmConfig;
    // Only XML configurations parse to a value; for any other type the parser returns null and
    // configure leaves every holder untouched.
    if (null != (tmConfig = parseTransactionMatchPointConfig(config))) {
      // Detectors are created before the configuration is stored, and the state update runs last
      // because it reads configHolder and tells observers.
      if (this.detectorHolder.get() == null) {
        initializeDiscovery();
      }
      this.configHolder.set(tmConfig);
      updateTransactionState();
    }
  }

  public boolean isActive() {
    return true;
  }

  public void setServiceEndpointMatchConfigs(List<ServiceEndpointMatchConfig> configs)
  {
    // A null list leaves the current endpoint configuration as it is; the held object is changed
    // in place and set back into the holder.
    if (configs == null) return;
    ServiceEndpointConfig config = this.endpointHolder.get();
    config.updateMatchConfigs(configs);
    this.endpointHolder.set(config);
  }

  public void updateServiceEndpointMatchConfigs(List<ServiceEndpointMatchConfig> configs)
  {
    // Hands down through updateEndpointMatches and onMatchConfigsChanged to
    // setServiceEndpointMatchConfigs; overriding any link replaces the rest of the chain.
    updateEndpointMatches(configs);
  }

  public void updateEndpointMatches(List<ServiceEndpointMatchConfig> configs)
  {
    onMatchConfigsChanged(configs);
  }

  public void onMatchConfigsChanged(List<ServiceEndpointMatchConfig> configs)
  {
    setServiceEndpointMatchConfigs(configs);
  }

  public void setServiceEndpointDefinitions(List<ServiceEndpointDefinition> definitions)
  {
    // Same pattern as the match configurations: null is ignored and the held object is updated in
    // place.
    if (definitions == null) return;
    ServiceEndpointConfig config = this.endpointHolder.get();
    config.updateDefinitions(definitions);
    this.endpointHolder.set(config);
  }

  public void updateServiceEndpointDefinitions(List<ServiceEndpointDefinition> definitions)
  {
    // Passes through updateEndpoints and onServiceEndpointsChanged before reaching
    // setServiceEndpointDefinitions.
    updateEndpoints(definitions);
  }

  public void updateEndpoints(List<ServiceEndpointDefinition> definitions)
  {
    onServiceEndpointsChanged(definitions);
  }

  public void onServiceEndpointsChanged(List<ServiceEndpointDefinition> definitions)
  {
    setServiceEndpointDefinitions(definitions);
  }

  private TransactionMatchPointConfig parseTransactionMatchPointConfig(EntryPointConfig config)
  {
    if (config.getType() == EntryPointConfigurationType.XML) {
      // The cast relies on the XML type check above; the element whose child is named by
      // getConfigElementName is then handed to the parser.
      Element configElement = ((XmlEntryPointConfig)config).getElement();

      if (logger.isTraceEnabled()) {
        // The whole element is printed only when trace logging is on, so the cost of printing is
        // paid only then.
        logger.trace(decodedStrings[2] + getConfigElementName() + "" + XmlPrinter.print(configElement));
      }

      Element xmlElement = XmlUtils.getChildElement((Node)configElement, getConfigElementName());

      TransactionMatchPointConfigParser configParser = new TransactionMatchPointConfigParser(xmlElement, getConfigProvider(), getMonitorConfigProvider());
      return configParser.parse();
    }

    return null;
  }

  /**
   * Requires configHolder to hold a value, which configure ensures by storing it first.
   */
  protected void updateTransactionState()
  {
    // Because && binds tighter than ||, the flag goes off when the monitor is off with no
    // agent-local rules, or when discovery is off with no custom match points. For example,
    // monitor on, discovery off and zero custom definitions gives false; monitor on and discovery
    // on gives true.
    if ((!this.configHolder.get().isEnabled()) && (hasNoLocalCustomRules()) || (
      isDiscoveryDisabled()) && (hasNoCustomMatchPoints()))
    {
      this.enabled.set(false);
      if (TransactionMonitor.debugEnabled) {
        this.enabled.set(false);
      }
    }
    else {
      this.enabled.set(true);
    }
    // Observers are notified on every recomputation, even when the flag keeps its value.
    setChanged();
    notifyObservers(this);
  }

  private boolean isDiscoveryDisabled()
  {
    // A missing discovery configuration counts the same as a disabled one.
    if ((this.configHolder.get().getDiscoveryConfig() == null) || 
      (!this.configHolder.get().getDiscoveryConfig().isEnabled()))
    {
      logger.debug(decodedStrings[1] + getConfigElementName());
      return true;
    }
    return false;
  }

  private boolean hasNoCustomMatchPoints()
  {
    // A null custom-definition set and an empty list both count as having none.
    if ((this.configHolder.get().getCustomDefinitions() == null) || 
      (this.configHolder.get().getCustomMatchPointDefinitionsAsArrayList().size() == 0))
    {
      logger.debug(decodedStrings[0] + getConfigElementName());
      return true;
    }
    return false;
  }

  /**
   * Returns false at the first custom definition that is local to the agent, and true when the
   * configuration is null or none is found.
   */
  private boolean hasNoLocalCustomRules()
  {
    boolean debugEnabled = TransactionMonitor.debugEnabled;
    TransactionMatchPointConfig config = 
      this.configHolder.get();

    if (config != null) {
      Iterator iterator = config.getCustomMatchPointDefinitionsAsArrayList().iterator(); 
      // The loop condition reads the debug flag: with it off every definition is checked, with it
      // on the loop stops after the first definition.
      do { if (!iterator.hasNext()) break; CustomMatchPointDefinition customMatchPointDefinition = (CustomMatchPointDefinition)iterator.next();
        if (customMatchPointDefinition.isLocalToAgent())
          return false; 
      }
      while (!debugEnabled);
    }
    return true;
  }

  public boolean isEnabled() {
    return this.enabled.get();
  }

  /*
   * The hooks of a handler, under the names the handlers give them: each of the base's names hands on to the
   * other name of the same hook, which a handler overrides instead.
   */
  protected String getConfigElementName() {
    // The base chain ends in getTypeName, which returns null unless a handler overrides a link.
    return getName();
  }

  protected String getName() {
    return getTypeName();
  }

  protected String getTypeName() {
    return null;
  }

  public void initialize(AgentServiceData serviceData, IConfigManager configManager) {
    // The service data must be a ConfigData instance, otherwise the cast throws
    // ClassCastException.
    initialize((ConfigData) serviceData, configManager);
  }

  public void configure(ConfigData configData, IConfigManager configManager) {
    initialize(configData, configManager);
  }

  public void initialize(ConfigData configData, IConfigManager configManager) {
  }

  protected ConfigProvider getConfigProvider() {
    // Default chain ends in createMonitorInstance and returns null; the parser receives whatever a
    // handler supplies here.
    return createSink();
  }

  protected ConfigProvider createSink() {
    return createMonitorInstance();
  }

  protected ConfigProvider createMonitorInstance() {
    return null;
  }

  public MonitorConfigProvider getMonitorConfigProvider() {
    // Default chain through getConfig ends in getPojoConfig and returns null unless overridden.
    return getConfig();
  }

  public MonitorConfigProvider getConfig() {
    return getPojoConfig();
  }

  public MonitorConfigProvider getPojoConfig() {
    return null;
  }

  /**
   * Creates the entry point detectors of the handler; the first one detects its transactions.
   */
  protected void initializeDiscovery() {
    if (this.handlers.isEmpty()) {
      registerHandlers();
    }
  }

  protected void registerHandlers() {
    registerInterceptors();
  }

  protected void registerInterceptors() {
  }

  public final void start(BciEngineContext serviceAgentContext, SnapshotContext snapshotConfigurationContext)
  {
    // started is set only after doStart returns, so a start that throws leaves isStarted false.
    doStart(serviceAgentContext, snapshotConfigurationContext);
    this.started = true;
  }

  protected void doStart(BciEngineContext serviceAgentContext, SnapshotContext snapshotConfigurationContext) {
    // Default chain goes on to handleTransaction, which does nothing in the base class.
    initialize(serviceAgentContext, snapshotConfigurationContext);
  }

  public void initialize(BciEngineContext engineContext, SnapshotContext snapshotContext) {
    handleTransaction(engineContext, snapshotContext);
  }

  public void handleTransaction(BciEngineContext engineContext, SnapshotContext snapshotContext) {
  }

  /**
   * @return whether the handler's instrumentation follows its configuration as it changes
   */
  public boolean isDynamic() {
    return true;
  }

  public void stop() {
    // Stopping only calls reset, which is empty here; started is not cleared.
    reset();
  }

  public void reset() {
  }

  public static void main(String[] args)
  {
    // Times a single get on a fresh holder with Clock.now and prints the elapsed difference.
    AtomicBooleanHolder b = new AtomicBooleanHolder();
    b.set(false);
    long startTime = Clock.now();
    b.get();
    System.out.println("" + (Clock.now() - startTime));
  }

  public final boolean isStarted() {
    return this.started;
  }

  // First step of decoding an obfuscated string constant.
  private static char[] toXorChars(String original) {
    char[] xorchars = original.toCharArray();
    // Only a one-character input has that character XORed with '\r'; every other length passes
    // through unchanged.
    if (xorchars.length > 0 && xorchars.length < 2) {
      xorchars[0] = (char)(xorchars[0] ^ '\r');
    }
    return xorchars;
  }

  // Second step of decoding an obfuscated string constant.
  private static String xorToString(char[] xorchars) {
    // Each character is XORed with one of five keys chosen by its position modulo 5, so positions
    // 0 and 5 share a key; the result is interned.
    for (int i = 0; i < xorchars.length; i++) {
      int key;
      switch (i % 5) {
        case 0:
          key = 52;
          break;
        case 1:
          key = 12;
          break;
        case 2:
          key = 100;
          break;
        case 3:
          key = 16;
          break;
        default:
          key = 13;
          break;
      }
      xorchars[i] = (char)(xorchars[i] ^ key);
    }
    return new String(xorchars).intern();
  }
}
