/*
 * A ConcurrentLinkedQueue that asks its BoundsManager to reserve room before offer and addAll, and
 * inserts nothing when reserveSpace returns false. Settings pass through to the manager, and
 * onCapacityChanged is empty, so trim requests leave the queue as it is.
 */
package com.fenvetra.ee.util.collections.bounded;

import com.fenvetra.ee.util.logging.AgentLogger;

import java.util.Collection;
import java.util.concurrent.ConcurrentLinkedQueue;

public class BoundedConcurrentQueue<E>
  extends ConcurrentLinkedQueue<E>
  implements BoundedCache
{
  private static final long serialVersionUID = 1L;
  private final BoundsManager manager;
  
  public BoundedConcurrentQueue(int capacity)
  {
    this.manager = new BoundsManager(this, capacity);
  }
  
  /**
   * No callback is passed here, so giving CALL_ACTION_IF_BOUND_EXCEEDED makes the BoundsManager
   * constructor throw IllegalArgumentException.
   */
  public BoundedConcurrentQueue(int capacity, BoundsPolicy policy)
  {
    this.manager = new BoundsManager(this, capacity, policy);
  }
  
  public void setLogger(AgentLogger logger)
  {
    this.manager.setLogger(logger);
  }
  
  public boolean offer(E e)
  {
    boolean ret = false;
    if (this.manager.reserveSpace(1)) {
      ret = super.offer(e);
    }
    return ret;
  }
  
  public boolean addAll(Collection<? extends E> c)
  {
    boolean ret = false;
    if (this.manager.reserveSpace(c.size())) {
      ret = super.addAll(c);
    }
    return ret;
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
}
