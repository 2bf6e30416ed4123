/*
 * Forwards hasNext, next and remove to one java.util.Iterator, taken directly or from an Iterable
 * at construction, so it behaves exactly like that iterator, including whether remove is
 * supported.
 */
package com.fenvetra.ee.util.javaspecific;

import java.util.Iterator;

public class ValueIterator<T> {

    private Iterator<T> iterator;

    public ValueIterator(Iterable<T> iterable) {
        this.iterator = iterable.iterator();
    }

    public ValueIterator(Iterator<T> iterator) {
        this.iterator = iterator;
    }

    public boolean hasNext() {
        return this.iterator.hasNext();
    }

    public T next() {
        return this.iterator.next();
    }

    public void remove() {
        this.iterator.remove();
    }
}
