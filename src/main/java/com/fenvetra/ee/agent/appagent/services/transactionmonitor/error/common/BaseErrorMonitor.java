/*
 * Runs periodic passes that give pending errors their registered ids and then report per-error
 * counts to the error metrics service. Subclasses supply the logger, resolver, diagnostics, the
 * two name-keyed maps and the pending counter, all of which this class reads and updates. The
 * constructor registers the monitor with the agent config facade, passing MIN_INTERVAL and
 * MAX_INTERVAL in seconds. Each run() first checks that the channel is initialized and the agent
 * enabled. If errors are pending, it resolves their diagnostics to ids, stores and flags them, and
 * hands the ids to the listener. It then reports metrics.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.error.common;

import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigurationChannel;
import com.fenvetra.ee.agent.appagent.services.ErrorStats;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ErrorIdResolver;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.metrics.ErrorMetrics;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorService;
import com.fenvetra.ee.agent.util.BackendRef;
import com.fenvetra.ee.controller.api.dto.ApplicationDiagnosticData;
import com.fenvetra.ee.util.Clock;
import com.fenvetra.ee.util.javaspecific.JavaSpecificHook;
import com.fenvetra.ee.util.javaspecific.SafeMap;
import com.fenvetra.ee.util.javaspecific.ValueIterator;
import com.fenvetra.ee.util.spi.AgentTimeUnit;
import com.fenvetra.ee.util.spi.ScheduledHandle;
import com.fenvetra.ee.agent.configuration.AgentConfigFacade;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

abstract public class BaseErrorMonitor implements JavaSpecificHook {

  /**
   * Interval bounds, in seconds, that the constructor passes to the scheduler.
   */
  private static final int MIN_INTERVAL = 5;
  private static final int MAX_INTERVAL = 60;

  private IConfigurationChannel configurationChannel;
  private ErrorRegistrationProcessor listener;
  private ScheduledHandle configHandle;

  private static final String[] STRINGS = {
      decode(""), decode(""), decode(""), decode(""), decode("")};

  /**
   * The subclass overrides of getLogger and getName are called here, before the subclass
   * constructor body runs, so they must not depend on subclass instance fields.
   */
  protected BaseErrorMonitor(IConfigurationChannel configurationChannel, ErrorRegistrationProcessor listener) {
    this.configurationChannel = configurationChannel;
    this.listener = listener;
    configHandle = AgentConfigFacade.getInstance().schedule(this, MIN_INTERVAL, MAX_INTERVAL, AgentTimeUnit.SECONDS);
    getLogger().info(getName() + STRINGS[4] + configHandle);
  }

  /**
   * Leaves configurationChannel and listener null, so every run() returns at its first check.
   */
  protected BaseErrorMonitor() {
  }

  protected abstract Logger getLogger();

  protected abstract ErrorIdResolver getAnalyzer();

  /**
   * Maps an error name to the BackendRef that holds its registered id; only names in this map get
   * metrics reported.
   */
  protected abstract SafeMap<String, BackendRef> getTimestampMap();

  /**
   * Maps an error name to its stats; run() marks an entry registered once an id arrives for that
   * name.
   */
  protected abstract SafeMap<String, ErrorStats> getPendingMap();

  /**
   * Number of errors still waiting for an id; while it is zero, run() skips diagnostics and
   * resolution.
   */
  protected abstract AtomicInteger getPendingCount();

  protected abstract String getName();

  protected abstract List<ApplicationDiagnosticData> getDiagnostics();
  
  /**
   * Reads each registered error's counter and resets it to zero in one atomic step, so no count is
   * reported twice. For example, a counter at 7 is reported as 7 and left at 0, and the next pass
   * reports only new occurrences. Names with no stats entry are skipped.
   */
  protected void reportMetrics() {
	  ErrorMetrics
	  errorMetricsService = TransactionMonitorService.getInstance()
	  .getErrorMetrics();
	  ValueIterator<String> vi = getTimestampMap().keyIterator();
	  
	  while (vi.hasNext()) {
		String errorName = vi.next();
		ErrorStats stat = getPendingMap().get(errorName);
		
		if (null != stat) {
			BackendRef error = getTimestampMap()
					.get(errorName);
			errorMetricsService.report(error.getId().longValue(), stat.getCounter().getAndSet(0));
		}
	  }
  }

  public void run() {
    long started = 0;
    try {
      if(configurationChannel == null || !configurationChannel.isInitializedAndAgentEnabled()) {
        return;
      }
      if (getLogger().isDebugEnabled()) {
        // started is set only under debug, and the finally block reads it only under the same
        // check.
        started = Clock.now();
      }
      if (getPendingCount().get() > 0 && configurationChannel.isInitializedAndAgentEnabled()) {
        List<ApplicationDiagnosticData> diagnostics = getDiagnostics();
        if (diagnostics.size() > 0) {

          // Returns a map of error name to id; if it is null, nothing is stored and the listener
          // is not called.
          Map<String, Long> ids = getAnalyzer().resolve(diagnostics, getLogger()).getRegisteredIds();
          if (ids != null) {
            for (String item : ids.keySet()) {
        	  // Only names still present in the pending map update the maps and the counter; other
        	  // returned names are skipped here.
        	  if (getPendingMap().containsKey(item)) {
        	        getLogger().info(STRINGS[2] + item + STRINGS[3] + ids.get(item));
	              getTimestampMap().put(item, new BackendRef(ids.get(item)));
	              getPendingMap().get(item).setRegistered(true);
	              getPendingCount().decrementAndGet();
        	  }
            }

            // The listener gets the full ids map, including names that were not pending.
            listener.applyIds(ids);
          }
        }
      }
      
      // Runs on every enabled pass, even when nothing was pending, so counters are flushed
      // regularly.
      reportMetrics();
      
    } catch (Throwable t) {
      getLogger().error(STRINGS[0], t);
    } finally {
      if (getLogger().isDebugEnabled()) {
        long took = Clock.now() - started;
        getLogger().debug(STRINGS[1] + took);
      }
    }
  }

  // decodes the XOR-obfuscated string constants
  private static String decode(String encoded) {
    char[] chars = encoded.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 5) {
        case 0:
          key = 44;
          break;
        case 1:
          key = 64;
          break;
        case 2:
          key = 71;
          break;
        case 3:
          key = 64;
          break;
        default:
          key = 72;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars).intern();
  }
}
