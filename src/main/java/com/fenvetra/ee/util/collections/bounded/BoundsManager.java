/*
 * Enforces a size limit on a collection that implements BoundedCache. The collection calls
 * reserveSpace before each insert, and the manager reads the current size back through getSize,
 * may ask the collection to shrink through onCapacityChanged, and applies the effective policy
 * when an insert would cross the limit. The limit is the capacity plus capacity times
 * overheadFactor, and a trim threshold at 80% of that limit drives an early warning once
 * setEnabled(true) has been called. A static override, read from a system property at class load,
 * takes the place of every instance's own policy.
 */
package com.fenvetra.ee.util.collections.bounded;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AFastMethodInterceptor;
import com.fenvetra.ee.util.Clock;
import com.fenvetra.ee.util.EnumUtils;
import com.fenvetra.ee.util.SystemProperties;
import com.fenvetra.ee.util.javaspecific.SystemClock;
import com.fenvetra.ee.util.logging.AgentLogger;
import com.fenvetra.ee.util.logging.DefaultAgentLogger;
import com.fenvetra.ee.util.reflect.ReflectionUtil;
import com.fenvetra.ee.util.spi.TimeTracker;

public class BoundsManager
{
  private static final long DEFAULT_TIMEOUT_MS = 120000L;
  private static final int DEFAULT_TRIM_PERIOD = 5;
  private static final AgentLogger DEFAULT_LOGGER = new DefaultAgentLogger();
  /**
   * Static, so one listener serves all managers; notifyListener skips the call while it is null.
   */
  private static BoundsListener listener;
  /**
   * setLogger puts this shared default back whenever it is passed null.
   */
  private AgentLogger logger = DEFAULT_LOGGER;
  public static final int DEFAULT_INITIAL_SIZE = 500;
  public static final BoundsPolicy DEFAULT_POLICY = BoundedPolicies.DEFAULT_POLICY;
  /**
   * When non-null, getEffectivePolicy returns this for every manager instead of the manager's own
   * policy; it is set by the static block or by setPolicyOverride.
   */
  private static BoundsPolicy policyOverride;
  /**
   * The constants parsePolicy scans when matching a policy name.
   */
  private static final BoundsPolicy[] POLICIES = EnumUtils.valuesOf(BoundsPolicy.class);
  private static final String POLICY_PROPERTY_KEY;
  private static final int MIN_TRIM_LIMIT = 10;
  /**
   * Computed as capacity plus overhead by computeLimit; this is the bound reserveSpace tests size
   * plus pending elements against.
   */
  protected volatile int limit;
  /**
   * 80% of limit in integer arithmetic, so limit 500 gives 400; crossing it triggers the early
   * warning.
   */
  protected volatile int trimThreshold;
  protected volatile int capacity;
  /**
   * Counts reservations that found the limit exceeded; each trimPeriod-th one, every 5th by
   * default, sends a trim request.
   */
  protected volatile int trimCounter;
  protected volatile int trimPeriod = 5;
  protected BoundsPolicy policy;
  private volatile boolean limitWarned;
  private volatile boolean thresholdWarned;
  /**
   * False from construction, so the threshold warning in reserveSpace stays off until
   * setEnabled(true) is called.
   */
  private volatile boolean enabled;
  protected final BoundedCache bounded;
  protected final BoundsCallback action;
  /**
   * Zero by default, which makes limit equal to capacity.
   */
  private float overheadFactor = 0.0F;
  /**
   * Holds the time of the last limit warning, which warnBoundExceeded compares against a 120000 ms
   * gap.
   */
  private TimeTracker warnClock = new SystemClock();
  /**
   * Built on the first throw and rethrown on every later one, so every throw from this manager is
   * the same object with the same stack trace.
   */
  private RuntimeException cachedException = null;
  public static int instrumentedCount;
  private static final String[] MESSAGES;
  
  /**
   * Replaces the single static listener; only managers constructed afterwards are reported to it.
   */
  public static void setListener(BoundsListener listener)
  {
    BoundsManager.listener = listener;
  }
  
