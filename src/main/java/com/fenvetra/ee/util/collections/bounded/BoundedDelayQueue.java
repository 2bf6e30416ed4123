/*
 * A DelayQueue whose add, addAll, both offer forms and put each ask BoundsManager.reserveSpace
 * first. When room is refused, the boolean methods return false and put returns without inserting.
 * Under the exception policy, reserveSpace throws before the DelayQueue insert is reached.
 * onCapacityChanged does nothing, so trim requests from the manager leave the queue unchanged.
 */
package com.fenvetra.ee.util.collections.bounded;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AFastMethodInterceptor;
import com.fenvetra.ee.util.logging.AgentLogger;

import java.util.Collection;
import java.util.concurrent.DelayQueue;
import java.util.concurrent.Delayed;
import java.util.concurrent.TimeUnit;

public class BoundedDelayQueue<E extends Delayed>
  extends DelayQueue<E>
  implements BoundedCache
{
  BoundsManager manager = null;
  
  public BoundedDelayQueue(int capacity)
  {
    this.manager = new BoundsManager(this, capacity);
  }
  
  /**
   * Without a callback, CALL_ACTION_IF_BOUND_EXCEEDED is rejected by the manager constructor with
   * IllegalArgumentException.
   */
  public BoundedDelayQueue(int capacity, BoundsPolicy policy)
  {
    this.manager = new BoundsManager(this, capacity, policy);
  }
  
  public BoundedDelayQueue(int capacity, BoundsPolicy policy, BoundsCallback action)
  {
    int instrumented = BoundsManager.instrumentedCount;
    this.manager = new BoundsManager(this, capacity, policy, action);
    if (AFastMethodInterceptor.toggleFlag) {
      BoundsManager.instrumentedCount = (++instrumented);
    }
  }
  
  public void setLogger(AgentLogger logger)
  {
    // A null logger is ignored here, which keeps the manager's current logger, whereas
    // BoundsManager.setLogger would reset it to the shared default.
    if (logger != null) {
      this.manager.setLogger(logger);
    }
  }
  
  public void onCapacityChanged(int limit) {}
  
  public int getSize()
  {
    return size();
  }
  
  public void setCapacity(int capacity)
  {
    this.manager.setCapacity(capacity);
  }
  
  public void setPolicy(BoundsPolicy policy)
  {
    this.manager.setPolicy(policy);
  }
  
  public BoundsManager getManager()
  {
    return this.manager;
  }
  
  public void setEnabled(boolean enabled)
  {
    this.manager.setEnabled(enabled);
  }
  
  public boolean add(E e)
  {
    return this.manager.reserveSpace(1) ? super.add(e) : false;
  }
  
  public boolean addAll(Collection<? extends E> c)
  {
    return this.manager.reserveSpace(c.size()) ? super.addAll(c) : false;
  }
  
  public boolean offer(E e)
  {
    return this.manager.reserveSpace(1) ? super.offer(e) : false;
  }
  
  public boolean offer(E e, long timeout, TimeUnit unit)
  {
    return this.manager.reserveSpace(1) ? super.offer(e, timeout, unit) : false;
  }
  
  /**
   * Unlike offer, put has no result to report a refusal, so a refused element is dropped without
   * notice.
   */
  public void put(E e)
  {
    if (this.manager.reserveSpace(1)) {
      super.put(e);
    }
  }
}
