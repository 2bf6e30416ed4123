package com.fenvetra.ee.util.collections.bounded;

/**
 * The contract a bounded collection offers its BoundsManager: size reads, capacity and policy
 * setters, the enabled switch, and the trim callback onCapacityChanged.
 */
public abstract interface BoundedCache
{
  public abstract int getSize();
  
  public abstract int size();
  
  public abstract void onCapacityChanged(int limit);
  
  public abstract void setCapacity(int capacity);
  
  public abstract void setPolicy(BoundsPolicy policy);
  
  public abstract BoundsManager getManager();
  
  public abstract void setEnabled(boolean enabled);
}
