/*
 * Takes timing events that producers enqueue as Object[] arrays and drains them in batches on a
 * fast scheduler. Calls at or above the snapshot thresholds go into an aggregator. A slower
 * scheduled task takes the aggregated stats, stamps them with the period start, and sends them to
 * the controller. The one instance is built at class load and starts both tasks. The two tasks
 * share the aggregator and lastCollectionTime under lock. Loops copy stopRequests at entry and
 * stop early when the copy is nonzero.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.kernel.KernelHolder;
import com.fenvetra.ee.agent.appagent.kernel.config.ConfigChangeTracker;
import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AFastMethodInterceptor;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotMapUtils;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotService2;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotThresholds;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitCallInfo2;
import com.fenvetra.ee.agent.commonservices.SkewInfo;
import com.fenvetra.ee.agent.debug.AgentDebugEventSender;
import com.fenvetra.ee.agent.debug.events.AgentDebugTSSEvent;
import com.fenvetra.ee.agent.configuration.AgentConfigFacade;
import com.fenvetra.ee.util.collections.CollectionUtils;
import com.fenvetra.ee.agent.util.ExecutionUtil;
import com.fenvetra.ee.agent.util.LoggerAdapter;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.SnapshotExitCall;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TopSummaryStatsItem;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;
import com.fenvetra.ee.rest.ControllerException;
import com.fenvetra.ee.rest.controller.request.ControllerRequest;
import com.fenvetra.ee.util.Clock;
import com.fenvetra.ee.util.DurationFormat;
import com.fenvetra.ee.util.EnumUtils;
import com.fenvetra.ee.util.javaspecific.SafeMap;
import com.fenvetra.ee.util.spi.ControllerResponse;
import com.fenvetra.ee.util.spi.ScheduledHandle;
import com.fenvetra.ee.util.spi.AgentTimeUnit;
import com.fenvetra.ee.util.sql.SqlParameterizer;
import com.fenvetra.ee.util.string.StringUtil;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * TransactionReporter is designed to receive data of any type, then dispatches to controller.
 */
public class TransactionReporter3 implements SnapshotSink {
  /**
   * dispatchData compares tags by reference, so producers must put this exact constant at index 0;
   * an equal String that is not interned does not match.
   */
  public static final String SNAPSHOTS_TAG = xorDecode(toCharBuffer(""));
  public static final String TRANSACTIONS_TAG = xorDecode(toCharBuffer(""));

  /**
   * Message fragments used by index in the log calls below.
   */
  private static final String[] decodedStrings = new String[] {
      xorDecode(toCharBuffer("")),
      xorDecode(toCharBuffer("")),
      xorDecode(toCharBuffer("")),
      xorDecode(toCharBuffer("")),
      xorDecode(toCharBuffer("")),
      xorDecode(toCharBuffer("")),
      xorDecode(toCharBuffer("")),
      xorDecode(toCharBuffer("")),
      xorDecode(toCharBuffer("")),
      xorDecode(toCharBuffer("")),
      xorDecode(toCharBuffer("")),
      xorDecode(toCharBuffer("")),
      xorDecode(toCharBuffer("")),
      xorDecode(toCharBuffer("")),
      xorDecode(toCharBuffer("")),
      xorDecode(toCharBuffer("")),
      xorDecode(toCharBuffer("")),
      xorDecode(toCharBuffer("")),
      xorDecode(toCharBuffer("")),
      xorDecode(toCharBuffer("")),
      xorDecode(toCharBuffer("")),
      xorDecode(toCharBuffer("")),
      xorDecode(toCharBuffer("")),
      xorDecode(toCharBuffer("")),
      xorDecode(toCharBuffer(""))
  };

  private static final Logger log = Logger.getLogger(xorDecode(toCharBuffer("")));

  // ** Configuration
  public static int reportIntervalMs = 5 * 60 * 1000;
  public static int pollIntervalMs = 100;
  /**
   * This field is read only in the constructor, and reportIntervalMs is also read in
   * scheduleFlush. These fields, log and decodedStrings are declared above instance, so they are
   * set before its constructor runs. Changing them later does not reschedule the tasks.
   */
  private static int queueCapacity = 2048;

