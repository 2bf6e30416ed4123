/*
 * Declares shared interceptor constants and inherits the rest from LogMonitorConstants. NAME is
 * computed once, when the interface is initialized, by running decodeName.
 */
package com.fenvetra.ee.agent.appagent.services.logmonitoring;

public interface AbstractMethodInterceptor
  extends LogMonitorConstants
{
  public static final int SAMPLE_COUNT = 5;
  public static final int MAX_SAMPLES = 10;
  public static final String NAME = decodeName();
  public static final int RETRY_COUNT = 4;
  
  // The constant is stored XOR-encoded with a repeating five-value key.
  public static String decodeName()
  {
    char[] s = "".toCharArray();
    for (int i = 0; i < s.length; i++)
    {
      int key;
      // The key cycles by character index, so index 7 uses 7 % 5 = 2 and key 61. The rebuilt
      // string is interned.
      switch (i % 5)
      {
      case 0:
        key = 4; break;
      case 1:
        key = 85; break;
      case 2:
        key = 61; break;
      case 3:
        key = 32; break;
      default:
        key = 62;
      }
      s[i] = ((char)(s[i] ^ key));
    }
    return new String(s).intern();
  }
}
