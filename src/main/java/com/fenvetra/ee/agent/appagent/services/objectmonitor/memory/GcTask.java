/*
 * Runs as a JavaSpecificHook. When MemoryService.enabled is set, it logs a message and calls
 * CollectionLimits.setLimits with null, 2, 2 and false. The two messages are decoded once when the
 * class loads.
 */
package com.fenvetra.ee.agent.appagent.services.objectmonitor.memory;

import com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.collections.CollectionLimits;
import com.fenvetra.ee.util.javaspecific.JavaSpecificHook;

class GcTask
  implements JavaSpecificHook
{
  private final MemoryService service;
  private static final String[] messages;
  final MemoryService owner;
  
  static
  {
    messages = new String[] { xorDecode(""), xorDecode("") };
  }
  
  public GcTask(MemoryService owner, MemoryService serviceActor)
  {
    this.owner = owner;
    this.service = serviceActor;
  }
  
  public void run()
  {
    try
    {
      // When the flag is off, run does nothing and logs nothing.
      if (MemoryService.enabled)
      {
        MemoryService.getLogger(this.service).info(messages[0]);
        CollectionLimits.getInstance().setLimits(null, Integer.valueOf(2), Integer.valueOf(2), false);
      }
    }
    catch (Throwable e)
    {
      // Catching Throwable keeps any failure in logging or in the limit update from leaving run;
      // it is logged with the second message instead.
      MemoryService.getLogger(this.service).error(messages[1], e);
    }
  }
  
  // Decodes an obfuscated string literal with this class's XOR key.
  private static String xorDecode(String strLit)
  {
    char[] cs = strLit.toCharArray();
    for (int i = 0; cs.length > i; i++)
    {
      int xor;
      // Same index-modulo-5 scheme as the other decoders in this package, with this class's own
      // five keys.
      switch (i % 5)
      {
      case 0: 
        xor = 85;
        break;
      case 1: 
        xor = 11;
        break;
      case 2: 
        xor = 88;
        break;
      case 3: 
        xor = 19;
        break;
      default: 
        xor = 24;
        break;
      }
      cs[i] = ((char)(cs[i] ^ xor));
    }
    return new String(cs).intern();
  }
}
