/*
 * Reports calls into an Infinispan cache as custom exit calls in the transaction monitor. The
 * AbstractExitCallInterceptor base drives the flow, and this class answers its hooks. The
 * interceptor is always enabled, a snapshot is always begun, this class never asks for one to end,
 * and every call is captured. Call data is built from the first argument. When the snapshot
 * starts, the exit-call name resolved from the transaction context is logged together with the
 * second argument as the cache key. onMethodBegin checks MonitorEnabledFlag first, so the whole
 * path is skipped while that flag is off.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry$Id;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitCallInfo2;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.AbstractExitCallInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall.DefaultExitCallNameResolver;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall.ExitCallHandler;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.SnapshotExitCall;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;
import com.fenvetra.util.org.apache.log4j.Logger;

public class InfinispanExitInterceptor
  extends AbstractExitCallInterceptor
{
  /**
   * Each interceptor instance holds one resolver. It turns the transaction context into an
   * exit-call name in recordSnapshotStart.
   */
  private final DefaultExitCallNameResolver nameResolver = new DefaultExitCallNameResolver();
  private static final String description;
  private static final int interceptorId;
  private static final Logger logger;
  private static final String name;
  
  @Override
  protected boolean isInterceptorEnabled()
  {
    return true;
  }
  
  @Override
  protected boolean isExitCallMonitored()
  {
    return true;
  }
  
  @Override
  protected boolean shouldBeginSnapshot(int contextHashCode)
  {
    return true;
  }
  
  @Override
  protected boolean shouldEndSnapshot(int contextHashCode)
  {
    // Always false, so ending snapshots is never triggered through this hook.
    return false;
  }
  
  @Override
  protected ExitCallInfo2 createCallData(InvocationContext invocationContext, AbstractExitCallInterceptor parent, Object objectGettingIntercepted, String methodName, String parameterObjectHint, Object[] params, int methodHash)
  {
    // Precondition: params holds at least one element. An empty array throws
    // ArrayIndexOutOfBoundsException. The first argument is passed to InfinispanExitCallData along
    // with this interceptor.
    return new InfinispanExitCallData(this, params[0]);
  }
  
  @Override
  protected com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType getExitPointType()
  {
    // Calls are reported under the generic CUSTOM exit point type rather than a cache-specific
    // one.
    return com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType.CUSTOM;
  }
  
  @Override
  protected boolean shouldCaptureCall(ExitCallInfo2 callData)
  {
    return true;
  }
  
  @Override
  protected void recordSnapshotStart(Object objectGettingIntercepted, String methodName, String type, Object[] params, Throwable throwableFromMethod, Object stateFromMethodBegin, TransactionContext context, int methodHash)
  {
    String exitCallName = nameResolver.resolve(context);
    // The key comes from the second argument, so the intercepted method must have at least two
    // parameters. createCallData reads only params[0].
    Object key = params[1];
    CacheExitCallLogger.log(logger, exitCallName, key);
  }
  
  @Override
  protected void addSnapshotDetails(ExitCallInfo2 callData, Object objectGettingIntercepted, String methodName, String parameterObjectHint, Object[] params, Throwable throwableFromMethod, Object stateFromMethodBegin, SnapshotExitCall exitCall) {}
  
  @Override
  protected ExitCallHandler createExitCallHandler(Object objectGettingIntercepted, String methodName, String parameterObjectHint, Object[] params, Throwable throwableFromMethod, Object stateFromMethodBegin, TransactionContext context, ExitCallInfo2 exitCall)
  {
    // A fresh handler is built for each exit call, so handlers share no state between calls.
    return new InfinispanExitCallHandler();
  }
  
  @Override
  public Object onMethodBegin(Object objectGettingIntercepted, String methodName, String type, Object[] params, int methodHash)
  {
    // This check runs before the base class does any work, so while the flag is off no call data
    // or snapshot is created.
    if (!MonitorEnabledFlag.isEnabled()) {
      return null;
    }
    return super.onMethodBegin(objectGettingIntercepted, methodName, type, params, methodHash);
  }
  
  @Override
  public int getInterceptorId()
  {
    return interceptorId;
  }
  
  @Override
  public boolean shouldPassParamsToOnMethodBegin()
  {
    // Must stay true, because createCallData and recordSnapshotStart index into params.
    return true;
  }
  
  @Override
  public String getName()
  {
    return name;
  }
  
  @Override
  public String getDescription()
  {
    return description;
  }
  
  static
  {
    // both strings are decoded with the same repeating XOR key
    char[] arrayOfChar = "".toCharArray();
    // Each char j is XORed in place with key char j % 5. The loop leaves through its break once j
    // reaches the length.
    int i = arrayOfChar.length;for (int j = 0;; arrayOfChar[j] = ((char)(arrayOfChar[j] ^ "C%\032@o".charAt(j % 5))), j++)
    {
      i = arrayOfChar.length;
      if (i <= j) {
        break;
      }
    }
    String str = new String(arrayOfChar).intern();i = str.length();
    description = str;
    // The second string is decoded the same way. It serves both as the name and as the logger
    // name.
    char[] arrayOfChar1 = "".toCharArray();
    int k = arrayOfChar1.length;for (int m = 0;; arrayOfChar1[m] = ((char)(arrayOfChar1[m] ^ "C%\032@o".charAt(m % 5))), m++)
    {
      k = arrayOfChar1.length;
      if (k <= m) {
        break;
      }
    }
    String str1 = new String(arrayOfChar1).intern();k = str1.length();
    name = str1;
    logger = Logger.getLogger(name);
    // An enum ordinal, so reordering the registry enum changes this id.
    interceptorId = FastInterceptorClassRegistry$Id.InfinispanExitInterceptor.ordinal();
  }
}