  protected BoundsManager(BoundedCache bounded, int capacity)
  {
    this(bounded, capacity, DEFAULT_POLICY, null);
  }
  
  /**
   * Passing CALL_ACTION_IF_BOUND_EXCEEDED here throws IllegalArgumentException because no callback
   * is supplied.
   */
  protected BoundsManager(BoundedCache bounded, int capacity, BoundsPolicy policy)
  {
    this(bounded, capacity, policy, null);
  }
  
  /**
   * A null policy throws NullPointerException at the equals call. The callback check keeps
   * reserveSpace from calling onBoundExceeded on null. The listener runs last, after limit and
   * trimThreshold are set; at that moment the owning collection's constructor has not yet stored
   * this manager, so getBounded().getManager() still returns null.
   */
  protected BoundsManager(BoundedCache bounded, int capacity, BoundsPolicy policy, BoundsCallback action)
  {
    this.capacity = capacity;
    limit = computeLimit(capacity);
    this.policy = policy;
    this.bounded = bounded;
    this.action = action;
    this.enabled = false;
    if (policy.equals(BoundsPolicy.CALL_ACTION_IF_BOUND_EXCEEDED)) {
      if (this.action == null) {
        throw new IllegalArgumentException(MESSAGES[8] + BoundsPolicy.CALL_ACTION_IF_BOUND_EXCEEDED);
      }
    }
    updateTrimThreshold();
    notifyListener(this);
  }
  
  protected void setLogger(AgentLogger newLogger)
  {
    if (newLogger != null) {
      logger = newLogger;
    } else {
      logger = DEFAULT_LOGGER;
    }
  }
  
  public int getLimit()
  {
    return limit;
  }
  
  public BoundsPolicy getPolicy()
  {
    return policy;
  }
  
  public BoundsCallback getAction()
  {
    return action;
  }
  
  public BoundedCache getBounded()
  {
    return bounded;
  }
  
  /**
   * Null is ignored, so a policy can be replaced but never cleared, and the new value matters only
   * while no override is set.
   */
  public void setPolicy(BoundsPolicy policy)
  {
    if ((policy == null) || (policy == this.policy)) {
      return;
    }
    this.policy = policy;
  }
  
  /**
   * An unchanged capacity does nothing; otherwise the limit is recomputed with the current
   * overheadFactor, and updateLimit refreshes trimThreshold.
   */
  public void setCapacity(int capacity)
  {
    if (capacity != this.capacity)
    {
      this.capacity = capacity;
      updateLimit(computeLimit(capacity));
    }
  }
  
  /**
   * When the limit shrinks, a policy other than WARN_IF_BOUND_EXCEEDED asks the collection to trim
   * to the new limit, while the warn policy logs only if the current size already exceeds it. This
   * branch tests the instance policy, not the override. A larger or equal limit clears
   * limitWarned, so a later overflow can warn again.
   */
  private void updateLimit(int newLimit)
  {
    if (newLimit < this.limit)
    {
      if (this.policy != BoundsPolicy.WARN_IF_BOUND_EXCEEDED) {
        this.bounded.onCapacityChanged(newLimit);
      } else if (this.bounded.getSize() > newLimit) {
        warnBoundExceeded(getEffectivePolicy());
      }
    }
    else {
      this.limitWarned = false;
    }
    this.limit = newLimit;
    updateTrimThreshold();
  }
  
  /**
   * Recomputes the limit from the stored capacity even when the factor has not changed, which also
   * refreshes trimThreshold.
   */
  public void setOverheadFactor(float overheadFactor)
  {
    this.overheadFactor = overheadFactor;
    updateLimit(computeLimit(this.capacity));
  }
  
  /**
   * Logs only while limitWarned is clear and more than 120000 ms have passed since the time stored
   * in warnClock. It returns true only when it actually logged, and then sets limitWarned and
   * records the time; reserveSpace ignores the result.
   */
  protected boolean warnBoundExceeded(BoundsPolicy policy)
  {
    boolean warned = false;
    if (!this.limitWarned) {
      if (this.logger != null)
      {
        long now = Clock.currentTimeMillis();
        long dt = now - this.warnClock.getLastTime();
        if (dt > 120000L)
        {
          this.logger.warn(toString() + MESSAGES[10] + Integer.toString(this.limit) + MESSAGES[3] + (getEffectivePolicy() != BoundsPolicy.WARN_IF_BOUND_EXCEEDED ? MESSAGES[9] : ""));
          
          warned = true;
          this.limitWarned = true;
          this.warnClock.setLastTime(now);
        }
      }
    }
    return warned;
  }
  
