package com.fenvetra.ee.util.collections;

import java.util.Deque;

/**
 * A deque whose elements can also be read by their index.
 */
public interface ElementDeque<E> extends Deque<E> {

    /**
     * Reads without removing; index 0 is the head.
     */
    E get(int index);
}
