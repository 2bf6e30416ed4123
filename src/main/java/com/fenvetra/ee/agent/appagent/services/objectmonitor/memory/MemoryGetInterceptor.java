/*
 * Reports each intercepted call as an access on its target to the monitor's event service,
 * together with the size argument. onInvoke returns null for every call. The name and description
 * are decoded once at class load. The id is the ordinal of the
 * CustomMemoryStructureGetMethodInterceptor registry entry.
 */
package com.fenvetra.ee.agent.appagent.services.objectmonitor.memory;

import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry$Id;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.MonitorRegistry;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.collections.AbstractCollectionInterceptor;

public class MemoryGetInterceptor
  extends AbstractCollectionInterceptor
{
  private static final String name;
  private static final String description;
  private static final int interceptorId;
  
  static
  {
    // description is decoded before name. The order has no effect, since each decode works on its
    // own copy of the literal's characters.
    description = xorDecode("");
    
    name = xorDecode("");
    
    interceptorId = FastInterceptorClassRegistry$Id.CustomMemoryStructureGetMethodInterceptor.ordinal();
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
  
  @Override
  protected Object onInvoke(Object target, String className, String methodName, Object[] args, int size)
  {
    // className, methodName and args are ignored; only target and size reach recordAccess.
    MonitorRegistry.getMonitor().getEventService().recordAccess(target, size);
    
    return null;
  }
  
  @Override
  public int getInterceptorId()
  {
    return interceptorId;
  }
  
  // Decodes an obfuscated string literal with this class's XOR key.
  private static String xorDecode(String strLit)
  {
    char[] cs = strLit.toCharArray();
    for (int i = 0; cs.length > i; i++)
    {
      int xor;
      // Index modulo 5 picks the key. Indexes 1 and 4 share the same key, so index 6 uses the
      // index-1 key.
      switch (i % 5)
      {
      case 0: 
        xor = 122;
        break;
      case 1: 
        xor = 59;
        break;
      case 2: 
        xor = 54;
        break;
      case 3: 
        xor = 62;
        break;
      default: 
        xor = 59;
        break;
      }
      cs[i] = ((char)(cs[i] ^ xor));
    }
    return new String(cs).intern();
  }
}