  /**
   * Decides whether size more elements may be added; it returns false only under
   * SILENT_FAIL_BOUND_EXCEEDED and throws under EXCEPTION_IF_BOUND_EXCEEDED. For example, with
   * limit 100, current size 98 and size 5, the sum 103 exceeds the limit and trimCounter is
   * bumped. If that is the fifth overflow, the collection is asked to shrink to 80 - 5 = 75, and
   * the policy applies only if 103 is still over after the size is read again.
   */
  public boolean reserveSpace(int size)
  {
    int instrumented = instrumentedCount;
    
    boolean proceed = true;
    boolean warned = false;
    // The policy is read once at entry, so an override change during this call does not alter the
    // decision.
    BoundsPolicy policy = getEffectivePolicy();
    
    int size1 = this.bounded.getSize();
    if (size1 + size > this.limit)
    {
      // Every trimPeriod overflows, ask the collection to shrink to 80% of the limit
      this.trimCounter += 1;
      if (this.trimCounter % this.trimPeriod == 0)
      {
        int trimLimit = this.limit * 80 / 100;
        // The pending size is subtracted so that the trimmed collection leaves room for the new
        // elements. Size is read again afterwards so that the second check sees any trimming; for
        // limits above 26843545, the product limit * 80 overflows int.
        this.bounded.onCapacityChanged(trimLimit - size);
        size1 = this.bounded.getSize();
        if ((this.logger != null) && (this.logger.isDebugEnabled()))
        {
          String msg = new StringBuilder().append(MESSAGES[6]).append(toString()).append(MESSAGES[7]).append(this.bounded.toString()).append(MESSAGES[1]).append(Integer.toString(size1)).toString();
          
          this.logger.debug(msg);
        }
      }
      // Only a limit still exceeded after any trim leads to a warning and to the policy being
      // applied.
      if (size1 + size > this.limit)
      {
        warnBoundExceeded(policy);
        
        // Set even when warnBoundExceeded logged nothing, which skips the threshold check below.
        warned = true;
        switch (policy)
        {
        // The warn policy only logs; proceed stays true and the caller inserts.
        case WARN_IF_BOUND_EXCEEDED: 
          break;
        case SILENT_FAIL_BOUND_EXCEEDED: 
          proceed = false;
          if (instrumented == 0) {
            break;
          }
          AFastMethodInterceptor.toggleFlag = !AFastMethodInterceptor.toggleFlag;
          // falls through
        case EXCEPTION_IF_BOUND_EXCEEDED: 
          if (this.cachedException == null)
          {
            Exception e = new BoundsException(MESSAGES[4]);
            this.cachedException = new RuntimeException(e.getMessage(), e);
          }
          throw this.cachedException;
        // The callback runs and proceed stays true, so the insert still happens after the callback
        // returns.
        case CALL_ACTION_IF_BOUND_EXCEEDED: 
          this.action.onBoundExceeded(this.bounded);
        }
      }
    }
    if (!warned) {
      // The early warning needs enabled set, a limit of at least 10, and size plus pending at or
      // above trimThreshold; for example, limit 500 warns once size plus pending reaches 400.
      if ((this.enabled) && (this.limit >= 10) && (this.bounded.getSize() + size >= this.trimThreshold)) {
        // An already-warned threshold or a null logger returns before the flags are cleared, so
        // thresholdWarned stays set while the collection remains above the threshold.
        if ((this.thresholdWarned) || (this.logger == null)) {
          return proceed;
        }
        this.logger.warn(new StringBuilder().append(MESSAGES[5]).append(toString()).append(MESSAGES[2]).append(Integer.toString(this.limit)).append(MESSAGES[3]).toString());
        
        this.thresholdWarned = true;
        if (instrumented == 0) {
          return proceed;
        }
      }
    }
    // Reached below the threshold, while disabled, and right after an over-limit check, so
    // limitWarned is cleared there too and the 120000 ms clock in warnBoundExceeded is what spaces
    // repeated limit warnings.
    this.thresholdWarned = false;
    this.limitWarned = false;
    
    return proceed;
  }
  
