/*
 * Holds one point-in-time capture of threads: a timestamp plus either ThreadInfo records or raw
 * stack traces. Which one is filled depends on the constructor used, and the other field stays
 * null.
 */
package com.fenvetra.ee.agent.appagent.services.logmonitoring;

import com.fenvetra.ee.agent.appagent.services.multiagentmanager.AgentBootstrap;

import java.lang.management.ThreadInfo;
import java.util.HashMap;
import java.util.Map;

public class ThreadSnapshot
{
  /**
   * Each Thread is wrapped in a ThreadKey. This field is null when the snapshot was built from
   * ThreadInfo.
   */
  private Map<ThreadKey, StackTraceElement[]> stackTraces;
  private long timestamp;
  
  public ThreadInfo[] getThreadInfos()
  {
    return this.threadInfos;
  }
  
  private ThreadInfo[] threadInfos;
  
  public ThreadSnapshot(long timestamp, ThreadInfo[] threadInfos)
  {
    this.timestamp = timestamp;
    this.threadInfos = threadInfos;
  }
  
  public ThreadSnapshot(Map<Thread, StackTraceElement[]> stackTraces, long timestamp)
  {
    int flag = AgentBootstrap.tamperFlag;
    this.timestamp = timestamp;
    this.stackTraces = new HashMap<>(stackTraces.size());
    // Copies every entry into a fresh map. A nonzero AgentBootstrap.tamperFlag stops the loop
    // after the first entry.
    for (Map.Entry<Thread, StackTraceElement[]> e : stackTraces.entrySet())
    {
      this.stackTraces.put(new ThreadKey(e.getKey()), e.getValue());
      if (flag != 0) {
        break;
      }
    }
  }
  
  public Map<ThreadKey, StackTraceElement[]> getStackTraces()
  {
    return this.stackTraces;
  }
  
  public long getTimestamp()
  {
    return this.timestamp;
  }
}
