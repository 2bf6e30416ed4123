/*
 * Fixed-capacity holder for snapshot candidates ranked by getPriority. offer fills free positions
 * and, once full, overwrites the lowest-priority item, while poll removes the highest-priority
 * one. minKey holds the lowest priority accepted since the last reset and lets a full slot refuse
 * a lower candidate without scanning; count is the number of filled positions.
 */
package com.fenvetra.ee.agent.appagent.services.snapshot;

class SnapshotSlot {
    final SlottedSampler owner;
    int minKey;
    final SnapshotProperties[] items;
    int count;


    public SnapshotSlot(SlottedSampler owner, int capacity) {
        this.owner = owner;
        minKey = Integer.MAX_VALUE;
        count = 0;
        items = new SnapshotProperties[capacity];
    }

    /**
     * True if the candidate was stored; when the slot is full it replaces
     * the lowest-priority item.
     */
    public boolean offer(SnapshotProperties candidate) {

        int toRemove = -1;
        int candidateKey = candidate.getPriority();
        try {
        // Branches only choose toRemove; the finally block stores the candidate there whenever it
        // is not -1, after the return value is already fixed.
        if (count > 0) {
            if (minKey > candidateKey && count == items.length) {
                toRemove = -1; //exit early.
                return toRemove != -1;
            }
            // we are dealing with a slot size of 1.
            if (items.length == 1) {
                // With capacity 1 the item is replaced only by a priority strictly above minKey;
                // an equal one is refused.
                if (minKey < candidateKey) {
                    toRemove = 0;
                }
                return toRemove != -1;
            }
            // Full slot: the first lowest-priority item is overwritten; e.g. priorities 5, 2, 2
            // pick index 1.
            if (count == items.length) {
                long min = items[0].getPriority();
                toRemove = 0;
                for (int i = 1; i < items.length; i++) {
                    if (min > items[i].getPriority()) {
                        min = items[i].getPriority();
                        toRemove = i;
                    }
                }
                return toRemove != -1;
            }
            // The slot is not full here, so the first null position is used.
            toRemove = 0;
            while (items[toRemove] != null) {
                toRemove++;
            }
        }
        else {
            toRemove = 0;
        }
        return toRemove != -1;
        }
        finally {
            if (toRemove != -1) {
                items[toRemove] = candidate;
                if (count != items.length) {
                    count++;
                }
                if (minKey > candidateKey) {
                    minKey = candidateKey;
                }
            }
        }
    }

    /**
     * this method removes the highest priority item from the slot.
     */
    public SnapshotProperties poll() {
        // Picks the first item with the highest priority, so ties go to the lower index; an empty
        // slot yields null.
        int toRemove = -1;
        if (count >= 1) {
            int max = -1;
            for (int i = 0; i < items.length; i++) {
                if (items[i] != null && max < items[i].getPriority()) {
                    max = items[i].getPriority();
                    toRemove = i;
                }
            }
        }
        else if (count == 1 && items[0] != null) {
            toRemove = 0;
        }
        // now to remove this index.
        SnapshotProperties ret = null;
        if (toRemove != -1) {
            ret = items[toRemove];
            items[toRemove] = null;
            count--;
        }
            return ret;
    }

    /**
     * minKey goes back to Integer.MAX_VALUE so it is rebuilt from the next stored priority.
     */
    public void reset() {
        for (int i = 0; i < items.length; i++) {
            items[i] = null;
        }
        count = 0;
        minKey = Integer.MAX_VALUE;
    }
}