  public BoundsPolicy getEffectivePolicy()
  {
    return policyOverride != null ? policyOverride : this.policy;
  }
  
  /**
   * Compares the name with each constant's toString, case-sensitively, and returns null when none
   * matches; a null name throws NullPointerException at the equals call.
   */
  protected static BoundsPolicy parsePolicy(String name)
  {
    BoundsPolicy ret = null;
    for (BoundsPolicy policy : POLICIES) {
      if (name.equals(policy.toString()))
      {
        ret = policy;
        break;
      }
    }
    return ret;
  }
  
  private void updateTrimThreshold()
  {
    // Integer division truncates: limit 7 gives 560 / 100 = 5.
    this.trimThreshold = (this.limit * 80 / 100);
  }
  
  private static void notifyListener(BoundsManager manager)
  {
    // With no listener set, managers are created silently.
    if (listener != null) {
      listener.managerCreated(manager);
    }
  }
  
  public void setEnabled(boolean enabled)
  {
    this.enabled = enabled;
  }
  
  public String getDescription()
  {
    return null;
  }
  
  public String getStatus()
  {
    return null;
  }
  
  private int computeLimit(int capacity)
  {
    // The overhead is truncated toward zero; capacity 1000 with factor 0.25 gives 1250, and
    // capacity 3 with factor 0.5 gives 3 + 1 = 4.
    int overhead = (int)(capacity * this.overheadFactor);
    return capacity + overhead;
  }
  
  /**
   * Null removes the override, so each manager's own policy applies again from its next
   * reserveSpace call.
   */
  protected static void setPolicyOverride(BoundsPolicy override)
  {
    policyOverride = override;
  }
  
  /**
   * Serves as the subject in this manager's log messages, built from the first message table entry
   * and the owning collection's class name.
   */
  public String toString()
  {
    StringBuilder buf = new StringBuilder();
    buf.append(MESSAGES[0]).append(ReflectionUtil.getClassName(this.bounded.getClass()));
    
    return buf.toString();
  }
  
