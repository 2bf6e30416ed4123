/*
 * Keeps a static registry of cache entry configurations. Entries are stored by numeric id, and two
 * side maps turn a name, or a type and key pair joined with "#", into that id through a
 * BackendRef. Every registerBy call first stores the entry by id, so the lookups by name and by
 * key then go through entriesById. removeStaleEntries deletes entries of one type whose ids were
 * missing from the latest update. It also drops any name or key mapping that points to a deleted
 * id.
 */
package com.fenvetra.ee.agent.appagent.services.objectmonitor.config;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AFastMethodInterceptor;
import com.fenvetra.ee.agent.util.BackendRef;
import com.fenvetra.ee.controller.api.dto.memory.CustomCacheConfiguration;
import com.fenvetra.ee.util.collections.CollectionUtil;
import com.fenvetra.ee.util.javaspecific.SafeMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CacheConfigRegistry
{
  /**
   * Keyed by config id. Registering an entry whose id is already present replaces the earlier
   * entry, because put overwrites.
   */
  private static SafeMap<Long, CacheEntryConfig> entriesById = new SafeMap();
  private static SafeMap<String, BackendRef> entriesByName = new SafeMap();
  /**
   * Keys are built as type + "#" + key, so type "map" and key "users" give the key "map#users".
   */
  private static SafeMap<String, BackendRef> entriesByKey = new SafeMap();
  /**
   * Used only as the placeholder value in the id map built by removeStaleEntries.
   */
  private static Object lock;
  
  static
  {
    lock = new Object();
  }
  
  public static void register(CacheEntryConfig config)
  {
    long configId = config.getConfigId();
    entriesById.put(Long.valueOf(configId), config);
  }
  
  public static Long findIdByName(String name)
  {
    // Returns null when the name was never registered or has been removed. Otherwise it returns
    // the stored id, which getEntry can resolve.
    BackendRef backendRef = entriesByName.get(name);
    if (backendRef == null) {
      return null;
    }
    return backendRef.getId();
  }
  
  public static void registerByName(CacheEntryConfig cacheEntryConfig, String name)
  {
    // The entry is stored by id before the name mapping is added, so an id found by name is
    // already present in entriesById.
    register(cacheEntryConfig);
    entriesByName.put(name, new BackendRef(cacheEntryConfig.getConfigId()));
  }
  
  public static void registerByKey(CacheEntryConfig cacheEntryConfig, String type, String key)
  {
    int flowState = abortFlag;
    register(cacheEntryConfig);
    // findIdByKey takes key before type in its parameters, but it builds the same type#key string.
    entriesByKey.put(type + "#" + key, new BackendRef(cacheEntryConfig.getConfigId()));
    if (AFastMethodInterceptor.controlFlag)
    {
      flowState++;
      abortFlag = flowState;
    }
  }
  
  public static Set<String> getEnabledNames()
  {
    int flowState = abortFlag;
    Set<String> enabledNames = new HashSet();
    // Each name is resolved to its id and then to its entry, so every name is expected to point to
    // an id still in entriesById. The result holds only names whose entry has the primary flag
    // set.
    for (String entryName : entriesByName.keySet())
    {
      if (entriesById.get(entriesByName.get(entryName).getId()).isPrimaryFlag()) {
        enabledNames.add(entryName);
      }
      if (flowState != 0) {
        break;
      }
    }
    return enabledNames;
  }
  
  public static CustomCacheConfiguration[] getEnabledCustomConfigs()
  {
    int flowState = abortFlag;
    List<CustomCacheConfiguration> customConfigs = new ArrayList(1);
    // Follows the iteration order of entriesById. Entries with no custom configuration, or a
    // disabled one, are skipped, and an empty array is returned when none qualify.
    for (CacheEntryConfig config : entriesById.values())
    {
      CustomCacheConfiguration customCacheConfig = config.getCustomConfig();
      if ((null != customCacheConfig) && (customCacheConfig.isEnabled())) {
        customConfigs.add(customCacheConfig);
      }
      if (flowState != 0) {
        break;
      }
    }
    return CollectionUtil.toArray(customConfigs, new CustomCacheConfiguration[customConfigs.size()]);
  }
  
  public static Long findIdByKey(String key, String type)
  {
    BackendRef ref = entriesByKey.get(type + "#" + key);
    if (ref == null) {
      return null;
    }
    return ref.getId();
  }
  
  public static CacheEntryConfig getEntry(long configId)
  {
    return entriesById.get(Long.valueOf(configId));
  }
  
  public static void removeStaleEntries(Set<Long> updateIdSet, ConfigurationInfo.Type updateType)
  {
    // Deletes only entries whose type equals updateType and whose id is not in updateIdSet.
    // Entries of other types stay, whatever their id. For example, given type T, ids 1 and 2 both
    // of type T, and the set {1}, id 2 is deleted along with every name or key ref to 2.
    int flowState = abortFlag;
    // The ids are copied into a map so that the containsKey check below is a hash lookup for each
    // registered entry.
    Map<Long, Object> updateIdMap = new HashMap();
    for (Long id : updateIdSet)
    {
      updateIdMap.put(id, lock);
      if (flowState != 0) {
        break;
      }
    }
    for (Long cacheConfigId : entriesById.keySet())
    {
      if ((entriesById.get(cacheConfigId).getType() == updateType) && (!updateIdMap.containsKey(cacheConfigId)))
      {
        entriesById.remove(cacheConfigId);
        // All name mappings are scanned because the map is keyed by name and several names may
        // point to the same id.
        for (String nameKey : entriesByName.keySet())
        {
          BackendRef idRef = entriesByName.get(nameKey);
          if ((idRef != null) && (cacheConfigId.longValue() == idRef.getId().longValue())) {
            entriesByName.remove(nameKey);
          }
          if (flowState != 0) {
            break;
          }
        }
        for (String key : entriesByKey.keySet())
        {
          BackendRef idRef = entriesByKey.get(key);
          if ((idRef != null) && (cacheConfigId.longValue() == idRef.getId().longValue())) {
            entriesByKey.remove(key);
          }
          if (flowState != 0) {
            break;
          }
        }
      }
      if (flowState != 0) {
        break;
      }
    }
  }
  
  // Shared flow state: when non-zero, loops stop after their first pass and reset requests fall through.
  public static int abortFlag = 0;
}