  // ** static member vars
  static TransactionReporter3 instance = new TransactionReporter3();
  /**
   * The most events one drainQueue call dispatches; it is read once per call.
   */
  public static volatile int batchSize = 50;
  /**
   * When true, enqueue drops new events, but events already queued are still dispatched.
   */
  private static volatile boolean suppressed = false;
  /**
   * Only disableAndFlush raises this count.
   */
  public static int stopRequests;

  // ** control vars
  private EventQueue<Object> queue;
  /**
   * Every record and takeStats call runs inside synchronized(lock), because draining records while
   * flushing takes.
   */
  private StatsAggregator aggregator;
  private final Object lock = new Object();
  private ScheduledHandle pollTask;
  private ScheduledHandle flushTask;
  /**
   * Start of the current collection period; flushStats uses it as the stamp and resets it under
   * lock, together with takeStats.
   */
  private long lastCollectionTime;

  private SqlParameterizer sqlNormalizer;

  // ** private constructor
  private TransactionReporter3() {
    this.aggregator = new DefaultStatsAggregator();
    this.queue = new BoundedEventQueue(queueCapacity, new LoggerAdapter(log), this);
    // With a fixed delay, the next drain starts pollIntervalMs after the previous one ends, so
    // drains do not overlap.
    this.pollTask = AgentConfigFacade.getFastScheduler().scheduleWithFixedDelay(new PollTask(this), pollIntervalMs, pollIntervalMs, AgentTimeUnit.MILLISECONDS);
    log.info(decodedStrings[13] + pollIntervalMs + decodedStrings[14]);
    scheduleFlush();
    this.lastCollectionTime = Clock.now();
  }

  private void scheduleFlush() {
    // spread the first flush over up to five minutes
    int randomOffset = DurationFormat.getMinute(Clock.now()) % 5;
    // The offset is the current minute mod 5, from 0 to 4, and the first flush is that many
    // minutes earlier. At minute 13 the offset is 3, so with the default 300000 ms the first flush
    // runs after 120000 ms and later ones every 300000 ms.
    this.flushTask = AgentConfigFacade.getScheduler().scheduleAtFixedRate(new FlushTask(this), reportIntervalMs - randomOffset * 60 * 1000, reportIntervalMs, AgentTimeUnit.MILLISECONDS);
    log.info(decodedStrings[11] + reportIntervalMs / 60000 + decodedStrings[12]);
  }

  // ** static methods
  public static void enqueue(Object[] obj) {
    // The check runs before the offer, so suppressed events never reach the queue.
    if (suppressed)
      return;

    instance.queue.offer(obj);
  }

  /**
   * disable TransactionReporter queue
   */
  public static void disable() {
    suppressed = true;
  }

  /**
   * enable TransactionReporter queue
   */
  public static void enable() {
    suppressed = false;
  }

  /**
   * disable the queue and discard the aggregated stats
   */
  public static void disableAndFlush() {
    int localStopRequests = stopRequests;
    suppressed = true;
    synchronized (instance.lock) {
      // The stats taken here are discarded, so anything aggregated since the last flush is never
      // sent.
      instance.aggregator.takeStats();
    }
    // The increment is based on the count read before suppressing, and happens only when the
    // interceptor has flagged a stop.
    if (AFastMethodInterceptor.stopRequested)
      stopRequests = localStopRequests + 1;
  }

  /**
   * resume TransactionReporter queue
   */
  public static void resume() {
    suppressed = false;
  }

