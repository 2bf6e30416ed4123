package com.fenvetra.ee.util.javaspecific;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * ArrayList that caches its hashCode and recomputes it only after a mutation, or on every call
 * once a subList view has been taken.
 */
public class SizedList<E> extends ArrayList<E> {

    private int hashCache;
    private int hashModCount;
    private boolean viewed;
    /**
     * Starts true so the first hashCode call computes the value. Only the overridden mutators set
     * this flag. Other structural changes are detected through modCount, and once a subList view
     * has been taken the value is always recomputed.
     */
    private boolean dirty = true;

    public SizedList() {
    }

    public SizedList(int initialCapacity) {
        super(initialCapacity);
    }

    public SizedList(Collection<? extends E> collection) {
        super(collection);
    }

    public E set(int index, E element) {
        this.dirty = true;
        return super.set(index, element);
    }

    public boolean add(E element) {
        this.dirty = true;
        return super.add(element);
    }

    public void add(int index, E element) {
        this.dirty = true;
        super.add(index, element);
    }

    public E remove(int index) {
        this.dirty = true;
        return super.remove(index);
    }

    public boolean remove(Object element) {
        this.dirty = true;
        return super.remove(element);
    }

    public void clear() {
        this.dirty = true;
        super.clear();
    }

    public boolean addAll(Collection<? extends E> collection) {
        this.dirty = true;
        return super.addAll(collection);
    }

    public boolean addAll(int index, Collection<? extends E> collection) {
        this.dirty = true;
        return super.addAll(index, collection);
    }

    public List<E> subList(int fromIndex, int toIndex) {
        this.viewed = true;
        return super.subList(fromIndex, toIndex);
    }

    // Recomputes the hash code only after a modification, or on every call once a view was taken.
    public int hashCode() {
        // The cache also goes stale if an element's own hash changes, because that does not touch
        // the list.
        if (this.dirty || this.viewed || this.modCount != this.hashModCount) {
            this.hashCache = super.hashCode();
            this.hashModCount = this.modCount;
            this.dirty = false;
        }

        return this.hashCache;
    }
}
