package com.fenvetra.ee.util.collections;

import java.util.ArrayList;

/**
 * The endpoints that a thread has entered, the innermost on top.
 */
public class EndpointStack {

    /**
     * Not synchronized, so one stack belongs to one thread.
     */
    private final ArrayList<Object> items = new ArrayList<Object>();

    public void push(Object endpoint) {
        items.add(endpoint);
    }

    /**
     * Takes the top endpoint off; null when there is none.
     */
    public Object pop() {
        // Pops from the end of the list, so it takes constant time. An empty stack gives null
        // rather than throwing, so a pushed null cannot be told from an empty stack.
        return items.isEmpty() ? null : items.remove(items.size() - 1);
    }

    public int size() {
        return items.size();
    }
}
