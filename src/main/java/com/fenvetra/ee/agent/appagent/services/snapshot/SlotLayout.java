package com.fenvetra.ee.agent.appagent.services.snapshot;

/**
 * How a slotted sampler divides its capacity: a slot of the same capacity for each of the first keys, then overflow
 * slots, of their own capacity, for the keys that come after them.
 */
class SlotLayout {
    final SlottedSampler owner;
    final int slotCount;
    final int slotCapacity;
    final int overflowCapacity;
    final int overflowSlotCount;
    final int maxKeys;
    final int totalCapacity;

    SlotLayout(SlottedSampler owner, int slotCount, int slotCapacity, int overflowCapacity, int overflowSlotCount) {
        this.owner = owner;
        this.slotCount = slotCount;
        this.slotCapacity = slotCapacity;
        this.overflowCapacity = overflowCapacity;
        this.overflowSlotCount = overflowSlotCount;
        // Each slot, ordinary or overflow, holds one key.
        this.maxKeys = slotCount + overflowSlotCount;
        // For example, 4 slots of 10 and 2 overflow slots of 5 give 6 keys and 50 in all.
        this.totalCapacity = slotCount * slotCapacity + overflowSlotCount * overflowCapacity;
    }

    /**
     * A new layout of the same shape and owner. Its key count and total capacity are derived
     * again.
     */
    SlotLayout copy() {
        return new SlotLayout(owner, slotCount, slotCapacity, overflowCapacity, overflowSlotCount);
    }

    /**
     * The owner is not compared, so layouts of different samplers with the same shape are equal.
     * hashCode uses the same four fields.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof SlotLayout)) {
            return false;
        }
        final SlotLayout other = (SlotLayout) obj;
        return slotCount == other.slotCount && slotCapacity == other.slotCapacity
                && overflowCapacity == other.overflowCapacity && overflowSlotCount == other.overflowSlotCount;
    }

    @Override
    public int hashCode() {
        return ((slotCount * 31 + slotCapacity) * 31 + overflowCapacity) * 31 + overflowSlotCount;
    }

    @Override
    public String toString() {
        return slotCount + "x" + slotCapacity + "+" + overflowSlotCount + "x" + overflowCapacity;
    }
}
