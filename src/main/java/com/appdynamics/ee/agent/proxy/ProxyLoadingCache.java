/*
 * Expiring cache used by RequestProxyCache for request states keyed by BackendRef. When an entry
 * ages out, the eviction hook hands the key to RequestProxyCache.acquireRequestState and logs a
 * warning with the key. The constructor only forwards the scheduler and the two millisecond
 * intervals to ExpiringCache, which does the timing.
 */
package com.appdynamics.ee.agent.proxy;

import com.fenvetra.ee.agent.util.BackendRef;
import com.fenvetra.ee.util.collections.ExpiringCache;
import com.fenvetra.ee.util.spi.Scheduler;

class ProxyLoadingCache<K, V> extends ExpiringCache<K, V>
{
  private static final String warnPrefix = decode("");

  public ProxyLoadingCache(Scheduler paramScheduler, long expireAfterMillis, long sweepIntervalMillis)
  {
    super(paramScheduler, expireAfterMillis, sweepIntervalMillis);
  }

  /**
   * acquireRequestState removes the key from the same cache, flushes any state it held, and stores
   * a fresh ready state when none was present; the value returned here is the removed state, or
   * null when the key was already gone.
   */
  @Override
  public V onExpire(K paramK)
  {
    RequestState localRequestState = RequestProxyCache.acquireRequestState((BackendRef)paramK);

    RequestProxyCache.logger.warn(warnPrefix + paramK);

    return (V)localRequestState;
  }

  // Decodes an obfuscated string constant.
  private static String decode(String paramString)
  {
    char[] arrayOfChar = paramString.toCharArray();
    for (int i = 0; i < arrayOfChar.length; i++) {
      int j;
      switch (i % 5) {
      case 0:
        j = 127;
        break;
      case 1:
        j = 47;
        break;
      case 2:
        j = 31;
        break;
      case 3:
        j = 10;
        break;
      default:
        j = 122;
        break;
      }
      arrayOfChar[i] = (char)(arrayOfChar[i] ^ j);
    }
    return new String(arrayOfChar).intern();
  }
}
