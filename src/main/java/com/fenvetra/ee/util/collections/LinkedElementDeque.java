/*
 * Gives ElementDeque a LinkedList, whose own get(int) supplies indexed reads.
 */
package com.fenvetra.ee.util.collections;

import java.util.LinkedList;

public class LinkedElementDeque<E> extends LinkedList<E> implements ElementDeque<E> {

    private static final long serialVersionUID = 1L;
}
