/*
 * An ArrayList whose add and addAll calls first ask its BoundsManager to reserve room, and store
 * the element or collection only when reserveSpace returns true. When room is refused, add(E) and
 * addAll return false and add(int, E) inserts nothing. Capacity, policy, logger and the enabled
 * flag pass straight through to the manager, which reads the list's size back through getSize.
 * onCapacityChanged is empty, so trim requests from the manager leave the list unchanged.
 */
package com.fenvetra.ee.util.collections.bounded;

import com.fenvetra.ee.util.logging.AgentLogger;

import java.util.ArrayList;
import java.util.Collection;

public class BoundedArrayList<E>
  extends ArrayList<E>
  implements BoundedCache
{
  private static final long serialVersionUID = 1L;
  private final BoundsManager manager;
  
  /**
   * initialCapacity only sizes the backing array, while capacity is the bound the manager
   * enforces.
   */
  public BoundedArrayList(int initialCapacity, int capacity)
  {
    super(initialCapacity);
    this.manager = new BoundsManager(this, capacity);
  }
  
  public BoundedArrayList(int capacity)
  {
    this.manager = new BoundsManager(this, capacity);
  }
  
  public BoundedArrayList(int capacity, BoundsPolicy policy)
  {
    this(capacity, policy, null);
  }
  
  public BoundedArrayList(int capacity, BoundsPolicy policy, BoundsCallback action)
  {
    this.manager = new BoundsManager(this, capacity, policy, action);
  }
  
  public void setLogger(AgentLogger logger)
  {
    this.manager.setLogger(logger);
  }
  
  public void onCapacityChanged(int limit) {}
  
  public boolean add(E e)
  {
    boolean ret = false;
    if (this.manager.reserveSpace(1)) {
      ret = super.add(e);
    }
    return ret;
  }
  
  public void add(int index, E element)
  {
    if (this.manager.reserveSpace(1)) {
      super.add(index, element);
    }
  }
  
  public boolean addAll(int index, Collection<? extends E> c)
  {
    boolean ret = false;
    // The whole collection is reserved in one call, so a batch that the manager refuses is
    // rejected as a whole and never partly added.
    if (this.manager.reserveSpace(c.size())) {
      ret = super.addAll(index, c);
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
