/*
 * Implements every method-interceptor callback with an empty body, so the shared INSTANCE can fill
 * an interceptor slot where nothing should be recorded or changed.
 */
package com.fenvetra.ee.agent.appagent.services;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.MethodExecutionEnvironment;

public class NoOpInterceptor
  implements MethodInterceptor
{
  public static final NoOpInterceptor INSTANCE = new NoOpInterceptor();

  public void onStart()
  {
  }

  public void onEnd()
  {
  }

  public void onEvent(boolean flag, String className, String methodName, int id, Class clazz)
  {
  }

  public void onInvocation(boolean flag, MethodExecutionEnvironment environment)
  {
  }
}
