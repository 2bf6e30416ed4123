/*
 * Base for call-stack samplers that track transactions in flight and decide whether a sample may
 * be taken. Transaction entry and exit become recordEntry and recordExit calls with an originating
 * flag. shouldSample checks the pause flag, then asks the subclass's isSampleDue, and records each
 * refusal on the reset task. start schedules the monitor and maintenance tasks and keeps their
 * handles so stop can cancel them. A call counter, kept at zero or above, is compared with
 * SnapshotService2.maxStackFrames to limit hotspot capture.
 */
package com.fenvetra.ee.agent.appagent.services.snapshot.callstack;

import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotService2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionContext;
import com.fenvetra.ee.agent.commonservices.AgentServices;
import com.fenvetra.ee.util.javaspecific.AtomicBooleanHolder;
import com.fenvetra.ee.util.javaspecific.FailureCounter;
import com.fenvetra.ee.util.javaspecific.JavaSpecificHook;
import com.fenvetra.ee.util.reflect.ReflectionUtil;
import com.fenvetra.ee.util.spi.AgentTimeUnit;
import com.fenvetra.ee.util.spi.CounterValue;
import com.fenvetra.ee.util.spi.ScheduledHandle;
import com.fenvetra.ee.util.spi.Scheduler;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractCallStackSampler
  implements SnapshotCountTracker
{
  private static Logger LOG = Logger.getLogger(decodeString(decodeChars("")));

  /**
   * Shared by all instances, this sets the maintenance task period in minutes, so the default
   * gives 900 seconds.
   */
  private static int samplingIntervalMinutes = 15;

  private final CounterValue callCounter = new FailureCounter(0);

  /**
   * Holds the handles of every task started through scheduleTask. stop empties it, and setInterval
   * checks whether it is empty to decide if a restart is needed.
   */
  private final List<ScheduledHandle> scheduledTasks = new ArrayList<>();

  private final AtomicBooleanHolder pauseFlag = new AtomicBooleanHolder();

  protected final Scheduler scheduler;

  protected final AgentServices services;

  private final SamplingResetTask resetTask;

  private final SamplingMonitorTask monitorTask;

  private final SamplingMaintenanceTask maintenanceTask;

  public static boolean samplingDisabled = false;

  private static final String[] lookupStrings = { decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")) };

  public AbstractCallStackSampler(Scheduler scheduler, AgentServices services)
  {
    // The reset task is built first because the maintenance task is given it.
    this.resetTask = new SamplingResetTask(services, this);
    this.monitorTask = new SamplingMonitorTask(this);
    this.maintenanceTask = new SamplingMaintenanceTask(this.resetTask);
    this.scheduler = scheduler;
    this.services = services;
  }

  public synchronized void start()
  {
    scheduleTask(this.monitorTask, 60L, AgentTimeUnit.SECONDS);
    scheduleTask(this.maintenanceTask, samplingIntervalMinutes * 60, AgentTimeUnit.SECONDS);
  }

  public synchronized void stop() {
    boolean

      stopEarly = samplingDisabled;

    for (ScheduledHandle handle : this.scheduledTasks) {
      handle.cancel(true);
      if (stopEarly)
        break;
    }
    // Clearing the list after cancelling lets a later start register fresh handles.
    this.scheduledTasks.clear();
    if (LOG.isDebugEnabled()) {
      LOG.debug(lookupStrings[0] + ReflectionUtil.getShortClassName(getClass()));
    }
  }

  public final void onTransactionEntry(TransactionContext context)
  {
    recordEntry(!context.isContinuingTransaction(), context.isAsyncTransaction());
  }

  public final void onTransactionExit(TransactionContext context) {
    recordExit(!context.isContinuingTransaction());
  }

  public abstract void recordEntry(boolean originating, boolean async);

  public abstract void recordExit(boolean originating);

  public boolean isUnderLimit() {
    return this.callCounter.getValue() < SnapshotService2.maxStackFrames;
  }

  public void ensureCounterValid(int delta) {
    // Adds delta and sets any negative result back to zero. For example, with the count at 0 and
    // delta -1, addAndGet yields -1 and the value is set to 0.
    if (this.callCounter.addAndGet(delta) < 0)
      this.callCounter.setValue(0);
  }

  public final boolean shouldSample(TransactionContext context)
  {
    // A paused sampler refuses without recording a rejection.
    if (this.pauseFlag.getValue()) {
      LOG.debug(lookupStrings[2]);
      return false;
    }
    boolean allowed = isSampleDue(!context.isContinuingTransaction(), context.isAsyncTransaction(), context);
    if (!allowed) {
      this.resetTask.recordRejection();
      if (LOG.isDebugEnabled()) {
        LOG.debug(lookupStrings[3] + this);
      }
    }
    return allowed;
  }

  public void setPaused(boolean paused) {
    this.pauseFlag.setValue(paused);
    LOG.debug(lookupStrings[1]);
  }

  public boolean canSnapshot(TransactionContext context) {
    return shouldSample(context);
  }

  public void recordSnapshot(TransactionContext context) {
    ensureCounterValid(1);
  }

  public void attach(TransactionContext context) {
    onTransactionEntry(context);
  }

  public void release(TransactionContext context) {
    onTransactionExit(context);
  }

  public boolean canTakeSnapshot() {
    return canSample();
  }

  public boolean isHotspotAllowed() {
    return isUnderLimit();
  }

  public SnapshotCountTracker toggleErrorSampling() {
    return switchMode();
  }

  public void setEnabled(boolean enabled) {
    setPaused(!enabled);
  }

  public synchronized void setInterval(int seconds) {
    // Converts seconds to whole minutes with a floor of 1, so 600 gives 10, 90 gives 1, and 30
    // gives 0, which is raised to 1.
    samplingIntervalMinutes = Math.max(1, seconds / 60);
    // Tasks are rescheduled only while they are running, so the new period applies at once;
    // otherwise the next start uses it.
    if (!this.scheduledTasks.isEmpty()) {
      stop();
      start();
    }
  }

  public abstract boolean isSampleDue(boolean originating, boolean async, TransactionContext context);

  public abstract boolean canSample();

  /**
   * Resets the reset task, the call counter and all subclass counters, while clearState only
   * resets rejections and the secondary counter.
   */
  public final void reset()
  {
    this.resetTask.resetAll();
    this.callCounter.setValue(0);
    resetCounters();
  }

  public abstract SnapshotCountTracker switchMode();

  abstract void resetCounters();

  final void clearState()
  {
    this.callCounter.setValue(0);
    this.resetTask.resetRejections();
    resetSecondaryCounter();
  }

  abstract void resetSecondaryCounter();

  public int getCallCount() {
    return this.callCounter.getValue();
  }

  public ScheduledHandle scheduleTask(JavaSpecificHook task, long period, AgentTimeUnit unit) {
    // The same value is used as the initial delay and the period, so the first run comes one full
    // period after scheduling.
    ScheduledHandle handle = this.scheduler.schedule(task, period, period, unit);
    this.scheduledTasks.add(handle);
    return handle;
  }

  @Override
  public abstract String toString();

  static int getSamplingIntervalMinutes() {
    return samplingIntervalMinutes;
  }

  static Logger getLogger() {
    return LOG;
  }

  // First stage of the string decoding: single characters get an extra XOR.
  private static char[] decodeChars(String encoded)
  {
    char[] chars = encoded.toCharArray();
    // Strings longer than one character skip this step and go straight to the positional key.
    if (chars.length == 1)
    {
      chars[0] = (char)(chars[0] ^ 0x24);
    }
    return chars;
  }

  // Second stage of the string decoding: XOR with a repeating five-character key.
  private static String decodeString(char[] chars) {
    // Character i uses key entry i mod 5, so positions 0, 5 and 10 share a key, and the result is
    // interned so repeated labels share one String.
    int length = chars.length; for (int i = 0; length > i; 
      i++)
      switch (i % 5)
      {
      case 0:
        chars[i] = (char)(chars[i] ^ 'a');
        break;
      case 1:
        chars[i] = (char)(chars[i] ^ 'm');
        break;
      case 2:
        chars[i] = (char)(chars[i] ^ '%');
        break;
      case 3:
        chars[i] = (char)(chars[i] ^ '\021');
        break;
      default:
        chars[i] = (char)(chars[i] ^ '$');
      }
    return new String(chars).intern();
  }
}