  /**
   * Index 0 holds the tag. For TRANSACTIONS_TAG, indices 1 to 5 hold the transaction list and the
   * java, SQL, socket and custom exit-call maps. For SNAPSHOTS_TAG, the rest of the array is pairs
   * of a parent name and a SnapshotExitCall[]. When debug is true, reports skip the aggregator and
   * go to the trace log.
   */
  private void dispatchData(Object obj, boolean debug, String traceMsg) {
    int localStopRequests = stopRequests;

    // Any Throwable is logged here, including a ClassCastException from a malformed event, so one
    // bad event does not end the drain loop.
    try {
      if (debug) {
        if (null != traceMsg) {
          log.trace(traceMsg);
        }
      }
      Object[] allData = (Object[]) obj;
      String eventType = (String) allData[0];

      if (eventType == TRANSACTIONS_TAG) {
        List<ExitCallInfo2> aggTransList = (List<ExitCallInfo2>) allData[1];
        Map<String, Map<String, SnapshotExitCall>> javaExitCallMaps = (Map<String, Map<String, SnapshotExitCall>>) allData[2];
        Map<String, Map<String, SnapshotExitCall>> sqlExitCallMaps = (Map<String, Map<String, SnapshotExitCall>>) allData[3];
        Map<String, Map<String, SnapshotExitCall>> socketExitCallMaps = (Map<String, Map<String, SnapshotExitCall>>) allData[4];
        Map<String, Map<String, SnapshotExitCall>> customExitCallMaps = (Map<String, Map<String, SnapshotExitCall>>) allData[5];

        if (aggTransList != null) {
          for (ExitCallInfo2 transaction : aggTransList) {
            reportTransaction(transaction, null, debug); 
            if (0 != localStopRequests) {
              break;
            }
          }
        }
        if (javaExitCallMaps != null)
          reportExitCallMap(javaExitCallMaps, null, debug);
        if (sqlExitCallMaps != null)
          reportExitCallMap(sqlExitCallMaps, null, debug);
        if (socketExitCallMaps != null)
          reportExitCallMap(socketExitCallMaps, null, debug);
        if (customExitCallMaps != null)
          reportExitCallMap(customExitCallMaps, null, debug);
        // Without a stop request the transaction event is finished; otherwise control falls
        // through to the snapshot check.
        if (0 == localStopRequests) {
          return;
        }
      }

      if (eventType == SNAPSHOTS_TAG) {
        // Pairs start at index 1, so a length-5 array reads parents at 1 and 3 and call arrays at
        // 2 and 4. With an even length, the read at i + 1 throws, and the catch below handles it.
        for (int i = 1, n = allData.length; i < n; i += 2) {
          String parent = (String) allData[i];
          SnapshotExitCall[] allExitCalls = (SnapshotExitCall[]) allData[i + 1];
          if (allExitCalls != null) {
            for (SnapshotExitCall exitCall : allExitCalls) {
              this.reportExitCall(exitCall, parent, debug);
              if (0 != localStopRequests) {
                return;
              }
            }
          }
          if (0 != localStopRequests) {
            return;
          }
        }
      }
    }
    catch (Throwable e) {
      log.error(decodedStrings[15], e);
    }
  }

  /**
   * Reports each exit call of each inner map under the given parent, then offers the inner maps
   * and the outer map for recycling. Maps that are prunable must be SafeMap instances for the
   * casts to succeed.
   */
  private void reportExitCallMap(Map<String, Map<String, SnapshotExitCall>> exitCallMap, String parent, boolean debug) {
    int localStopRequests = stopRequests;
    for (String entryId : exitCallMap.keySet()) {
      Map exitCalls = (Map) exitCallMap.get(entryId);
      if (null != exitCalls) {
        for (Object aName : exitCalls.values()) {
          SnapshotExitCall exitCall = (SnapshotExitCall) aName;
          reportExitCall(exitCall, parent, debug);
          if (0 != localStopRequests) {
            break;
          }
        }
      }
      pruneExitCalls(exitCalls);
      if (0 != localStopRequests) {
        break;
      }
    }
    pruneExitCallMaps(exitCallMap);
  }

  private void pruneExitCalls(Map<String, SnapshotExitCall> exitCallMap) {
    if (SnapshotMapUtils.isPrunable(exitCallMap)) {
      CollectionUtils.recycle((SafeMap) exitCallMap);
    }
  }

  private void pruneExitCallMaps(Map<String, Map<String, SnapshotExitCall>> exitCallMaps) {
    if (SnapshotMapUtils.isPrunableMaps(exitCallMaps)) {
      CollectionUtils.recycle((SafeMap) exitCallMaps);
    }
  }

