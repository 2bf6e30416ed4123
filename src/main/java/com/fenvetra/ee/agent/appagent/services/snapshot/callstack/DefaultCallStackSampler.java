/*
 * Default sampler that allows a call-stack sample by comparing three counters with limits held in
 * SnapshotService2. methodCounter rises and falls with every entry and exit, and exitCounter does
 * the same for originating transactions only. depthCounter only rises on entry, until
 * resetCounters or resetSecondaryCounter sets it to zero. switchMode stops this sampler's
 * scheduled tasks and returns a LeafCallStackSampler built from the same scheduler, config and
 * services.
 */
package com.fenvetra.ee.agent.appagent.services.snapshot.callstack;

import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotService2;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotService3;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorService;
import com.fenvetra.ee.agent.commonservices.AgentServices;
import com.fenvetra.ee.util.javaspecific.FailureCounter;
import com.fenvetra.ee.util.reflect.ReflectionUtil;
import com.fenvetra.ee.util.spi.CounterValue;
import com.fenvetra.ee.util.spi.Scheduler;
import com.fenvetra.util.org.apache.log4j.Logger;

public class DefaultCallStackSampler extends AbstractCallStackSampler implements BasicCountTracker
{
  private static final Logger LOGGER = Logger.getLogger(decodeString(decodeChars("")));

  private final SnapshotService3 config;

  private final CounterValue methodCounter = new FailureCounter(0);

  private final CounterValue exitCounter = new FailureCounter(0);

  /**
   * Never lowered in recordExit, so it counts entries since the last reset rather than calls still
   * open.
   */
  private final CounterValue depthCounter = new FailureCounter(0);

  private static final String[] lookupStrings = { decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")), decodeString(decodeChars("")) };

  public DefaultCallStackSampler(Scheduler scheduler, SnapshotService3 config, AgentServices services)
  {
    super(scheduler, services);
    this.config = config;
  }

  @Override
  public void recordEntry(boolean originating, boolean async) {
    this.methodCounter.increment();
    // The async argument is ignored here, and only originating entries move exitCounter.
    if (originating) {
      this.exitCounter.increment();
    }
    this.depthCounter.increment();
    // The debug guard keeps toString, which reads every counter, from running when debug output is
    // off.
    if (LOGGER.isDebugEnabled())
      LOGGER.debug(lookupStrings[6] + this);
  }

  @Override
  public void recordExit(boolean originating)
  {
    this.methodCounter.decrement();
    if (originating) {
      this.exitCounter.decrement();
    }
    if (LOGGER.isDebugEnabled())
      LOGGER.debug(lookupStrings[5] + this);
  }

  @Override
  public boolean canSample()
  {
    return true;
  }

  @Override
  public boolean isSampleDue(boolean originating, boolean async, TransactionContext context)
  {
    // When the transaction monitor reports the sampling limit as disabled, every sample is allowed
    // whatever the counters say.
    if (TransactionMonitorService.getInstance().isSamplingLimitDisabled()) {
      return true;
    }
    // All four conditions must hold, and the depth test is strict while the other two allow
    // equality. With snapshotQueue at 5, callTimeThreshold at 2 and snapshotBufferSize at 10: a
    // fifth entry since reset gives depth 5 and is refused, three open originating transactions
    // are refused, and ten open calls still pass. A sample is always refused while
    // config.isEnabled() is true.
    return (this.depthCounter.getValue() < SnapshotService2.snapshotQueue.getValue()) && (this.exitCounter.getValue() <= SnapshotService2.callTimeThreshold) && (this.methodCounter.getValue() <= SnapshotService2.snapshotBufferSize) && (!this.config.isEnabled());
  }

  @Override
  void resetCounters()
  {
    this.methodCounter.setValue(0);
    this.exitCounter.setValue(0);
    this.depthCounter.setValue(0);
  }

  @Override
  void resetSecondaryCounter()
  {
    // Only depth is cleared here, so the open-call and originating counts survive clearState.
    this.depthCounter.setValue(0);
  }

  @Override
  public SnapshotCountTracker switchMode() {
    stop();
    return new LeafCallStackSampler(this.scheduler, this.config, this.services);
  }

  @Override
  public String toString()
  {
    // Starts with the class name, then adds labelled current and limit pairs for depth, open calls
    // and originating calls, then the config flag.
    StringBuilder builder = new StringBuilder(ReflectionUtil.getShortClassName(getClass()));
    builder.append(lookupStrings[1]).append(this.depthCounter.getValue()).append("").append(SnapshotService2.snapshotQueue.getValue());
    builder.append(lookupStrings[2]).append(this.methodCounter.getValue()).append(lookupStrings[4]).append(SnapshotService2.snapshotBufferSize);
    builder.append(lookupStrings[0]).append(this.exitCounter.getValue()).append(lookupStrings[4]).append(SnapshotService2.callTimeThreshold);
    builder.append(lookupStrings[3]).append(this.config.isEnabled());
    return builder.toString();
  }

  // First stage of the string decoding: single characters get an extra XOR.
  private static char[] decodeChars(String encoded)
  {
    char[] chars = encoded.toCharArray();
    // Single-character inputs get an extra XOR before the positional key, and longer ones go
    // straight to it.
    if (chars.length == 1)
    {
      chars[0] = (char)(chars[0] ^ 0x53);
    }
    return chars;
  }

  // Second stage of the string decoding: XOR with a repeating five-character key.
  private static String decodeString(char[] chars) {
    int length = chars.length; for (int i = 0; length > i; 
      i++)
      switch (i % 5)
      {
      case 0:
        chars[i] = (char)(chars[i] ^ '\\');
        break;
      case 1:
        chars[i] = (char)(chars[i] ^ 'x');
        break;
      case 2:
        chars[i] = (char)(chars[i] ^ 'X');
        break;
      case 3:
        chars[i] = (char)(chars[i] ^ '\004');
        break;
      default:
        chars[i] = (char)(chars[i] ^ 'S');
      }
    return new String(chars).intern();
  }
}
