/*
 * Intercepts a configured method call and records the target object with the monitor's event
 * service. When the intercepted method's name equals gcMethodName, it also clears the tracked
 * collections through the inherited clearCollections. The name, description and method name are
 * decoded once in the static initializer. The id is the ordinal of the
 * CustomClassNameMethodInterceptor registry entry.
 */
package com.fenvetra.ee.agent.appagent.services.objectmonitor.memory;

import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry$Id;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.MonitorRegistry;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.collections.AbstractCollectionInterceptor;

public class GcInterceptor
  extends AbstractCollectionInterceptor
{
  private static final String name;
  private static final String description;
  private static final int interceptorId;
  private static final String gcMethodName;
  
  static
  {
    name = xorDecode("");
    
    description = xorDecode("");
    
    // The ordinal depends on where the constant is declared in FastInterceptorClassRegistry$Id, so
    // reordering that enum changes this id.
    interceptorId = FastInterceptorClassRegistry$Id.CustomClassNameMethodInterceptor.ordinal();
    
    gcMethodName = xorDecode("");
  }
  
  @Override
  public Object onInvoke(Object target, String className, String methodName, Object[] args, int size)
  {
    MonitorRegistry.getMonitor().getEventService().recordObject(target);
    // Recording happens before this check, so every call is recorded, including calls that do not
    // clear. A null methodName simply fails the equals test.
    if (gcMethodName.equals(methodName)) {
      clearCollections();
    }
    return null;
  }
  
  @Override
  public int getInterceptorId()
  {
    return interceptorId;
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
  
  // Decodes an obfuscated string literal with this class's XOR key.
  private static String xorDecode(String strLit)
  {
    char[] cs = strLit.toCharArray();
    for (int i = 0; cs.length > i; i++)
    {
      int xor;
      // Keys cycle by index modulo 5, so a seven-character literal uses the keys for indexes 0 to
      // 4 and then those for 0 and 1 again.
      switch (i % 5)
      {
      case 0: 
        xor = 29;
        break;
      case 1: 
        xor = 72;
        break;
      case 2: 
        xor = 98;
        break;
      case 3: 
        xor = 16;
        break;
      default: 
        xor = 33;
        break;
      }
      cs[i] = ((char)(cs[i] ^ xor));
    }
    return new String(cs).intern();
  }
}
