/*
 * Periodic housekeeping for SnapshotRequestQueue. Each run computes two cutoffs, ten minutes and
 * two minutes before now, both passed through the skew handler. Then, under the queue's class
 * monitor, it clears an in-flight request stamped at or before the two-minute cutoff and drops
 * queued requests stamped at or before the ten-minute cutoff. SnapshotRequestQueue.scheduleCleanup
 * builds the task with the transaction monitor's skew handler and hands it to the agent executor.
 */
package com.appdynamics.ee.agent.proxy;

import com.fenvetra.ee.agent.commonservices.SkewHandler;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.ProcessSnapshotNodeRequest;
import com.fenvetra.ee.util.javaspecific.JavaSpecificHook;

class QueueCleanupTask
  implements JavaSpecificHook
{
  private static final String[] messages = { decode(""), decode("") };
  private SkewHandler clock;

  QueueCleanupTask(SkewHandler paramSkewHandler)
  {
    this.clock = paramSkewHandler;
  }

  @Override
  public void run()
  {
    boolean bool = HealthMonitor.halted;
    // 600000 ms is ten minutes; a queued request stamped eleven minutes ago falls at or below this
    // cutoff and is removed in the loop below.
    long l1 = this.clock.adjustTime(System.currentTimeMillis() - 600000L);

    long l2 = this.clock.adjustTime(System.currentTimeMillis() - 120000L);
    // Locks the same monitor as dequeue and clearCurrentRequest, so the current request cannot be
    // replaced between the null check and the clear.
    synchronized (SnapshotRequestQueue.class) {
      if ((SnapshotRequestQueue.peekCurrentRequest() != null) && (l2 >= SnapshotRequestQueue.peekCurrentRequest().getTimestamp()))
      {
        SnapshotRequestQueue.logger.info(messages[0] + SnapshotRequestQueue.peekCurrentRequest().getId());

        SnapshotRequestQueue.setCurrentRequest(null);
      }

      // ArrayBlockingQueue iterators are weakly consistent, so removing the visited element during
      // the loop does not throw ConcurrentModificationException.
      for (ProcessSnapshotNodeRequest localProcessSnapshotNodeRequest : SnapshotRequestQueue.getRequestQueue()) {
        if (l1 >= localProcessSnapshotNodeRequest.getTimestamp()) {
          SnapshotRequestQueue.logger.info(messages[1] + localProcessSnapshotNodeRequest.getId());
          SnapshotRequestQueue.getRequestQueue().remove(localProcessSnapshotNodeRequest);
        }

        if (bool)
          break;
      }
    }
  }

  // Decodes an obfuscated string constant.
  private static String decode(String paramString)
  {
    char[] arrayOfChar = paramString.toCharArray();
    for (int i = 0; i < arrayOfChar.length; i++) {
      int j;
      switch (i % 5) {
      case 0:
        j = 47;
        break;
      case 1:
        j = 68;
        break;
      case 2:
        j = 40;
        break;
      case 3:
        j = 79;
        break;
      default:
        j = 25;
        break;
      }
      arrayOfChar[i] = (char)(arrayOfChar[i] ^ j);
    }
    return new String(arrayOfChar).intern();
  }
}
