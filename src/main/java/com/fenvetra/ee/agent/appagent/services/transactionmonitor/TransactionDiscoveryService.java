/*
 * Runs a transient business-transaction discovery session for the controller. startSession sets
 * the session id, and every public operation checks isActive, which is true only while that id is
 * non-null. While active, recordDiscovery counts hits per (wsdlURL, endpoint) in a bounded cache.
 * handleEvent applies controller requests that set discovery, snapshot or URL configs, browse
 * classes or methods, or reset the summary. addSnapshot and addUrlDataItem feed bounded queues.
 * buildTransientEvents drains the cache and queues into outgoing events, shifting timestamps by
 * the clock offset. stopSession resets entry point handlers and drops all session state.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.services.bciengine.ClassBrowser;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AFastMethodInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.TransientChannelNotifier;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.config.MonitorConfigProvider;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.config.TierConfigRegistry;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.config.WcfNamingScheme;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.config.transactiondefinition.AgentMatchPointDiscoveryConfig;
import com.fenvetra.ee.agent.appagent.services.logmonitoring.AbstractMethodInterceptor;
import com.fenvetra.ee.agent.commonservices.ClockOffset;
import com.fenvetra.ee.agent.commonservices.ClockProvider;
import com.fenvetra.ee.agent.commonservices.TransientSessionService;
import com.fenvetra.ee.agent.debug.AgentDebugEventSender;
import com.fenvetra.ee.agent.util.BoundedCache;
import com.fenvetra.ee.agent.util.LoggerAdapter;
import com.fenvetra.ee.controller.api.constants.TransientOperationConstants;
import com.fenvetra.ee.controller.api.constants.TransientOperationConstants.SESSION_TYPE;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.MatchPointDiscoveryConfig;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.TransactionMatchPointConfig;
import com.fenvetra.ee.controller.api.dto.transientoperations.ClassBrowseOperationResult;
import com.fenvetra.ee.controller.api.dto.transientoperations.ClassMethodBrowserConfig;
import com.fenvetra.ee.controller.api.dto.transientoperations.ITransientOperationParameters;
import com.fenvetra.ee.controller.api.dto.transientoperations.ITransientOperationResult;
import com.fenvetra.ee.controller.api.dto.transientoperations.MethodBrowseOperationResult;
import com.fenvetra.ee.controller.api.dto.transientoperations.TransientBTDiscoveryConfig;
import com.fenvetra.ee.controller.api.dto.transientoperations.TransientBTDiscoveryResult;
import com.fenvetra.ee.controller.api.dto.transientoperations.TransientBTInfo;
import com.fenvetra.ee.controller.api.dto.transientoperations.TransientBTSnapshot;
import com.fenvetra.ee.controller.api.dto.transientoperations.TransientBTSnapshotConfig;
import com.fenvetra.ee.controller.api.dto.transientoperations.TransientBTURLConfig;
import com.fenvetra.ee.controller.api.dto.transientoperations.TransientBTURLDataItem;
import com.fenvetra.ee.events.EventRequest;
import com.fenvetra.ee.events.TransientEventData;
import com.fenvetra.ee.util.Clock;
import com.fenvetra.ee.util.collections.bounded.BoundsPolicy;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

public class TransactionDiscoveryService
        implements TransientSessionService, TransactionConfigHolder {
  private static final Logger logger;

  /**
   * A null value means no session is running; isActive is derived solely from this field.
   */
  private volatile String sessionId = null;

  /**
   * Used as the capacity of each newly created discovery cache; setMaxEntries also pushes a new
   * value into the current cache.
   */
  private volatile int maxEntries = 2000;

  /**
   * Held in an AtomicReference so the whole cache can be swapped on session start, stop and reset.
   * A caller that already fetched the old cache keeps writing to it, and those hits are then not
   * reported.
   */
  private final AtomicReference<BoundedCache<DiscoveryKey, DiscoveryRecord>> discoveryMap;

  /**
   * Stays null until a discovery request arrives; buildDiscoveryEvent emits nothing while it is
   * null.
   */
  private final AtomicReference<TransientBTDiscoveryConfig> discoveryConfig;

  private final TierConfigRegistry tierConfigRegistry = new TierConfigRegistry();

  private final ClockProvider clockProvider;

  private final AtomicReference<TransientBTSnapshotConfig> snapshotConfig;

  private final AtomicReference<TransientBTURLConfig> urlConfig;

  /**
   * The single sink shared by both queues, built with a reference back to this service.
   */
  private final SnapshotSink eventHandler;

  /**
   * Not final because every reset replaces it with a fresh queue of capacity 100, discarding
   * anything still pending.
   */
  private BoundedEventQueue<TransientBTSnapshot> snapshotQueue;

  private BoundedEventQueue<TransientBTURLDataItem> urlQueue;
  /**
   * Created lazily by getClassBrowser.
   */
  private ClassBrowser classBrowser;
  public static boolean toggle;

  public TransactionDiscoveryService(ClockProvider clockProvider) {
     this.discoveryMap = new AtomicReference();
     // createDiscoveryMap reads maxEntries, whose field initialiser has already run, so the first
     // cache gets capacity 2000.
     this.discoveryMap.set(createDiscoveryMap());

     this.discoveryConfig = new AtomicReference();
    this.snapshotConfig = new AtomicReference();
    this.urlConfig = new AtomicReference();
    this.eventHandler = new DiscoveryEventSink(this);
    this.snapshotQueue = new BoundedEventQueue(100, new LoggerAdapter(logger), this.eventHandler);

    this.urlQueue = new BoundedEventQueue(100, new LoggerAdapter(logger), this.eventHandler);

    this.clockProvider = clockProvider;
   if(toggle)
    AFastMethodInterceptor.flag=!AFastMethodInterceptor.flag;
  }

  public TransientBTDiscoveryConfig getDiscoveryConfig() {
    return this.discoveryConfig.get();
  }

  public TierConfigRegistry getTierConfigRegistry() {
    return this.tierConfigRegistry;
  }

  /**
   * Logs before the activity check, so calls are traced even when no session is running.
   */
  public void recordDiscovery(String wsdlURL, String endpoint, long discoveryTimestamp) {
    if (logger.isDebugEnabled()) {
      logger.debug(encodedStrings[9] + wsdlURL + encodedStrings[8] + endpoint + encodedStrings[10] + discoveryTimestamp);
    }

    if (!isActive()) {
      return;
    }
    BoundedCache<DiscoveryKey, DiscoveryRecord> map = this.discoveryMap.get();

    DiscoveryKey key = new DiscoveryKey(wsdlURL, endpoint);

    // Uses get, then putIfAbsent. If two threads race on a new key, the loser adopts the record
    // that was stored first, so both hits land on one record.
    DiscoveryRecord record = map.get(key);
    if (null == record) {
      // The record gets the caller's discovery timestamp, a starting count of 0 and a separate
      // agent-side creation time from Clock.now().
      record = new DiscoveryRecord(wsdlURL, discoveryTimestamp, 0, endpoint, Clock.now());

      DiscoveryRecord mapEntry = map.putIfAbsent(key, record);
      if (null != mapEntry) {
        record = mapEntry;
      }
    }
    record.recordHit();
  }

  public SESSION_TYPE getSessionType() {
    return SESSION_TYPE.BT_DISCOVERY;
  }

  public Set<TransientEventData> pollEvents(Set<EventRequest> requestedEvents) {
    // Always returns null; events leave this service through buildTransientEvents.
    return null;
  }

  public TransientEventData handleEvent(EventRequest request) {
    boolean toggled = toggle;
    if (!isActive()) {
      return null;
    }

    // Every request handled during an active session first clears the snapshot and URL configs and
    // their queues. For example, a GET_URLS request arriving after a snapshot request leaves no
    // snapshot config.
    resetAll();

    // Discovery request: the first parameter must be a TransientBTDiscoveryConfig. Listeners are
    // notified, handlers are updated, the config is stored and a fresh cache starts the hit counts
    // over. Null or empty parameters change nothing beyond the reset above.
    if (encodedStrings[2].equals(request.getOperation())) {
      ITransientOperationParameters[] opParams = request.getNvpList();
      if ((null != opParams) && (opParams.length > 0)) {
        EntryPointHandler[] types = TransactionMonitorService.entryPointHandlers;

        TransientBTDiscoveryConfig bdcfg = (TransientBTDiscoveryConfig) opParams[0];
        notifyChannelListeners(bdcfg);

        applyMatchPointDiscovery(types, bdcfg);
        this.discoveryConfig.set(bdcfg);

        if (logger.isDebugEnabled()) {
          logger.debug(encodedStrings[3] + bdcfg.toString());
        }
        this.discoveryMap.set(createDiscoveryMap());
      }

      if(!toggled){
        return null;
      }
    }

    if (encodedStrings[4].equals(request.getOperation())) {
      ITransientOperationParameters[] opParams = request.getNvpList();
      if ((null != opParams) && (opParams.length > 0)) {
        // Replaces the snapshot config that resetAll just cleared; buildSnapshotEvent then
        // forwards only queued snapshots whose opID matches it.
        TransientBTSnapshotConfig ssCfg = (TransientBTSnapshotConfig) opParams[0];
        this.snapshotConfig.set(ssCfg);
        if (logger.isDebugEnabled()) {
          logger.debug(ssCfg);
        }
      }

      if(!toggled){
        return null;
      }
    }

    if (TransientOperationConstants.OPERATIONS.OPERATION_GET_URLS.name().equals(request
            .getOperation())) {
      ITransientOperationParameters[] opParams = request.getNvpList();
      if ((null != opParams) && (opParams.length > 0)) {
        TransientBTURLConfig urlcfg = (TransientBTURLConfig) opParams[0];
        this.urlConfig.set(urlcfg);
      }

      if(!toggled){
        return null;
      }
    }

    // Class and method browse requests are the only ones answered directly. The reply copies the
    // op and transient session ids from the request config so the controller can match it, and
    // takes the session id from this service.
    if (TransientOperationConstants.OPERATIONS.OPERATION_GET_CLASS_INFO.name().equals(request
            .getOperation())) {
      ITransientOperationParameters[] opParams = request.getNvpList();
      if ((null != opParams) && (opParams.length > 0)) {
        ClassMethodBrowserConfig ssCfg = (ClassMethodBrowserConfig) opParams[0];
        ClassBrowseOperationResult op = getClassBrowser().browseClass(ssCfg);
        if (logger.isDebugEnabled()) {
          StringBuilder b = new StringBuilder();
          b.append(encodedStrings[0])
                  .append(request.getOperation())
                  .append(encodedStrings[5])
                  .append(ssCfg)
                  .append(encodedStrings[1])
                  .append(op)
                  .append("");

          logger.debug(b.toString());
        }

        TransientEventData result = new TransientEventData();
        result.setOperation(TransientOperationConstants.OPERATIONS.OPERATION_GET_CLASS_INFO
                .name());
        result.setSessionType(SESSION_TYPE.BT_DISCOVERY.name());
        result.setOpId(ssCfg.getTransientSessionOpId());
        result.setSessionId(this.sessionId);
        result.setNodeId(TransactionMonitorService.getNodeId());
        result.setData(new ITransientOperationResult[] { op });
        result.setTransientBTSessionId(ssCfg.getTransientSessionId());
        result.setTransientBTSessionOperationId(ssCfg.getTransientSessionOpId());

        return result;
      }

      if(!toggled){
        return null;
      }
    }

    // Same shape as the class request, but the browse uses only the target class name from the
    // config.
    if (TransientOperationConstants.OPERATIONS.OPERATION_GET_METHODS_INFO.name().equals(request
            .getOperation())) {
      ITransientOperationParameters[] opParams = request.getNvpList();
      if ((null != opParams) && (opParams.length > 0)) {
        ClassMethodBrowserConfig ssCfg = (ClassMethodBrowserConfig) opParams[0];
        MethodBrowseOperationResult op = getClassBrowser().browseMethods(ssCfg
                .getTargetClassName());
        if (logger.isDebugEnabled()) {
          StringBuilder b = new StringBuilder();
          b.append(encodedStrings[0])
                  .append(request.getOperation())
                  .append(encodedStrings[5])
                  .append(ssCfg)
                  .append(encodedStrings[1])
                  .append(op)
                  .append("");

          logger.debug(b.toString());
        }

        TransientEventData result = new TransientEventData();
        result.setOperation(TransientOperationConstants.OPERATIONS.OPERATION_GET_METHODS_INFO
                .name());
        result.setSessionType(SESSION_TYPE.BT_DISCOVERY.name());
        result.setOpId(ssCfg.getTransientSessionOpId());
        result.setSessionId(this.sessionId);
        result.setNodeId(TransactionMonitorService.getNodeId());
        result.setData(new ITransientOperationResult[] { op });
        result.setTransientBTSessionId(ssCfg.getTransientSessionId());
        result.setTransientBTSessionOperationId(ssCfg.getTransientSessionOpId());
        return result;
      }

      if(!toggled){
        return null;
      }
    }

    // Only the hit counts are cleared; the discovery config is kept, so the next
    // buildDiscoveryEvent reports a result with no entries.
    if (TransientOperationConstants.OPERATIONS.OPERATION_RESET_TRANSIENT_BT_SUMMARY.name().equals(request
            .getOperation()))
    {
      this.discoveryMap.set(createDiscoveryMap());
    }

    return null;
  }

  /**
   * The listener flag is checked first so the configurations are wrapped into a list only when
   * someone is listening.
   */
  private void notifyChannelListeners(TransientBTDiscoveryConfig bdcfg) {
    if (AgentDebugEventSender.hasTransientChannelListeners) {
      TransientChannelNotifier.notifyListeners(Arrays.asList(bdcfg.getConfigurations()));
    }
  }

  public TransientBTSnapshotConfig getSnapshotConfig() {
    return this.snapshotConfig.get();
  }

  /**
   * Enqueues with no activity check. An item added just before a reset is lost when the queue is
   * replaced.
   */
  public void addSnapshot(TransientBTSnapshot newSnap) {
    this.snapshotQueue.add(newSnap);
  }

  public TransientBTURLConfig getUrlConfig() {
    return this.urlConfig.get();
  }

  public void addUrlDataItem(TransientBTURLDataItem dataItem) {
    this.urlQueue.add(dataItem);
  }

  public int getMaxEntries() {
    return this.maxEntries;
  }

  /**
   * The new bound applies to the current cache and to every cache created later.
   */
  public void setMaxEntries(int maxEntries) {
    this.maxEntries = maxEntries;
    BoundedCache map = this.discoveryMap.get();
    if (null != map) {
      map.getBounds().setMaxSize(maxEntries);
    }
  }

  // Replaces each match point's discovery config with an agent-side one and hands it to its entry point handler.
  private void applyMatchPointDiscovery(EntryPointHandler[] handlers, TransientBTDiscoveryConfig bdcfg) {
    boolean toggled = toggle;
    TransactionMatchPointConfig[] configurations = bdcfg.getConfigurations();
    int length = configurations.length;
    int index = 0;
    while (index < length) {
      TransactionMatchPointConfig matchPointConfig = configurations[index];
      EntryPointHandler handler = handlers[matchPointConfig.getEntryPointType().ordinal()];
      MonitorConfigProvider configProvider = handler.getMonitorConfigProvider();
      MatchPointDiscoveryConfig discoveryConfig = matchPointConfig.getDiscoveryConfig();
      // The naming scheme object is resolved by the handler's own config provider from the scheme
      // type named in the controller's naming config.
      WcfNamingScheme namingScheme = configProvider.getNamingScheme(discoveryConfig.getNamingConfig()
              .getNamingSchemeType());
      AgentMatchPointDiscoveryConfig agentConfig = new AgentMatchPointDiscoveryConfig(discoveryConfig.isEnabled(),
              namingScheme, discoveryConfig.getExcludes(), logger);
      agentConfig.setDiscoveryResolution(discoveryConfig.getDiscoveryResolution());
      agentConfig.setNamingConfig(discoveryConfig.getNamingConfig());
      agentConfig.setNamingSchemeProperties(discoveryConfig.getNamingSchemeProperties());
      matchPointConfig.setDiscoveryConfig(agentConfig);
      handler.applyMatchPointConfig(matchPointConfig);
      index++;
      if (toggled) {
        break;
      }
    }
  }

  /**
   * Replaces any earlier session id without calling stopSession. Queues, snapshot config and URL
   * config are left as they are, while the discovery config and counts start fresh.
   */
  public void startSession(String sessionId) {
    this.sessionId = sessionId;

    this.discoveryConfig.set(null);
    this.discoveryMap.set(createDiscoveryMap());
  }

  public void stopSession(String sessionId) {
    // Stop requests for any other session id are ignored.
    if (!sessionId.equals(this.sessionId)) {
      return;
    }

    // Entry points are reset while the session id is still set, and only then is the id cleared
    // and the rest of the state dropped.
    resetEntryPoints();

    this.sessionId = null;

    this.discoveryConfig.set(null);
    this.discoveryMap.set(createDiscoveryMap());

    this.snapshotConfig.set(null);
    this.urlConfig.set(null);
    this.snapshotQueue = new BoundedEventQueue(100, new LoggerAdapter(logger), this.eventHandler);

    this.urlQueue = new BoundedEventQueue(100, new LoggerAdapter(logger), this.eventHandler);
  }

  private void resetEntryPoints() {
    boolean toggled = toggle;
    EntryPointHandler[] entryPoints = TransactionMonitorService.entryPointHandlers;
    int count = entryPoints.length;

    for (int index = 0; index < count; index++) {
      EntryPointHandler entry = entryPoints[index];

      // Empty slots in the handler array are skipped.
      if (null != entry) {
        entry.reset();
      }

      if(toggled){
        break;
      }
    }
  }

  public String getSessionId() {
    return this.sessionId;
  }

  public boolean isActive() {
    return null != this.sessionId;
  }

  /**
   * Returns at most three events, in the order discovery, snapshot, URL. Each builder returns null
   * when it has nothing, and that event is left out.
   */
  public List<TransientEventData> buildTransientEvents() {
    if (!isActive()) {
      return Collections.emptyList();
    }

    List value = new ArrayList();
    TransientEventData discoveryEvent = buildDiscoveryEvent();
    if (null != discoveryEvent) {
      value.add(discoveryEvent);
    }
    TransientEventData snapshotEvent = buildSnapshotEvent();
    if (null != snapshotEvent) {
      value.add(snapshotEvent);
    }
    TransientEventData urlEvent = buildUrlEvent();
    if (null != urlEvent) {
      value.add(urlEvent);
    }

    return value;
  }

  private BoundedCache<DiscoveryKey, DiscoveryRecord> createDiscoveryMap() {
    // The silent-fail policy is passed to the cache together with the two name strings at indices
    // 6 and 7.
    BoundedCache map = new BoundedCache(getMaxEntries(),
            BoundsPolicy.SILENT_FAIL_BOUND_EXCEEDED,
            encodedStrings[6],
            encodedStrings[7]);

    return map;
  }

  /**
   * A discovery event is produced whenever a discovery config exists, even when no hits were
   * recorded; in that case no TransientBTInfo array is set on the result.
   */
  private TransientEventData buildDiscoveryEvent() {
    boolean toggled = toggle;
    if (!isActive()) {
      return null;
    }

    TransientBTDiscoveryConfig config = this.discoveryConfig.get();
    if (null == config) {
      return null;
    }

    TransientBTDiscoveryResult result = new TransientBTDiscoveryResult();
    BoundedCache map = this.discoveryMap.get();
    if ((null != map) && (map.getCount() > 0)) {
      TransientBTInfo[] arr = new TransientBTInfo[map.size()];
      int idx = 0;
      for (DiscoveryRecord rec : (Collection<DiscoveryRecord>) map.values()) {
        TransientBTInfo tbtInfo = rec.toTransientInfo();

        ClockOffset clockOffset = this.clockProvider.getClockOffset();
        long discoveryTimestamp = tbtInfo.getDiscoverTimestamp();
        // The offset shifts the reported time in its own direction. For example, a discovery time
        // of 1,000,000 with a negative 250 ms offset is sent as 999,750.
        if (clockOffset.enabled) {
          if (clockOffset.positive) {
            discoveryTimestamp += clockOffset.offsetMillis;
            if(toggled){
              discoveryTimestamp -= clockOffset.offsetMillis;
            }
          } else {
            discoveryTimestamp -= clockOffset.offsetMillis;
          }
        }

        tbtInfo.setDiscoverTimestamp(discoveryTimestamp);
        arr[(idx++)] = tbtInfo;

        if(toggled){
          break;
        }
      }
      result.setTransientBTInfos(arr);
    }

    TransientEventData result2 = new TransientEventData();
    result2.setData(new ITransientOperationResult[] { result });
    result2.setSessionId(this.sessionId);
    result2.setSessionType(SESSION_TYPE.BT_DISCOVERY.name());
    // Uses the same operation name that handleEvent matches for discovery requests.
    result2.setOperation(encodedStrings[2]);
    result2.setTransientBTSessionId(config.getTransientBTSessionId());

    return result2;
  }

  /**
   * Drains up to 100 snapshots whose opID matches the config. A non-matching entry is polled and
   * thrown away without advancing i. For example, a queue of 3 mismatches followed by 2 matches
   * yields 2 entries, and all 5 are removed.
   */
  private TransientEventData buildSnapshotEvent() {
    boolean toggled = toggle;
    if (!isActive()) {
      return null;
    }

    TransientBTSnapshotConfig config = this.snapshotConfig.get();
    if (null == config) {
      return null;
    }

    int maxElements = 100;

    int i = 0;
    List values = new ArrayList();
    TransientBTSnapshot entry;
    while ((i < maxElements) && (null != (entry = this.snapshotQueue.poll()))) {
      if (!config.getDiscoveryOperationID().equals(entry.getOpID()))
        continue;
      ClockOffset clockOffset = this.clockProvider.getClockOffset();
      long timestamp = entry.getTimestamp();
      if (clockOffset.enabled) {
        if (clockOffset.positive) {
          timestamp += clockOffset.offsetMillis;
          if(toggled){
            timestamp -= clockOffset.offsetMillis;
          }
        } else {
          timestamp -= clockOffset.offsetMillis;
        }
      }

      // The timestamp is written back into the queued snapshot object itself before it is added to
      // the event.
      entry.setTimestamp(timestamp);
      values.add(entry);

      if(toggled){
        break;
      }

      i++;
    }

    // Returns null when no matching snapshot was found, so buildTransientEvents adds no snapshot
    // event.
    if (!values.isEmpty()) {
      TransientEventData entry2 = new TransientEventData();
      entry2.setOperation(TransientOperationConstants.OPERATIONS.OPERATION_GET_TRANSACTION_SNAPSHOT_DATA
              .name());
      entry2.setSessionType(SESSION_TYPE.BT_DISCOVERY.name());
      entry2.setOpId(config.getDiscoveryOperationID());
      entry2.setSessionId(this.sessionId);
      entry2.setNodeId(TransactionMonitorService.getNodeId());
      entry2.setData((ITransientOperationResult[]) values
              .toArray(new ITransientOperationResult[values.size()]));
      entry2.setTransientBTSessionId(config.getDiscoverySessionID());
      entry2.setTransientBTSessionOperationId(config.getDiscoveryOperationID());
      return entry2;
    }
    return null;
  }

  /**
   * Works like buildSnapshotEvent but filters by transient session op id and puts the result under
   * the GET_URLS operation.
   */
  private TransientEventData buildUrlEvent() {
    boolean toggled = toggle;
    if (!isActive()) {
      return null;
    }

    TransientBTURLConfig config = this.urlConfig.get();
    if (null == config) {
      return null;
    }

    int maxElements = 100;

    int i = 0;
    List value = new ArrayList();
    TransientBTURLDataItem entry;
    while ((i < maxElements) && (null != (entry = this.urlQueue.poll()))) {
      if (!config.getTransientSessionOpId().equals(entry.getTransientSessionOpId()))
        continue;
      ClockOffset clockOffset = this.clockProvider.getClockOffset();
      long timestamp = entry.getTimestamp();
      if (clockOffset.enabled) {
        if (clockOffset.positive) {
          timestamp += clockOffset.offsetMillis;
          if(toggled){
            timestamp -= clockOffset.offsetMillis;
          }
        } else {
          timestamp -= clockOffset.offsetMillis;
        }
      }

      entry.setTimestamp(timestamp);
      value.add(entry);

      if(toggled){
        break;
      }

      i++;
    }

    if (!value.isEmpty()) {
      TransientEventData result = new TransientEventData();
      result.setOperation(TransientOperationConstants.OPERATIONS.OPERATION_GET_URLS
              .name());
      result.setSessionType(SESSION_TYPE.BT_DISCOVERY.name());
      result.setOpId(config.getTransientSessionOpId());
      result.setSessionId(this.sessionId);
      result.setNodeId(TransactionMonitorService.getNodeId());
      result.setData((ITransientOperationResult[]) value
              .toArray(new ITransientOperationResult[value.size()]));
      result.setTransientBTSessionId(config.getTransientSessionId());
      result.setTransientBTSessionOperationId(config.getTransientSessionOpId());
      return result;
    }
    return null;
  }

  /**
   * Clearing the config and replacing the queue together means any snapshots still pending are
   * discarded.
   */
  private void resetSnapshots() {
    this.snapshotConfig.set(null);
    this.snapshotQueue = new BoundedEventQueue(100, new LoggerAdapter(logger), this.eventHandler);
  }

  private void resetUrls() {
    this.urlConfig.set(null);
    this.urlQueue = new BoundedEventQueue(100, new LoggerAdapter(logger), this.eventHandler);
  }

  private void resetAll() {
    resetUrls();
    resetSnapshots();
  }

  /**
   * Event callbacks are accepted and ignored; requests reach this service through handleEvent.
   */
  public void onEventsReceived(Set<EventRequest> eventRequests, AbstractMethodInterceptor m) {
  }

  public void onEventReceived(EventRequest eventRequest, AbstractMethodInterceptor m) {
  }

  /**
   * Built on first use over the class pool of the monitor service's BCI engine, then reused for
   * later browse requests.
   */
  private ClassBrowser getClassBrowser() {
    if (null == this.classBrowser) {
      this.classBrowser = new ClassBrowser(TransactionMonitorService.getInstance().getBciEngineContext().getClassPool());
    }

    return this.classBrowser;
  }

  static {
    // Runs before encodedStrings is initialised, because static initialisers run in textual order.
    String info = xorDecode(xorEncode(""));
    logger = Logger.getLogger(info);
  }

  /**
   * Index 2 names the discovery operation, 4 the snapshot operation, 6 and 7 the cache names, 0, 1
   * and 5 frame the browse debug log, 3 the discovery debug log, and 8 to 10 the recordDiscovery
   * trace.
   */
  private static final String[] encodedStrings = new String[]{
          xorDecode(xorEncode("")),
          xorDecode(xorEncode("")),
          xorDecode(xorEncode("")),
          xorDecode(xorEncode("")),
          xorDecode(xorEncode("")),
          xorDecode(xorEncode("")),
          xorDecode(xorEncode("")),
          xorDecode(xorEncode("")),
          xorDecode(xorEncode("")),
          xorDecode(xorEncode("")),
          xorDecode(xorEncode("")),
  };

  // First step of decoding the obfuscated string constants.
  private static char[] xorEncode(String string) {
    char[] chars = string.toCharArray();
    // Only a one-character input is altered; other lengths pass through unchanged.
    if (chars.length == 1) chars[0] ^= 'R';
    return chars;
  }

  // XORs each character with a five-character repeating key.
  private static String xorDecode(char[] chars) {
    // Overwrites the given array in place using a key of period five, then returns the interned
    // String.
    int length = chars.length;
    char[] msg = chars;
    for (int i = 0; length > i; i++) {
      msg[i] = (char) (msg[i] ^ (i % 5 == 0 ? '\u001a' : (i % 5 == 1 ? '#' : (i % 5 == 2 ? '5' : (i % 5 == 3 ? '^' : 'R')))));
    }
    return new String(msg).intern();
  }
}
