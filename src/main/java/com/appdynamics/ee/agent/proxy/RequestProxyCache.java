/*
 * Static registry linking proxied request ids to their RequestState objects. States live in an
 * expiring cache keyed by a BackendRef that wraps the id. acquireRequestState takes a state out,
 * and flushRequestState completes its snapshot when it was marked for sending and not yet
 * reported. When no state existed, a fresh ready state is left in its place. A bounded string
 * cache keyed by the decimal id is cleared alongside, and setSnapshotManager must run before any
 * flush reaches completeSnapshot.
 */
package com.appdynamics.ee.agent.proxy;

import appdynamics.pb.PHPAgentProtobufs;
import appdynamics.pb.PHPAgentProtobufs$BTInfoResponse;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AFastMethodInterceptor;
import com.fenvetra.ee.agent.appagent.services.snapshot.SnapshotPolicy2;
import com.fenvetra.ee.agent.configuration.AgentConfigFacade;
import com.fenvetra.ee.agent.util.BackendRef;
import com.fenvetra.ee.agent.util.BoundedCache;
import com.fenvetra.util.org.apache.log4j.Logger;

/**
 * Provides a cache for request ids which allows to correlate request with each others
 */
public final class RequestProxyCache
{
  private static final String[] messages = { decode(prepare("")), decode(prepare("")), decode(prepare("")), decode(prepare("")) };
  static final Logger logger = Logger.getLogger(decode(prepare("")));
  private static SnapshotPolicy2 snapshotManager;
  /**
   * The two constructor arguments are expireAfterMillis and sweepIntervalMillis, both 60000 ms
   * (one minute); on expiry ProxyLoadingCache routes the key back through acquireRequestState.
   */
  private static final ProxyLoadingCache<BackendRef, RequestState> requestStateCache = new ProxyLoadingCache(AgentConfigFacade.getExecutor(), 60000L, 60000L);
  private static final BoundedCache<String, String> stringCache = new BoundedCache(20, 200);

  public static void setSnapshotManager(SnapshotPolicy2 paramSnapshotManager)
  {
    snapshotManager = paramSnapshotManager;
  }

  public static BoundedCache<String, String> getStringCache()
  {
    return stringCache;
  }

  /**
   * Reads without removing, unlike lookupRequestState, which consumes the entry.
   */
  public static RequestState getRequestState(long paramLong)
  {
    return requestStateCache.get(new BackendRef(Long.valueOf(paramLong)));
  }

  public static void putRequestState(long paramLong, RequestState paramRequestState)
  {
    requestStateCache.put(new BackendRef(Long.valueOf(paramLong)), paramRequestState);
  }

  public static RequestState lookupRequestState(long paramLong)
  {
    return acquireRequestState(new BackendRef(Long.valueOf(paramLong)));
  }

  /**
   * Returns the removed state, or null when none was cached; in the null case a new state with
   * ready set is stored under the same id, so a following getRequestState with that id finds the
   * placeholder.
   */
  public static RequestState acquireRequestState(BackendRef paramBackendRef)
  {
    boolean bool = RequestState.sharedFlag;
    if (logger.isDebugEnabled()) {
      logger.debug(messages[3] + paramBackendRef.getValue());
    }
    RequestState cachedState = requestStateCache.remove(paramBackendRef);
    if (cachedState == null)
    {
      RequestState readyState = new RequestState();
      readyState.setReady(true);
      putRequestState(paramBackendRef.getValue().longValue(), readyState);
      if (bool) {
        AFastMethodInterceptor.toggle = !AFastMethodInterceptor.toggle;
        flushRequestState(cachedState);
      }
    } else {
      flushRequestState(cachedState);
    }
    // The string cache is keyed by the decimal form of the id, so id 42 clears key "42".
    stringCache.remove(String.valueOf(paramBackendRef.getValue().longValue()));

    return cachedState;
  }

  /**
   * Completes the snapshot at most once per state: sendFlag set and reported false triggers
   * completeSnapshot, passing the call-graph flag from setRequest; otherwise, with debug on, it
   * logs why nothing was sent, using the response's request id or 0 when no response was built.
   */
  public static void flushRequestState(RequestState paramRequestState)
  {
    boolean bool = RequestState.sharedFlag;
    if (logger.isDebugEnabled()) {
      logger.debug(messages[1]);
    }
    report:
    {
      if ((RequestState.isSendFlag(paramRequestState)) && (!RequestState.isReported(paramRequestState))) {
        snapshotManager.completeSnapshot(RequestState.isFlagged(paramRequestState));
        if (!bool) {
          break report;
        }
      }
      if (logger.isDebugEnabled())
      {
        PHPAgentProtobufs$BTInfoResponse localResponse = paramRequestState.getResponse();
        long l = localResponse != null ? localResponse.getRequestID() : 0L;
        if (!RequestState.isSendFlag(paramRequestState)) {
          logger.debug(messages[2] + l);
          if (!bool) {
            break report;
          }
        }
        if (RequestState.isReported(paramRequestState)) {
          logger.debug(messages[0] + l);
        }
      }
    }
    if (AFastMethodInterceptor.toggle) {
      RequestState.sharedFlag = !bool;
    }
  }

  static SnapshotPolicy2 getSnapshotManager()
  {
    return snapshotManager;
  }

  // Prepares an obfuscated string constant for decoding.
  private static char[] prepare(String paramString)
  {
    // Only one-character inputs get an extra XOR with 0x35 before decode applies its five-value
    // cycle; longer arrays pass through unchanged.
    char[] arrayOfChar = paramString.toCharArray();
    if (arrayOfChar.length == 1) {
      arrayOfChar[0] = (char)(arrayOfChar[0] ^ 0x35);
    }
    return arrayOfChar;
  }

  // Decodes an obfuscated string constant.
  private static String decode(char[] paramArrayOfChar)
  {
    // Rewrites the passed array in place before building the interned string, which works because
    // prepare always hands over a fresh array from toCharArray.
    for (int i = 0; i < paramArrayOfChar.length; i++) {
      int j;
      switch (i % 5) {
      case 0:
        j = 116;
        break;
      case 1:
        j = 86;
        break;
      case 2:
        j = 47;
        break;
      case 3:
        j = 43;
        break;
      default:
        j = 53;
        break;
      }
      paramArrayOfChar[i] = (char)(paramArrayOfChar[i] ^ j);
    }
    return new String(paramArrayOfChar).intern();
  }
}
