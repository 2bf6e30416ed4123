/*
 * Periodically drains the diagnostic entries and exit-call keys gathered by an ExitCallMetrics
 * owner. The diagnostic entries are published as a warning-level diagnostics event, and the keys
 * are written to the log. Each run swaps the owner's caches for fresh empty maps, so data recorded
 * during a run lands in the next sweep. The owner's last sweep time marks the start of each event
 * and is advanced on every run, including runs with nothing to report.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics;

import com.fenvetra.ee.controller.api.constants.EventType;
import com.fenvetra.ee.controller.api.constants.NotificationSeverity;
import com.fenvetra.ee.controller.api.dto.DiagnosticEntries;
import com.fenvetra.ee.events.AgentEventData;
import com.fenvetra.ee.events.EventManager;
import com.fenvetra.ee.util.javaspecific.SafeMap;
import com.fenvetra.ee.util.javaspecific.JavaSpecificHook;

import java.util.Iterator;
import java.util.Map;

class DiagnosticsTask implements JavaSpecificHook {
  private final ExitCallMetrics owner;
  private int runCount;
  private long intervalSeconds;

  DiagnosticsTask(ExitCallMetrics owner, long intervalSeconds) {
    this.runCount = 0;
    this.owner = owner;
    this.intervalSeconds = intervalSeconds;
  }

  public void run() {
    // getAndSetValue returns the old map and installs an empty one in one step, so this run alone
    // holds the drained entries.
    SafeMap transMetrics = (SafeMap)ExitCallMetrics.getExitCallCache(this.owner).getAndSetValue(new SafeMap());
    long now = this.owner.getSkewAdjustedTime();
    if(!transMetrics.hasNoEntries()) {
      Map btd = MetricMaps.asMetricMap(transMetrics);
      Map btDiagnosticsProps = EventManager.getInstance().getConverter().convert(new DiagnosticEntries(btd));
      // The converted properties are only turned into a log string when debug logging is on.
      if(ExitCallMetrics.getLogger().isDebugEnabled()) {
        ExitCallMetrics.getLogger().debug(strings[1] + btDiagnosticsProps);
      }

      // The event spans from the previous sweep to now; with a 60-second interval that is about
      // one minute.
      AgentEventData event = new AgentEventData(ExitCallMetrics.getLastSweepTime(this.owner),
        NotificationSeverity.WARN, EventType.AGENT_DIAGNOSTICS, btDiagnosticsProps, strings[0]);
      event.setEndTime(now);
      event.setSubType(strings[0]);
      ExitCallMetrics.getServices(this.owner).publish(event);
    }

    ExitCallMetrics.setLastSweepTime(this.owner, now);
    ++this.runCount;
    // After 15 one-minute runs (about 15 minutes), the owner is asked to sweep every 300 seconds.
    // runCount is never reset here, so this call repeats on each later run of this task.
    if(this.intervalSeconds == 60L && (long)this.runCount >= 15L) {
      this.owner.scheduleSweep(300L);
    }

    this.logEntries();
  }

  private void logEntries() {
    int flag = BusinessTransactionMetrics.unusedFlag;
    // Swapped out the same way as the diagnostics cache; one header line is logged, then each key
    // through its toString.
    SafeMap entries = (SafeMap)ExitCallMetrics.getEntryCache(this.owner).getAndSetValue(new SafeMap());
    if(entries.size() > 0) {
      ExitCallMetrics.getLogger().info(strings[2]);
      Iterator it = entries.valueList().iterator();

      while(it.hasNext()) {
        ExitCallKey key = (ExitCallKey)it.next();
        ExitCallMetrics.getLogger().info(key.toString());
        if(flag != 0) {
          break;
        }
      }
    }

  }

  private static final String[] strings;

  static {
    String[] decoded = new String[3];
    decoded[0] = decode("");
    decoded[1] = decode("");
    decoded[2] = decode("");
    strings = decoded;
  }

  // XOR-decodes an obfuscated literal with a repeating five-value key
  private static String decode(String encoded) {
    char[] chars = encoded.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 5) {
        case 0:
          key = 119;
          break;
        case 1:
          key = 76;
          break;
        case 2:
          key = 100;
          break;
        case 3:
          key = 110;
          break;
        default:
          key = 87;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars).intern();
  }
}