  static
  {
    // Decode the property key and the message table
    String[] messages = new String[11];char[] keyChars;int keyLength = (keyChars = "".toCharArray()).length;
    for (int pos = 0; pos < keyLength; pos++)
    {
      char ch = keyChars[pos];switch (pos % 5)
      {
      case 0: 
        keyChars[pos] = ((char)(ch ^ 0x7));
        break;
      case 1: 
        keyChars[pos] = ((char)(ch ^ 0x7b));
        break;
      case 2: 
        keyChars[pos] = ((char)(ch ^ 0x28));
        break;
      case 3: 
        keyChars[pos] = ((char)(ch ^ 0x27));
        break;
      default: 
        keyChars[pos] = ((char)(ch ^ 0x5F));
      }
    }
    String key = new String(keyChars).intern();POLICY_PROPERTY_KEY = key;char[] msgChars0;int msgLength0 = (msgChars0 = "".toCharArray()).length;
    for (int pos = 0; pos < msgLength0; pos++)
    {
      char ch = msgChars0[pos];switch (pos % 5)
      {
      case 0: 
        msgChars0[pos] = ((char)(ch ^ 0x7));
        break;
      case 1: 
        msgChars0[pos] = ((char)(ch ^ 0x7b));
        break;
      case 2: 
        msgChars0[pos] = ((char)(ch ^ 0x28));
        break;
      case 3: 
        msgChars0[pos] = ((char)(ch ^ 0x27));
        break;
      default: 
        msgChars0[pos] = ((char)(ch ^ 0x5F));
      }
    }
    String msg0 = new String(msgChars0).intern();messages[0] = msg0;
    char[] msgChars1;
    int msgLength1 = (msgChars1 = "".toCharArray()).length;
    for (int pos = 0; pos < msgLength1; pos++)
    {
      char ch = msgChars1[pos];switch (pos % 5)
      {
      case 0: 
        msgChars1[pos] = ((char)(ch ^ 0x7));
        break;
      case 1: 
        msgChars1[pos] = ((char)(ch ^ 0x7b));
        break;
      case 2: 
        msgChars1[pos] = ((char)(ch ^ 0x28));
        break;
      case 3: 
        msgChars1[pos] = ((char)(ch ^ 0x27));
        break;
      default: 
        msgChars1[pos] = ((char)(ch ^ 0x5F));
      }
    }
    String msg1 = new String(msgChars1).intern();messages[1] = msg1;
    char[] msgChars2;
    int msgLength2 = (msgChars2 = "".toCharArray()).length;
    for (int pos = 0; pos < msgLength2; pos++)
    {
      char ch = msgChars2[pos];switch (pos % 5)
      {
      case 0: 
        msgChars2[pos] = ((char)(ch ^ 0x7));
        break;
      case 1: 
        msgChars2[pos] = ((char)(ch ^ 0x7b));
        break;
      case 2: 
        msgChars2[pos] = ((char)(ch ^ 0x28));
        break;
      case 3: 
        msgChars2[pos] = ((char)(ch ^ 0x27));
        break;
      default: 
        msgChars2[pos] = ((char)(ch ^ 0x5F));
      }
    }
    String msg2 = new String(msgChars2).intern();messages[2] = msg2;
    char[] msgChars3;
    int msgLength3 = (msgChars3 = "".toCharArray()).length;
    for (int pos = 0; pos < msgLength3; pos++)
    {
      char ch = msgChars3[pos];switch (pos % 5)
      {
      case 0: 
        msgChars3[pos] = ((char)(ch ^ 0x7));
        break;
      case 1: 
        msgChars3[pos] = ((char)(ch ^ 0x7b));
        break;
      case 2: 
        msgChars3[pos] = ((char)(ch ^ 0x28));
        break;
      case 3: 
        msgChars3[pos] = ((char)(ch ^ 0x27));
        break;
      default: 
        msgChars3[pos] = ((char)(ch ^ 0x5F));
      }
    }
    String msg3 = new String(msgChars3).intern();messages[3] = msg3;
    char[] msgChars4;
    int msgLength4 = (msgChars4 = "".toCharArray()).length;
    for (int pos = 0; pos < msgLength4; pos++)
    {
      char ch = msgChars4[pos];switch (pos % 5)
      {
      case 0: 
        msgChars4[pos] = ((char)(ch ^ 0x7));
        break;
      case 1: 
        msgChars4[pos] = ((char)(ch ^ 0x7b));
        break;
      case 2: 
        msgChars4[pos] = ((char)(ch ^ 0x28));
        break;
      case 3: 
        msgChars4[pos] = ((char)(ch ^ 0x27));
        break;
      default: 
        msgChars4[pos] = ((char)(ch ^ 0x5F));
      }
    }
    String msg4 = new String(msgChars4).intern();messages[4] = msg4;
    char[] msgChars5;
    int msgLength5 = (msgChars5 = "".toCharArray()).length;
    for (int pos = 0; pos < msgLength5; pos++)
    {
      char ch = msgChars5[pos];switch (pos % 5)
      {
      case 0: 
        msgChars5[pos] = ((char)(ch ^ 0x7));
        break;
      case 1: 
        msgChars5[pos] = ((char)(ch ^ 0x7b));
        break;
      case 2: 
        msgChars5[pos] = ((char)(ch ^ 0x28));
        break;
      case 3: 
        msgChars5[pos] = ((char)(ch ^ 0x27));
        break;
      default: 
        msgChars5[pos] = ((char)(ch ^ 0x5F));
      }
    }
    String msg5 = new String(msgChars5).intern();messages[5] = msg5;
    char[] msgChars6;
    int msgLength6 = (msgChars6 = "".toCharArray()).length;
    for (int pos = 0; pos < msgLength6; pos++)
    {
      char ch = msgChars6[pos];switch (pos % 5)
      {
      case 0: 
        msgChars6[pos] = ((char)(ch ^ 0x7));
        break;
      case 1: 
        msgChars6[pos] = ((char)(ch ^ 0x7b));
        break;
      case 2: 
        msgChars6[pos] = ((char)(ch ^ 0x28));
        break;
      case 3: 
        msgChars6[pos] = ((char)(ch ^ 0x27));
        break;
      default: 
        msgChars6[pos] = ((char)(ch ^ 0x5F));
      }
    }
    String msg6 = new String(msgChars6).intern();messages[6] = msg6;
    char[] msgChars7;
    int msgLength7 = (msgChars7 = "".toCharArray()).length;
    for (int pos = 0; pos < msgLength7; pos++)
    {
      char ch = msgChars7[pos];switch (pos % 5)
      {
      case 0: 
        msgChars7[pos] = ((char)(ch ^ 0x7));
        break;
      case 1: 
        msgChars7[pos] = ((char)(ch ^ 0x7b));
        break;
      case 2: 
        msgChars7[pos] = ((char)(ch ^ 0x28));
        break;
      case 3: 
        msgChars7[pos] = ((char)(ch ^ 0x27));
        break;
      default: 
        msgChars7[pos] = ((char)(ch ^ 0x5F));
      }
    }
    String msg7 = new String(msgChars7).intern();messages[7] = msg7;
    char[] msgChars8;
    int msgLength8 = (msgChars8 = "".toCharArray()).length;
    for (int pos = 0; pos < msgLength8; pos++)
    {
      char ch = msgChars8[pos];switch (pos % 5)
      {
      case 0: 
        msgChars8[pos] = ((char)(ch ^ 0x7));
        break;
      case 1: 
        msgChars8[pos] = ((char)(ch ^ 0x7b));
        break;
      case 2: 
        msgChars8[pos] = ((char)(ch ^ 0x28));
        break;
      case 3: 
        msgChars8[pos] = ((char)(ch ^ 0x27));
        break;
      default: 
        msgChars8[pos] = ((char)(ch ^ 0x5F));
      }
    }
    String msg8 = new String(msgChars8).intern();messages[8] = msg8;
    char[] msgChars9;
    int msgLength9 = (msgChars9 = "".toCharArray()).length;
    for (int pos = 0; pos < msgLength9; pos++)
    {
      char ch = msgChars9[pos];switch (pos % 5)
      {
      case 0: 
        msgChars9[pos] = ((char)(ch ^ 0x7));
        break;
      case 1: 
        msgChars9[pos] = ((char)(ch ^ 0x7b));
        break;
      case 2: 
        msgChars9[pos] = ((char)(ch ^ 0x28));
        break;
      case 3: 
        msgChars9[pos] = ((char)(ch ^ 0x27));
        break;
      default: 
        msgChars9[pos] = ((char)(ch ^ 0x5F));
      }
    }
    String msg9 = new String(msgChars9).intern();messages[9] = msg9;
    char[] msgChars10;
    int msgLength10 = (msgChars10 = "".toCharArray()).length;
    for (int pos = 0; pos < msgLength10; pos++)
    {
      char ch = msgChars10[pos];switch (pos % 5)
      {
      case 0: 
        msgChars10[pos] = ((char)(ch ^ 0x7));
        break;
      case 1: 
        msgChars10[pos] = ((char)(ch ^ 0x7b));
        break;
      case 2: 
        msgChars10[pos] = ((char)(ch ^ 0x28));
        break;
      case 3: 
        msgChars10[pos] = ((char)(ch ^ 0x27));
        break;
      default: 
        msgChars10[pos] = ((char)(ch ^ 0x5F));
      }
    }
    String msg10 = new String(msgChars10).intern();messages[10] = msg10;
    MESSAGES = messages;
    
    // An unset property leaves policyOverride null, and an unrecognised value also leaves it null
    // because parsePolicy returns null when nothing matches.
    String policyProperty = SystemProperties.getProperty(POLICY_PROPERTY_KEY);
    if (policyProperty != null) {
      policyOverride = parsePolicy(policyProperty);
    }
  }
}
