package com.fenvetra.ee.util.collections;

import java.util.ArrayList;
import java.util.List;

/**
 * A quick object pool for keeping returned objects clean and around for reuse.
 * If the pool is full, returned objects are not kept. If no objects are available
 * the pool can generate them. This pool is non-thread-safe.
 * */
public class ObjectPool<K,V> {
  final List<PoolEntry<K,V>> items = new ArrayList<PoolEntry<K,V>>();
  final int capacity;

  public ObjectPool (int capacity) {
    this.capacity = capacity;
  }

  public PoolEntry<K,V> acquire () {
    if (items.size() > 0) {
      return items.remove(items.size() - 1); } else {
      return new PoolEntry<K,V> (); } }

  /**
   * Returns the provided entry to the pool if it is not already full. Does nothing
   * if the pool is full. The entry will be {@link PoolEntry#reset() cleaned}
   * before returning.
   * */
  public void release (PoolEntry<K,V> victim) {
    if (null == victim) {
      return; }

    if (items.size() < capacity) {
      victim.reset(); // clean the victim before pooling it.
      items.add (victim);
      return;
    }

    // Pool is full, nothing to do; the victim will be trashed
    return;
  }


}
