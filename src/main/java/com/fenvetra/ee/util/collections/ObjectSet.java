/*
 * Keeps a set of objects compared by ==, backed by an IdentityHashMap, with every call made under
 * this object's lock. Two equal but distinct objects both stay in it.
 */
package com.fenvetra.ee.util.collections;

import java.util.AbstractSet;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.Set;

/**
 * A set of objects told apart by identity, not by equals.
 */
public class ObjectSet extends AbstractSet<Object> {

    private final Set<Object> items = Collections.newSetFromMap(new IdentityHashMap<Object, Boolean>());

    public synchronized boolean add(Object o) {
        return items.add(o);
    }

    public synchronized boolean remove(Object o) {
        return items.remove(o);
    }

    public synchronized boolean contains(Object o) {
        return items.contains(o);
    }

    public synchronized Iterator<Object> iterator() {
        // Iterates over a copy taken under the lock, so later changes are not seen and never break
        // an iteration in progress.
        final Iterator<Object> snapshot = new java.util.ArrayList<Object>(items).iterator();
        return new Iterator<Object>() {
            private Object last;
            public boolean hasNext() { return snapshot.hasNext(); }
            public Object next() { return last = snapshot.next(); }
            // Removes from the copy and then from the live set, the latter through remove and so
            // under the lock.
            public void remove() { snapshot.remove(); ObjectSet.this.remove(last); }
        };
    }

    public synchronized int size() {
        return items.size();
    }
}
