/*
 * Holds one cache entry configuration: a fixed id and type, two boolean flags kept in
 * IAtomicBoolean holders, an optional custom configuration and a settable name.
 * CacheConfigRegistry stores these objects by id. It reads the primary flag and the custom
 * configuration when it lists enabled entries.
 */
package com.fenvetra.ee.agent.appagent.services.objectmonitor.config;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AFastMethodInterceptor;
import com.fenvetra.ee.controller.api.dto.memory.CustomCacheConfiguration;
import com.fenvetra.ee.util.javaspecific.AtomicBooleanHolder;
import com.fenvetra.ee.util.spi.IAtomicBoolean;

public class CacheEntryConfig
{
  private IAtomicBoolean primaryFlag;
  private IAtomicBoolean secondaryFlag;
  private long configId;
  private ConfigurationInfo.Type type;
  private CustomCacheConfiguration customConfig;
  private String name;
  
  public CacheEntryConfig(long configId, boolean primaryFlag, boolean secondaryFlag, ConfigurationInfo.Type type)
  {
    int flowState = CacheConfigRegistry.abortFlag;
    // The holders start at false and are then set from the arguments. This keeps the flags
    // changeable through the setters while the id and type stay fixed.
    this.primaryFlag = new AtomicBooleanHolder(false);
    this.secondaryFlag = new AtomicBooleanHolder(false);
    
    this.configId = configId;
    
    this.primaryFlag.set(primaryFlag);
    this.secondaryFlag.set(secondaryFlag);
    
    this.type = type;
    if (flowState != 0) {
      AFastMethodInterceptor.controlFlag = !AFastMethodInterceptor.controlFlag;
    }
  }
  
  public CacheEntryConfig(long configId, boolean primaryFlag, boolean secondaryFlag, ConfigurationInfo.Type type, CustomCacheConfiguration customConfig)
  {
    // Delegates to the four-argument constructor, then attaches the custom configuration. With the
    // other constructor customConfig stays null, and getEnabledCustomConfigs skips such entries.
    this(configId, primaryFlag, secondaryFlag, type);
    
    this.customConfig = customConfig;
  }
  
  public boolean isPrimaryFlag()
  {
    return this.primaryFlag.get();
  }
  
  public boolean isSecondaryFlag()
  {
    return this.secondaryFlag.get();
  }
  
  public void setPrimaryFlag(boolean primaryFlag)
  {
    this.primaryFlag.set(primaryFlag);
  }
  
  public void setSecondaryFlag(boolean secondaryFlag)
  {
    this.secondaryFlag.set(secondaryFlag);
  }
  
  public long getConfigId()
  {
    return this.configId;
  }
  
  public ConfigurationInfo.Type getType()
  {
    return this.type;
  }
  
  public CustomCacheConfiguration getCustomConfig()
  {
    return this.customConfig;
  }
  
  public String getName()
  {
    // Stays null until setName is called, because neither constructor sets it.
    return this.name;
  }
  
  public void setName(String name)
  {
    this.name = name;
  }
}
