package com.fenvetra.ee.agent.appagent.services.bciengine;

import java.util.List;

/**
 * An instruction of a method that the instrumenting visitor recorded since the last label: its kind, its opcode and
 * its operands. Items come from, and go back to, a pool of the thread.
 */
public final class PendingItem {
    /**
     * Caps each thread's pool at 64 items; items released past that are left to the garbage
     * collector.
     */
    private static final int MAX_POOLED = 64;
    /**
     * One pool per thread, so create and releaseAll need no locking; an item is pooled on the
     * thread that releases it.
     */
    private static final ThreadLocalList pool = new ThreadLocalList();

    private String name;
    private int opcode;
    private Object[] operands;

    private PendingItem() {
    }

    public static PendingItem create(String name, int opcode, Object... operands) {
        List<PendingItem> free = pool.get();
        // Taken from the end so removal is cheap.
        PendingItem item = free.isEmpty() ? new PendingItem() : free.remove(free.size() - 1);
        item.name = name;
        item.opcode = opcode;
        item.operands = operands;
        return item;
    }

    /**
     * Gives the items back to the pool and empties the list.
     */
    public static void releaseAll(List<PendingItem> items) {
        List<PendingItem> free = pool.get();
        for (PendingItem item : items) {
            // Cleared so a pooled item does not keep its operands reachable.
            item.operands = null;
            if (free.size() < MAX_POOLED) {
                free.add(item);
            }
        }
        // A released item must not be used again: create may hand it out with new values.
        items.clear();
    }

    public String getName() {
        return name;
    }

    public int getOpcode() {
        return opcode;
    }

    public Object[] getOperands() {
        return operands;
    }

    public String toString() {
        return name + ' ' + opcode;
    }
}
