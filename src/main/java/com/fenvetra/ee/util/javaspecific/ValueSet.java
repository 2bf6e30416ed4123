/*
 * Set of keys held in a SafeMap whose values are all PRESENT; membership, size and iteration come
 * from that map's keys. Because SafeMap is a ConcurrentHashMap, null elements throw
 * NullPointerException.
 */
package com.fenvetra.ee.util.javaspecific;

import java.util.AbstractMap;
import java.util.Collection;

public class ValueSet<K> {

    private static Object PRESENT = new Object();
    SafeMap<K, Object> map = new SafeMap<K, Object>();

    // Returns true if the element was already present.
    public boolean add(K element) {
        return this.map.putIfAbsent(element, PRESENT) != null;
    }

    /**
     * Adds the element; returns true when it was there already, as {@link #add} does.
     */
    public boolean offer(K element) {
        return add(element);
    }

    public boolean contains(K element) {
        return this.map.containsKey(element);
    }

    public boolean isEmpty() {
        return this.map.checkEmpty();
    }

    public ValueIterator<K> iterator() {
        return this.map.keyIterator();
    }

    public boolean remove(K element) {
        // SafeMap.remove returns the previous value, non-null only when the key was present, so
        // this is true when an element was removed.
        return this.map.remove(element) != null;
    }

    public int size() {
        // Uses the live ConcurrentHashMap size, not SafeMap's cached size.
        return this.map.size();
    }

    public void clear() {
        this.map.clear();
    }

    public ValueIterator<K> keyIterator() {
        // Gives the same iteration as iterator(), built directly from the map's key set.
        return new ValueIterator<K>(((AbstractMap) this.map).keySet().iterator());
    }

    public Collection<K> keys() {
        return this.map.keyCollection();
    }
}