  /**
   * Database exit types are compared with typedThreshold, and null or other types with
   * defaultThreshold. The test is inclusive, so a time equal to the threshold passes.
   */
  private boolean exceedsThreshold(TransactionExitPointType exitPointType, int actualTime) {
    if (null==exitPointType || !ExecutionUtil.isDatabaseType(exitPointType)) {
      return	actualTime >= SnapshotThresholds.defaultThreshold;
    }  
    return actualTime >= SnapshotThresholds.typedThreshold;
  }
  
  private void reportExitCall(SnapshotExitCall exitCall, String parent, boolean debug) {
    // The filter uses the maximum single-call time, so a call passes if any one invocation reached
    // the threshold, even when the average is lower.
    if (exitCall.isCustomActivity() || !exceedsThreshold(exitCall.getType(), exitCall.getMaxTimeTakenInMs())) {
      return;
    }

    String toComponentId = exitCall.getToComponentId();
    String details =  exitCall.getDetailString();
    if (StringUtil.isEmpty(details))
      return;

    // special handling for SQL queries
    if (null==parent && null != exitCall.getType() && ExecutionUtil.isDatabaseType(exitCall.getType()) && (exitCall.containsProperty(decodedStrings[16], decodedStrings[17]) || SnapshotService2.asyncEnabled)) {
      // Only top-level database calls (null parent) are parameterized, and only when the call has
      // the property named by fragments 16 and 17 or snapshot async mode is on.
      details = sqlNormalize(details);
    }

    int callCount =  exitCall.getCount();
    int totalTime =  exitCall.getTimeTakenInMillis();
    int maxTime = exitCall.getMaxTimeTakenInMs();
    int minTime = exitCall.getMinTimeTakenInMs();
    String exitPointName = exitCall.getExitPointName();
    if (exitPointName == null) {
      exitPointName = EnumUtils.nameOf(exitCall.getType(), exitCall.getType());
    }

    // Normal reports are aggregated and stop there. The trace below runs only in debug mode, or
    // after aggregating when stopRequests is nonzero.
    if (!debug) {
      synchronized (this.lock) {
        instance.aggregator.record(toComponentId, exitPointName, parent, callCount, totalTime, maxTime, minTime, details);
      }
      if (0 == stopRequests) {
        return;
      }
    }

    int componentID = (int) TransactionMonitorService.getInstance().getConfigurationChannel().getComponentID();
    // The average uses integer division, so 7 ms over 2 calls traces as 3; a count of zero throws
    // ArithmeticException, which dispatchData catches.
    traceReport(toComponentId, details, callCount, totalTime, maxTime, minTime, (totalTime / callCount), exitPointName, componentID);
  }

  /**
   * One SqlParameterizer is built from the first query and reused; each call sets the query and
   * then parameterizes it.
   */
  private String sqlNormalize(String sql) {
    if (null == sqlNormalizer) {
      this.sqlNormalizer = new SqlParameterizer(sql);
    }
    sqlNormalizer.setSql(sql);
    return sqlNormalizer.parameterize();
  }

  /**
   * Reports one transaction as a single call, with max and min passed as -1 instead of measured
   * values, and the subkey used if present, otherwise the key.
   */
  private void reportTransaction(ExitCallInfo2 transaction, String parent, boolean debug) {
    // If the _subkey is null, we use the key for the aggregation
    String aggCompName = transaction.getSubKey();
    if (null == aggCompName) {
      aggCompName = transaction.getKey();
    }
    String exitPointName = transaction.getExitPointName();
    String details = transaction.getDetails();
    if (transaction.isCustomActivity() || StringUtil.isEmpty(details))
      return;

    // Unlike exit calls, any top-level database transaction is parameterized, with no property or
    // async check.
    if (null==parent && null != transaction.getExitPointType() && ExecutionUtil.isDatabaseType(transaction.getExitPointType())) {
      details = sqlNormalize(details);
    }

    int callCount = 1;
    int totalTime = transaction.getTimeTakenInMillis();
    int maxTime = -1;
    int minTime = -1;

    // skip transactions below the reporting threshold
    if (!exceedsThreshold(transaction.getExitPointType(), totalTime)) {
      // The threshold applies to total time and is checked after normalization, so normalization
      // still runs for transactions that are then dropped.
      return;
    }

    if (!debug) {
      synchronized (this.lock) {
        instance.aggregator.record(aggCompName, exitPointName, parent, callCount, totalTime, maxTime, minTime, details);
      }
      if (0 == stopRequests) {
        return;
      }
    }

    int componentID = (int) TransactionMonitorService.getInstance().getConfigurationChannel().getComponentID();
    traceReport(aggCompName, details, callCount, totalTime, maxTime, minTime, (totalTime / callCount), exitPointName, componentID); 
  }

