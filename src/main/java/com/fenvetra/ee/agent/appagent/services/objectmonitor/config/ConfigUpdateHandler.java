/*
 * Exchanges memory and cache configuration through a ConfigRequest. fillNodeProperties writes the
 * timestamps of the last memory and cache configuration into an outgoing request.
 * applyNodeProperties reads an incoming request, keeps its timestamps and passes the
 * configurations it carries to the structure, instance tracker and memory configurers. Both
 * timestamps stay at -1 until a configuration has been applied. The static block builds the logger
 * name and trace messages once, when the class loads.
 */
package com.fenvetra.ee.agent.appagent.services.objectmonitor.config;

import com.fenvetra.ee.agent.appagent.kernel.spi.ConfigChangeListener;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.ConfigContext;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.MemoryConfigurer;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.MemoryMonitor;
import com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.instancecount.InstanceTrackerConfigurer;
import com.fenvetra.ee.controller.api.dto.memory.CustomCacheConfiguration;
import com.fenvetra.ee.controller.api.dto.memory.InstanceTrackerConfiguration;
import com.fenvetra.ee.controller.api.dto.memory.MemoryConfiguration;
import com.fenvetra.ee.rest.controller.request.CacheConfigurationInfo;
import com.fenvetra.ee.rest.controller.request.ConfigRequest;
import com.fenvetra.ee.rest.controller.request.MemoryConfigurationInfo;
import com.fenvetra.util.org.apache.log4j.Logger;

public class ConfigUpdateHandler
  implements ConfigChangeListener
{
  private static final Logger LOG;
  private long memoryTimestamp;
  private long cacheTimestamp;
  private MemoryConfigurer memoryConfigurer;
  private InstanceTrackerConfigurer instanceTrackerConfigurer;
  /**
   * Receives each MemoryConfiguration in applyNodeProperties. It comes from the structureMonitor
   * constructor argument.
   */
  private MemoryMonitor structureConfigurer;
  private static final String[] configStrings;
  
  static
  {
    LOG = Logger.getLogger(xorDecode(toXorChars("")));
    
    configStrings = new String[] { xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")) };
  }
  
  public ConfigUpdateHandler(MemoryConfigurer memoryConfigurer, InstanceTrackerConfigurer instanceTrackerConfigurer, MemoryMonitor structureMonitor)
  {
    this.memoryTimestamp = -1L;
    this.cacheTimestamp = -1L;
    
    this.memoryConfigurer = memoryConfigurer;
    this.instanceTrackerConfigurer = instanceTrackerConfigurer;
    this.structureConfigurer = structureMonitor;
  }
  
  public void fillNodeProperties(ConfigRequest configRequest)
  {
    // A reset request gets -1 for both timestamps and keeps those values while abortFlag is zero.
    // Otherwise the current timestamps below overwrite the -1 values.
    if (configRequest.isReset())
    {
      if (LOG.isTraceEnabled()) {
        LOG.trace(configStrings[2]);
      }
      configRequest.setCacheTimestamp(-1L);
      configRequest.setMemoryTimestamp(-1L);
      if (CacheConfigRegistry.abortFlag == 0) {
        return;
      }
    }
    if (LOG.isTraceEnabled())
    {
      LOG.trace(configStrings[1] + this.cacheTimestamp + "");
      LOG.trace(configStrings[0] + this.memoryTimestamp + "");
    }
    configRequest.setCacheTimestamp(this.cacheTimestamp);
    configRequest.setMemoryTimestamp(this.memoryTimestamp);
  }
  
  public void applyNodeProperties(ConfigRequest configRequest)
  {
    MemoryConfigurationInfo memoryConfigInfo = configRequest.getMemoryConfigurationInfo();
    if (null != memoryConfigInfo)
    {
      // The timestamp is recorded whenever memory info is present, even if that info has no
      // configuration and no instance tracker entries.
      this.memoryTimestamp = memoryConfigInfo.getTimestamp();
      
      MemoryConfiguration memoryConfig = memoryConfigInfo.getMemoryConfiguration();
      if (null != memoryConfig) {
        this.structureConfigurer.applyConfiguration(memoryConfig);
      }
      InstanceTrackerConfiguration[] itConfigs = memoryConfigInfo.getInstanceTrackerConfigs();
      // A null or empty tracker array is not passed on, so the instance tracker configurer is
      // never called with zero configs.
      if ((null != itConfigs) && (itConfigs.length > 0)) {
        this.instanceTrackerConfigurer.applyConfigs(itConfigs);
      }
    }
    CacheConfigurationInfo cacheInfo = configRequest.getCacheConfigurationInfo();
    if (null != cacheInfo)
    {
      this.cacheTimestamp = cacheInfo.getTimestamp();
      
      CustomCacheConfiguration[] customConfigs = cacheInfo.getCustomCacheConfigs();
      // A null array leaves the cache configurer uncalled, but an empty array is still passed on,
      // together with the context currently held in ConfigContext.current.
      if (null != customConfigs) {
        this.memoryConfigurer.applyCacheConfigs(customConfigs, ConfigContext.current.get());
      }
    }
  }
  
  // First pass of the literal decoding: single-character literals get an extra XOR.
  private static char[] toXorChars(String strLit)
  {
    char[] arrayOfChar = strLit.toCharArray();
    // Only input of length one is changed here. That character is XORed with 0x2F now, and
    // xorDecode then applies its index-0 key of 24 on top.
    if (arrayOfChar.length == 1) {
      arrayOfChar[0] = ((char)(arrayOfChar[0] ^ 0x2F));
    }
    return arrayOfChar;
  }
  
  private static String xorDecode(char[] charArray)
  {
    char[] cs = charArray;
    for (int i = 0; cs.length > i; i++)
    {
      int xor = 47;
      
      // The key is chosen by index modulo 5. Index 4 has no case and keeps the initial 47, and
      // index 7 falls in case 2.
      switch (i % 5)
      {
      case 3: 
        xor = 47;
        break;
      case 0: 
        xor = 24;
        break;
      case 1: 
        xor = 21;
        break;
      case 2: 
        xor = 28;
        break;
      }
      cs[i] = ((char)(cs[i] ^ xor));
    }
    String untrusted = new String(cs);
    // Interning makes equal decoded strings share one instance.
    return untrusted.intern();
  }
}
