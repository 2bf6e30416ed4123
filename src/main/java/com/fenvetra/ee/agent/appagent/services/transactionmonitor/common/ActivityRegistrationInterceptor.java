/*
 * Marks calls for activity registration: the interceptor id comes from the fast interceptor
 * registry, the name and description are fixed strings built once at class load, and the default
 * call stack configuration is used.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry;
import com.fenvetra.ee.agent.appagent.services.snapshot.callstack.CallStackConfig;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.pojo.AbstractInterceptor;

public class ActivityRegistrationInterceptor extends AbstractInterceptor
{
  /**
   * Both constants are built by decode when the class loads, so every call to the getters returns
   * the same interned string.
   */
  private static final String NAME = decode("");

  private static final String DESCRIPTION = decode("");

  @Override
  public int getInterceptorId()
  {
    return FastInterceptorClassRegistry.getActivityRegistrationInterceptorId();
  }

  @Override
  public String getName() {
    return NAME;
  }

  @Override
  public String getDescription()
  {
    return DESCRIPTION;
  }

  @Override
  protected CallStackConfig getCallStackConfig() {
    return CallStackConfig.DEFAULT;
  }

  // Decodes an obfuscated string constant.
  private static String decode(String encoded) {
    // Each character is XORed with one of five keys cycled by position modulo 5, and the result is
    // interned.
    char[] chars = encoded.toCharArray();
    for (int i = 0; i < chars.length; i++) {
      int key;
      switch (i % 5) {
        case 0:
          key = 67;
          break;
        case 1:
          key = 17;
          break;
        case 2:
          key = 16;
          break;
        case 3:
          key = 20;
          break;
        default:
          key = 56;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String(chars).intern();
  }
}