  void drainQueue() {
    int localStopRequests = stopRequests;
    EventQueue evtQueue = instance.queue;
    int curBatchSize = batchSize;
    Object obj;

    // The budget is tested before poll, so no event is removed once the budget is spent. With
    // batchSize 50 and 80 queued, 50 are dispatched and 30 wait for the next run.
    while ((0 < curBatchSize--) && (obj = evtQueue.poll()) != null) {
      dispatchData(obj, false, null);
      if (0 != localStopRequests) {
        break;
      }
    }
  }

  /**
   * dispatch the object immediately, tracing the given message first
   */
  public void submit(Object obj, String traceMsg) {
    // The trace message is logged first, then the event's reports go only to the trace log and
    // never to the aggregator.
    dispatchData(obj, true, traceMsg);
  }

  /**
   * Joins details, exit point name, total, max, min, count, average, and the source and target
   * component IDs with the fixed fragments into one trace line.
   */
  private void traceReport(String toComponentId, String details, int callCount, int totalTime, int maxTime, int minTime, int averageTime, String exitPointName, int componentID) {
    StringBuilder builder = new StringBuilder();
    builder.append("").append(decodedStrings[7]).append(details).
    append(decodedStrings[1]).append(exitPointName).
    append(decodedStrings[0]).append(totalTime).append(decodedStrings[5]).append(maxTime).
    append(decodedStrings[2]).append(minTime).append(decodedStrings[9]).append(callCount).
    append(decodedStrings[3]).append(averageTime).append(decodedStrings[6]).append(componentID).append(decodedStrings[10]).append(toComponentId).append(decodedStrings[8]);
    log.trace(String.valueOf(decodedStrings[4] + builder.toString() + ""));
  }

  /**
   * Takes the stats and resets the period start under one lock, so records made after the swap
   * count toward the next period.
   */
  void flushStats() {
    Map<String, TopSummaryStatsProvider> statsAggs = null;
    long endTime = this.lastCollectionTime;
    synchronized (lock) {
      statsAggs = instance.aggregator.takeStats();
      lastCollectionTime = Clock.now();
    }

    // adjust the time according to clock skew
    SkewInfo skewInfo = TransactionMonitorService.getInstance().getConfigurationChannel().getSkewHandler().getSkewInfo();
    if (skewInfo.valid) {
      // A forward skew is added and a backward skew subtracted. When stopRequests is nonzero, the
      // forward adjustment is undone.
      if (skewInfo.forward) {
        endTime = endTime + skewInfo.skewMs;
        if (0 != stopRequests) {
          endTime = endTime - skewInfo.skewMs;
        }
      }
      else {
        endTime = endTime - skewInfo.skewMs;
      }
    }

    // round down to a five-minute boundary
    int minuteMod = DurationFormat.getMinute(endTime);
    // Rounds the minute down to a multiple of five, so minute 37 becomes 37 - 2 = 35.
    minuteMod -= minuteMod % 5;
    endTime = DurationFormat.withMinute(endTime, minuteMod);

    // When nothing was aggregated, nothing is sent, but the period start has still been reset.
    if (statsAggs != null && !statsAggs.isEmpty()) {
      sendStats(statsAggs, endTime);
    }
  }

