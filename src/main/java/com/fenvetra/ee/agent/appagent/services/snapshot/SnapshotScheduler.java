/*
 * Decides, for each business transaction, whether to take an occurrence-based snapshot.
 * applyConfigurations loads an nth value for each business transaction that has occurrence
 * collection enabled. resolve counts calls per transaction id and fires on every nth one, but only
 * while the shared snapshotsTaken counter is below 10. The constructor schedules a
 * CounterResetTask over this instance, and getSnapshotCounter exposes that shared counter to
 * package code.
 */
package com.fenvetra.ee.agent.appagent.services.snapshot;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionContext;
import com.fenvetra.ee.agent.util.BatchCountHolder;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.SnapshotPolicy;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.SnapshotCollectionPolicy;
import com.fenvetra.ee.rest.controller.request.BTConfigurations;
import com.fenvetra.ee.util.javaspecific.FailureCounter;
import com.fenvetra.ee.util.javaspecific.SafeMap;
import com.fenvetra.ee.util.javaspecific.TimeSource;
import com.fenvetra.ee.util.spi.AgentTimeUnit;
import com.fenvetra.ee.util.spi.CounterValue;
import com.fenvetra.ee.util.spi.Scheduler;
import com.fenvetra.ee.util.spi.UniqueSuffixGenerator;

public class SnapshotScheduler
  implements SnapshotService
{
  public static final int MAX_SNAPSHOTS = 10;
  /**
   * Maps a business-transaction id to its configured nth value, and ids without an entry never get
   * a snapshot from resolve.
   */
  private SafeMap<Long, BatchCountHolder> nthOccurrences = new SafeMap<>();
  /**
   * Holds the occurrence count for each transaction, created lazily in resolve.
   * applyConfigurations does not clear this map, so counting carries on across a reconfiguration.
   */
  private SafeMap<Long, UniqueSuffixGenerator> occurrenceCounters = new SafeMap<>();

  private CounterValue snapshotsTaken = new FailureCounter(0);

  private static final String[] lookupStrings = { decodeString(""), decodeString(""), decodeString("") };

  public SnapshotScheduler(Scheduler scheduler) {
    // The first run comes after 60 seconds, and later runs every 60 seconds.
    scheduler.schedule(new CounterResetTask(this), 60L, 60L, AgentTimeUnit.SECONDS);
  }

  public SnapshotPolicy getName()
  {
    return SnapshotPolicy.OCCURRENCE_SAMPLING;
  }

  public void applyConfigurations(BTConfigurations configurations)
  {
    int

      stopEarly = SnapshotResult.stopAfterFirst ? 1 : 0;
    // Old entries are removed first, so a transaction whose occurrence collection was turned off
    // stops being sampled.
    this.nthOccurrences.clear();

    for (Long btId : configurations.getConfigurations().keySet()) {
      SnapshotCollectionPolicy policy = configurations.getConfigurations().get(btId).getPolicy();
      if (policy.isOccuranceSnapshotCollectionEnabled()) {
        this.nthOccurrences.put(btId, new BatchCountHolder(policy.getNthOccurance()));
      }
      if (stopEarly != 0)
        break;
    }
  }

  // Takes a snapshot on every nth occurrence of the business transaction while under the snapshot cap.
  public SnapshotResult resolve(TransactionContext context, long btId)
  {
    BatchCountHolder holder = this.nthOccurrences.get(Long.valueOf(btId));
    int nth = holder == null ? -1 : holder.getCount();
    if (nth != -1) {
      UniqueSuffixGenerator counter = this.occurrenceCounters.get(Long.valueOf(btId));
      if (counter == null)
      {
        counter = new TimeSource(0L);
        // If two threads create a counter at the same moment, the one that loses putIfAbsent
        // adopts the stored counter, so both increments land on the same object.
        UniqueSuffixGenerator existing = this.occurrenceCounters.putIfAbsent(Long.valueOf(btId), counter);
        if (existing != null) {
          counter = existing;
        }
      }
      counter.increment();

      // With nth 3, counter values 3, 6 and 9 pass the modulo test, and a snapshot is returned
      // only if fewer than 10 have been counted. An nth of 0 would make the modulo throw
      // ArithmeticException.
      if ((counter.getValue() % nth == 0L) && (this.snapshotsTaken.getValue() < 10)) {
        this.snapshotsTaken.increment();
        return new SnapshotResult(true, SnapshotTrigger.forNthOccurrence(nth));
      }
    }

    return SnapshotResult.NONE;
  }

  @Override
  public String toString()
  {
    return lookupStrings[1] + this.nthOccurrences + lookupStrings[2] + this.occurrenceCounters + lookupStrings[0] + this.snapshotsTaken + '}';
  }

  static CounterValue getSnapshotCounter(SnapshotScheduler scheduler) {
    return scheduler.snapshotsTaken;
  }

  // XOR-decodes an obfuscated string literal.
  private static String decodeString(String encoded) {
    char[] chars = encoded.toCharArray();
    int length = chars.length; for (int i = 0; length > i; 
      i++)
      switch (i % 5)
      {
      case 0:
        chars[i] = (char)(chars[i] ^ 31);
        break;
      case 1:
        chars[i] = (char)(chars[i] ^ 96);
        break;
      case 2:
        chars[i] = (char)(chars[i] ^ 8);
        break;
      case 3:
        chars[i] = (char)(chars[i] ^ 57);
        break;
      default:
        chars[i] = (char)(chars[i] ^ 66);
      }
    return new String(chars).intern();
  }
}
