/*
 * Runs as a hook that purges stale entries from the SQL, bind and stats maps of one JdbcCallCache.
 * It holds the cache only weakly, so this hook does not keep the cache reachable.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.jdbc;

import java.lang.ref.WeakReference;

import com.fenvetra.ee.util.collections.ConcurrentClassMap;
import com.fenvetra.ee.util.javaspecific.JavaSpecificHook;

class CacheCleanupTask implements JavaSpecificHook {
   private final WeakReference ref;

   public CacheCleanupTask(JdbcCallCache cache) {
      this.ref = new WeakReference(cache);
   }

   public void run() {
      JdbcCallCache cache = (JdbcCallCache)this.ref.get();
      // Once the cache has been collected, the hook does nothing.
      if(cache != null) {
         ((ConcurrentClassMap)JdbcCallCache.getSqlMap(cache)).purgeStale();
         ((ConcurrentClassMap)JdbcCallCache.getBindMap(cache)).purgeStale();
         ((ConcurrentClassMap)JdbcCallCache.getStatsMap(cache)).purgeStale();
      }
   }
}
