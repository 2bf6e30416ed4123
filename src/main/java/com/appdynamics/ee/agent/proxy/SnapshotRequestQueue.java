/*
 * Static holder of snapshot requests for processes. enqueue adds incoming
 * ProcessSnapshotNodeRequest objects to a bounded queue and raises requestPending. dequeue hands
 * them out one at a time and remembers the last one as currentRequest. QueueCleanupTask, started
 * by scheduleCleanup, discards stale entries. dequeue, clearCurrentRequest, the requestPending
 * update in enqueue and the cleanup task all synchronize on SnapshotRequestQueue.class.
 */
package com.appdynamics.ee.agent.proxy;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorService;
import com.fenvetra.ee.agent.configuration.AgentConfigFacade;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.CallElement;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.ProcessCallGraphData;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.ProcessSnapshotNodeRequest;
import com.fenvetra.ee.util.spi.AgentTimeUnit;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.concurrent.ArrayBlockingQueue;

public class SnapshotRequestQueue
{
  private static final String dequeueMessage = decode(prepare(""));
  static final Logger logger = Logger.getLogger(decode(prepare("")));

  /**
   * Capacity 100; add throws IllegalStateException when the queue is full, which leaves
   * requestPending unchanged for that call.
   */
  private static ArrayBlockingQueue<ProcessSnapshotNodeRequest> requestQueue = new ArrayBlockingQueue(100);
  private static volatile ProcessSnapshotNodeRequest currentRequest;
  public static volatile boolean requestPending = false;

  /**
   * Holds -1 until setTimestamp is called.
   */
  private static long timestamp = -1L;
  /**
   * Ten and two minutes, the same spans as the cutoffs QueueCleanupTask computes from literals.
   */
  private static final long maxAgeMillis = 600000L;
  private static final long staleMillis = 120000L;

  public static void scheduleCleanup()
  {
    // The skew handler is fetched from TransactionMonitorService at this point and kept by the
    // task for every later run.
    QueueCleanupTask localQueueCleanupTask = new QueueCleanupTask(TransactionMonitorService.getInstance().getConfigurationChannel().getSkewHandler());
    AgentConfigFacade.getExecutor().schedule(localQueueCleanupTask, 60L, 60L, AgentTimeUnit.SECONDS);
  }

  /**
   * A null or empty array returns early without setting requestPending; otherwise requests are
   * added in array order and requestPending is set once afterward.
   */
  public static void enqueue(ProcessSnapshotNodeRequest[] paramArrayOfProcessSnapshotNodeRequest)
  {
    boolean bool = HealthMonitor.halted;

    if ((paramArrayOfProcessSnapshotNodeRequest == null) || (paramArrayOfProcessSnapshotNodeRequest.length == 0)) return;
    for (ProcessSnapshotNodeRequest localProcessSnapshotNodeRequest : paramArrayOfProcessSnapshotNodeRequest)
    {
      requestQueue.add(localProcessSnapshotNodeRequest);
      if (bool) break;
    }

    synchronized (SnapshotRequestQueue.class) {
      requestPending = true;
    }
  }

  /**
   * An empty queue resets requestPending to false and returns null without touching
   * currentRequest; otherwise the head is removed and recorded as currentRequest until it is
   * cleared or replaced.
   */
  public static ProcessSnapshotNodeRequest dequeue() {
    synchronized (SnapshotRequestQueue.class) {
      ProcessSnapshotNodeRequest localProcessSnapshotNodeRequest = requestQueue.poll();

      if (localProcessSnapshotNodeRequest == null)
      {
        requestPending = false;
        return null;
      }
      if (logger.isDebugEnabled()) {
        logger.debug(dequeueMessage + localProcessSnapshotNodeRequest.getId());
      }
      currentRequest = localProcessSnapshotNodeRequest;

      return localProcessSnapshotNodeRequest;
    }
  }

  /**
   * Adds up the root call elements' milliseconds in an int: roots of 120 and 80 give 200, and no
   * roots give 0.
   */
  public static int totalTimeSpent(ProcessCallGraphData paramProcessCallGraphData)
  {
    boolean bool = HealthMonitor.halted;
    int i = 0;
    for (CallElement localCallElement : paramProcessCallGraphData.getCallGraph().getRoots())
    {
      i += localCallElement.getTimeSpentInMilliSec();
      if (bool) {
        break;
      }
    }
    return i;
  }

  public static void setTimestamp(long paramLong)
  {
    timestamp = paramLong;
  }

  public static long getTimestamp() {
    return timestamp;
  }

  public static ProcessSnapshotNodeRequest getCurrentRequest() {
    return currentRequest;
  }

  public static void clearCurrentRequest() {
    synchronized (SnapshotRequestQueue.class) {
      currentRequest = null;
    }
  }

  /**
   * Not synchronized itself; QueueCleanupTask calls it while holding the class monitor.
   */
  static ProcessSnapshotNodeRequest setCurrentRequest(ProcessSnapshotNodeRequest paramProcessSnapshotNodeRequest) {
    currentRequest = paramProcessSnapshotNodeRequest;
    return paramProcessSnapshotNodeRequest;
  }

  static ProcessSnapshotNodeRequest peekCurrentRequest() {
    return currentRequest;
  }

  /**
   * Returns the live queue field, so removals made by the cleanup task change what dequeue sees.
   */
  static ArrayBlockingQueue<ProcessSnapshotNodeRequest> getRequestQueue()
  {
    return requestQueue;
  }

  // Prepares an obfuscated string constant for decoding.
  private static char[] prepare(String paramString)
  {
    char[] arrayOfChar = paramString.toCharArray();
    if (arrayOfChar.length == 1) {
      arrayOfChar[0] = (char)(arrayOfChar[0] ^ 0x1c);
    }
    return arrayOfChar;
  }

  // Decodes an obfuscated string constant.
  private static String decode(char[] paramArrayOfChar)
  {
    for (int i = 0; i < paramArrayOfChar.length; i++) {
      int j;
      switch (i % 5) {
      case 0:
        j = 41;
        break;
      case 1:
        j = 91;
        break;
      case 2:
        j = 16;
        break;
      case 3:
        j = 101;
        break;
      default:
        j = 28;
        break;
      }
      paramArrayOfChar[i] = (char)(paramArrayOfChar[i] ^ j);
    }
    return new String(paramArrayOfChar).intern();
  }
}