  /**
   * The stamp arrives as startTime and goes to each provider's getTopStats. Because the stats have
   * already left the aggregator, a failed send loses that period.
   */
  private void sendStats(Map<String, TopSummaryStatsProvider> statsAggs, long startTime) {
    int localStopRequests = stopRequests;

    try {

      LoggerAdapter logAdapter = new LoggerAdapter(log);
      ControllerRequest controllerRequest = KernelHolder.getKernel().newControllerRequest(TransactionMonitorService.getInstance().getConfigurationChannel().getControllerHost(), TransactionMonitorService.getInstance().getConfigurationChannel().getControllerPort(), TransactionMonitorService.getInstance().getConfigurationChannel().getMachineID(), logAdapter);
      List topList = new ArrayList();
      for (String key : statsAggs.keySet()) {
        TopSummaryStatsProvider entry = statsAggs.get(key);
        topList.addAll(entry.getTopStats(startTime));
        if (0 != localStopRequests) {
          break;
        }
      }

      if (log.isDebugEnabled()) {
        this.logTopSummary(topList);
      }

      if (AgentDebugEventSender.hasTSSListeners) {
          AgentDebugEventSender.getInstance().onEvent((new AgentDebugTSSEvent(decodedStrings[19], topList)));
      }

      controllerRequest.setStats(topList);
      controllerRequest.setNodeId(TransactionMonitorService.getInstance().getConfigurationChannel().getNodeIDString());

      ControllerResponse response = controllerRequest.send();
      // An error response is logged and ends the send, unless stopRequests was nonzero at entry;
      // in that case the reply is still parsed below.
      if (response.isError()) {
        log.warn(String.valueOf(new StringBuilder().append(decodedStrings[24]).append(response.getErrorMessage())));
        if (0 == localStopRequests) {
          return;
        }
      }

      ControllerRequest ctrlRequest = KernelHolder.getKernel().newControllerRequest(response, logAdapter);

      if (ctrlRequest.hasConfigChanges()) {
        ConfigChangeTracker.record(decodedStrings[22], controllerRequest, ctrlRequest);
      }

      // A reply that is not successful is only logged, and the send is not retried.
      if (!ctrlRequest.isSuccess()) {
        log.warn(String.valueOf(new StringBuilder().append(decodedStrings[21]).append(ctrlRequest.getStatus())));
      }

    }
    catch (ControllerException e) {
      // Controller failures and any other Throwable are logged and not rethrown.
      log.error(decodedStrings[23], e);
    }
    catch (Throwable tx) {
      log.error(decodedStrings[20], tx);
    }

  }

  private void logTopSummary(Collection<TopSummaryStatsItem> obj) {
    int localStopRequests = stopRequests;
    log.debug(decodedStrings[18]);
    for (Iterator iter = obj.iterator(); iter.hasNext();) {
      TopSummaryStatsItem item = (TopSummaryStatsItem) iter.next();
      log.debug(item.toString());
      if (0 != localStopRequests) {
        break;
      }
    }
  }

  static boolean isSuppressed() {
    return suppressed;
  }

  static void drain(TransactionReporter3 reporter) {
    reporter.drainQueue();
  }

  static Logger getLogger() {
    return log;
  }

  static void flush(TransactionReporter3 reporter) {
    reporter.flushStats();
  }

  /**
   * A single-character input gets an extra XOR with 'd' before xorDecode; other inputs pass
   * through unchanged. The array is changed in place.
   */
  private static char[] toCharBuffer(String s) {
    char[] chars = s.toCharArray();
    if (chars.length == 1) {
      chars[0] ^= 'd';
    }
    return chars;
  }

  /**
   * XORs each character with one of five fixed characters, chosen by position mod 5. The result is
   * interned so the tags can be compared by reference.
   */
  private static String xorDecode(char[] chars) {
    int size = chars.length;
    int xorBase;
    for (int i = 0; size > i; i++) {
      switch (i % 5) {
      case 0:
        xorBase = 's';
        break;
      case 1:
        xorBase = 'b';
        break;
      case 2:
        xorBase = 'f';
        break;
      case 3:
        xorBase = '\26';
        break;
      default:
        xorBase = 'd';
      }
      chars[i] = (char) (chars[i] ^ xorBase);
    }
    return (new String(chars)).intern();
  }

}
