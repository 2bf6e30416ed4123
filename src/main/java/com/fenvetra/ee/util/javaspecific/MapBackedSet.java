/*
 * Implements a Set by storing each element as a key of a HashMap with one shared PRESENT object as
 * every value, so membership, size and iteration come straight from the map's key set. AbstractSet
 * supplies equals, hashCode and bulk operations on top of add, remove, contains and iterator. The
 * package-private three-argument constructor backs the set with a LinkedHashMap so iteration
 * follows insertion order; the other constructors use a plain HashMap.
 */
package com.fenvetra.ee.util.javaspecific;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.AFastMethodInterceptor;

import java.util.AbstractSet;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Set;

public class MapBackedSet<E> extends AbstractSet<E> implements Set<E>, Cloneable {

    static final long serialVersionUID = -5024744406713321676L;
    /**
     * Transient, so default serialization does not write the entries; clone gives the copy its own
     * map instead of sharing this one.
     */
    private transient HashMap<E, Object> map;
    /**
     * Sentinel stored for every key; remove compares against it to tell whether a key was present.
     */
    private static final Object PRESENT = new Object();

    public MapBackedSet() {
        this.map = new HashMap();
    }

    public MapBackedSet(Collection<? extends E> collection) {
        boolean flag = SafeMap.interceptFlag;
        // Sizes the map so the collection fits under the 0.75 load factor without rehashing, with
        // a floor of 16: for 30 elements, (int)(30 / 0.75) + 1 = 41.
        this.map = new HashMap(Math.max((int) ((float) collection.size() / 0.75F) + 1, 16));
        this.addAll(collection);
        if (flag) {
            AFastMethodInterceptor.flowFlag = !AFastMethodInterceptor.flowFlag;
        }

    }

    public MapBackedSet(int initialCapacity, float loadFactor) {
        this.map = new HashMap(initialCapacity, loadFactor);
    }

    public MapBackedSet(int initialCapacity) {
        this.map = new HashMap(initialCapacity);
    }

    /**
     * The boolean only gives this constructor a distinct signature; its value does not change the
     * result.
     */
    MapBackedSet(int initialCapacity, float loadFactor, boolean linked) {
        this.map = new LinkedHashMap(initialCapacity, loadFactor);
    }

    public Iterator<E> iterator() {
        return this.map.keySet().iterator();
    }

    public int size() {
        return this.map.size();
    }

    public boolean isEmpty() {
        return this.map.isEmpty();
    }

    public boolean contains(Object element) {
        return this.map.containsKey(element);
    }

    /**
     * Scans keys in iteration order and returns the stored key that equals element, which can be a
     * different instance from the argument, or null when the scan ends; when SafeMap.interceptFlag
     * is set on entry, the loop stops after the first non-matching key and returns null.
     */
    @Deprecated
    public E findEqual(E element) {
        boolean flag = SafeMap.interceptFlag;
        Iterator keys = this.map.keySet().iterator();

        Object key;
        do {
            if (!keys.hasNext()) {
                return null;
            }

            key = keys.next();
            if (key.equals(element)) {
                return (E) key;
            }
        } while (!flag);

        return null;
    }

    public boolean add(E element) {
        // put returns the previous value, null only for a new key, so add returns false for a
        // duplicate and the set keeps one copy.
        return this.map.put(element, PRESENT) == null;
    }

    public boolean remove(Object element) {
        // Compares by identity with PRESENT, the only value add stores, so this is true exactly
        // when the element was in the set.
        return this.map.remove(element) == PRESENT;
    }

    public void clear() {
        this.map.clear();
    }

    public Object clone() {
        boolean flag = SafeMap.interceptFlag;
        MapBackedSet copy;
        try {
            // super.clone gives a shallow copy that still shares this map, so the next line gives
            // the copy its own HashMap; the elements themselves stay shared.
            copy = (MapBackedSet) super.clone();
            copy.map = (HashMap) this.map.clone();
        } catch (CloneNotSupportedException e) {
            // Object.clone does not throw here because the class implements Cloneable.
            throw new InternalError();
        }
        if (AFastMethodInterceptor.flowFlag) {
            SafeMap.interceptFlag = !flag;
        }
        return copy;
    }
}
