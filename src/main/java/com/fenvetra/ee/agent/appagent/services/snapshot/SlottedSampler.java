/*
 * Samples snapshot candidates into per-key slots: offer gives each new slot key the next slot
 * index, and each SnapshotSlot keeps the highest-priority items it receives. drain takes up to the
 * requested count round-robin across slots, then forgets every key assignment and re-offers the
 * top item of later slots into the next round. With autoResize on, drain also records each round's
 * distinct-key count, and once twelve non-empty rounds are recorded resize rebuilds the slots from
 * the largest. offer, drain and clear all hold the sampler's lock.
 */
package com.fenvetra.ee.agent.appagent.services.snapshot;

import com.fenvetra.ee.agent.util.BoundedMap;
import com.fenvetra.ee.util.string.StringUtil;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

/**
 * A sampler that generates slots and places candidates in these slots as the candidates
 * arrive.
 */
public class SlottedSampler extends AbstractSnapshotRecorder
{

    private static final Logger logger;

    public static final int DEFAULT_CAPACITY = 30;
    public static final int MAX_ENTRIES = 170;
    public static final int MIN_SLOTS = 3;
    public static final int STEP = 1;

    public static final boolean ENABLED = true;

    /**
     * Maps a slot key to the index offer gave it; built as a BoundedMap with a limit of 500, and
     * emptied by clear and by every drain.
     */
    Map<Long, Integer> keyIndex = new BoundedMap<Long, Integer>(500, decodedStrings[0], decodedStrings[1]);

    /**
     * Regular slots come first, then the overflow slots; the array is replaced whenever the layout
     * changes.
     */
    SnapshotSlot[] slots;
    private int nextSlot = 0;  // next slot to put a key into
    /**
     * Both counters go back to 0 in drainSlots, and each offer adds one to exactly one of them.
     */
    private int rejectedCount = 0;
    private int acceptedCount = 0;
    private boolean autoResize = false;
    /**
     * initialLayout keeps the constructor's values as the fallback resize can return to, while
     * layout is the one the slots are built from.
     */
    private final SlotLayout initialLayout;
    SlotLayout layout;

    public SlottedSampler()
    {
        this(DEFAULT_CAPACITY, MIN_SLOTS, MAX_ENTRIES, STEP, ENABLED);
    }

    public SlottedSampler(int capacity, int minSlots, int maxEntries, int step, boolean autoResize)
    {
        super(logger);

        this.initialLayout = new SlotLayout(this, capacity, minSlots, maxEntries, step);
        this.layout = new SlotLayout(this, capacity, minSlots, maxEntries, step);
        this.autoResize = autoResize;
        this.rebuildSlots();
    }

    private void rebuildSlots()
    {
        logger.info(decodedStrings[6] + layout);
        slots = new SnapshotSlot[layout.slotCount + layout.overflowSlotCount];
        for (int i = 0; i < layout.slotCount; i++)
        {
            slots[i] = new SnapshotSlot(this, layout.slotCapacity);
        }
        for (int i = layout.slotCount; i < layout.slotCount + layout.overflowSlotCount; i++)
        {
            slots[i] = new SnapshotSlot(this, layout.overflowCapacity);
        }
    }

    SnapshotSlot[] slots()
    {
        return slots;
    }

    /**
     * True if the candidate was stored in the slot assigned to its key.
     * A new key gets the next free slot while slots remain.
     */
    @Override
    public boolean offer(SnapshotProperties properties)
    {
        // find the slot index
        synchronized (this)
        {
            boolean accepted;

            long key = properties.getSlotKey();
            Integer slotId = keyIndex.get(key);
            if (slotId == null)
            {
                // nextSlot counts keys admitted since the last drain or clear, so at most
                // layout.maxKeys distinct keys get slots per round; with maxKeys 3, a fourth new
                // key is refused.
                if (nextSlot < layout.maxKeys)
                {
                    // this is a new slot.
                    slotId = nextSlot++;
                    keyIndex.put(key, slotId);
                }
                else
                {
                    // there are no more slots.
                    accepted = false;
                }
            }
            // A key that already has a slot can still be refused by the slot itself; every refusal
            // is counted and reported through recordEvent.
            accepted = slotId != null && slots[slotId].offer(properties);

            if (accepted)
            {
                acceptedCount++;
            }
            else
            {
                rejectedCount++;
                recordEvent(properties, false);
            }

            if (logger.isDebugEnabled())
            {
                logger.debug(decodedStrings[8] + accepted + decodedStrings[9] + key + decodedStrings[7] + properties.getPriority() + "");
            }
            return accepted;
        }
    }

    @Override
    public ArrayList<SnapshotProperties> drain(int maxRequestedSize)
    {
        ArrayList<SnapshotProperties> ret = new ArrayList<>(maxRequestedSize);
        int added = 0;
        synchronized (this)
        {
            SnapshotProperties in;
            // The outer pass repeats up to slotCapacity times, and each pass polls the top item
            // from each of the first min(maxRequestedSize, slots.length) slots, stopping at
            // maxRequestedSize items; e.g. three full slots and a request of 4 yield one item from
            // each slot, then a second from slot 0.
            for (int i = 0; ret.size() < maxRequestedSize && i < this.layout.slotCapacity; i++)
            {
                for (int j = 0; ret.size() < maxRequestedSize && j < ((maxRequestedSize > slots.length) ? slots.length : maxRequestedSize); j++)
                {
                    if ((in = slots[j].poll()) != null)
                    {
                        ret.add(in);
                    }
                }
            }

            // Read before drainSlots clears the map, this is the number of distinct keys admitted
            // this round, the figure resize works from.
            int receivedSize = keyIndex.size();

            SlotLayout oldLayout = layout;
            // Captured before a possible resize so drainSlots can still reach items left in the
            // old slots after rebuildSlots swaps in a new array.
            SnapshotSlot[] oldSlots = slots;
            if (autoResize && recordBatchSize(receivedSize))
            {
                logger.info(decodedStrings[3] + StringUtil.join(this.recentCounts));
                resize(this.maxRecentCount());
            }

            added = drainSlots(maxRequestedSize, oldLayout, oldSlots);
        }
        if (added > 0 && logger.isDebugEnabled())
        {
            logger.debug(decodedStrings[2] + ret.size() + decodedStrings[4] + added + decodedStrings[5]);
        }

        return ret;
    }

    @Override
    public synchronized boolean clear()
    {
        // Unlike drain, this keeps the accepted and rejected counters and the resize history; it
        // only empties the slots and forgets key assignments.
        for (SnapshotSlot slot : slots)
        {
            slot.reset();
        }
        keyIndex.clear();
        nextSlot = 0;
        return true;
    }

    /**
     * Called by drain under the sampler's lock. Old slots below min(maxRequestedSize,
     * oldSlots.length) are emptied; from index maxRequestedSize up to oldLayout.maxKeys each
     * slot's top item is taken, the slot emptied, and the item re-offered into the current slots,
     * the new ones after a resize, stopping at the first empty slot. Returns how many items were
     * re-offered, accepted or not.
     */
    int drainSlots(int maxRequestedSize, SlotLayout oldLayout, SnapshotSlot[] oldSlots)
    {
        int added;
        added = 0;

        keyIndex.clear();
        nextSlot = 0;
        this.acceptedCount = 0;
        this.rejectedCount = 0;
        // make sure we reset all available slots.
        for (int j = 0; j < (maxRequestedSize > oldSlots.length ? oldSlots.length : maxRequestedSize); j++)
        {
            oldSlots[j].reset();
        }
        // if we have a back up, copy it over.
        int j;
        for (j = maxRequestedSize; j < oldLayout.maxKeys; j++)
        {
            SnapshotProperties in = oldSlots[j].poll();
            if (in == null) break;
            oldSlots[j].reset();
            this.offer(in);
            added++;
        }
        // make sure we reset all the slots that were not used this time.
        for (j = j + 1; j < oldLayout.slotCount; j++)
        {
            oldSlots[j].reset();
        }
        return added;
    }

    /**
     * Wipes the history first, so the next resize needs twelve fresh rounds; a size of 0 stops
     * there and keeps the current layout. Otherwise size is raised to at least 10, and each slot's
     * share is initialLayout.totalCapacity minus 10, divided by size.
     */
    void resize(int size)
    {
        // reset the recent counts
        Arrays.fill(this.recentCounts, -1);
        this.recentHead = 0;
        this.recentFilled = 0;

        if (size == 0)
        {
            return;
        }
        // 10 is the minimum number of slots - the rest must be in a shared slot
        if (size < 10)
        {
            size = 10;
        }
        SlotLayout ret;
        int extra = initialLayout.totalCapacity - 10;
        int slotSize = extra / size;
        // A share below initialLayout.slotCapacity, or a size above initialLayout.slotCount, falls
        // back to a copy of initialLayout; e.g. if totalCapacity were 170 and size 5, size becomes
        // 10 and the share is 160 / 10 = 16.
        if (slotSize < initialLayout.slotCapacity)
        {
            ret = initialLayout.copy();
        }
        else
        {
            // size the last group to be the remainder.
            ret = new SlotLayout(this, size, slotSize, initialLayout.totalCapacity - size * slotSize, 1);
            if (size > initialLayout.slotCount)
            {
                ret = initialLayout.copy();
            }
        }
        // Slots are rebuilt only when the result differs from the current layout by equals, so an
        // unchanged layout keeps its slot objects.
        if (ret != null && !ret.equals(layout))
        {
            logger.info(decodedStrings[12] + layout + decodedStrings[11] + ret);
            this.layout = ret;
            this.rebuildSlots();
        }
    }

    /**
     * Ring buffer of the last twelve non-zero distinct-key counts: recentHead is the next write
     * position and recentFilled how many entries hold real counts, capped at 12.
     */
    private final int[] recentCounts = new int[12];
    private int recentHead = 0;
    private int recentFilled = 0;

    /**
     * Rounds with no keys are not recorded. Once the buffer is full, every call with a non-zero
     * count returns true until resize resets recentFilled.
     */
    private boolean recordBatchSize(int receivedSize)
    {
        if (receivedSize == 0)
        {
            return false;
        }
        recentCounts[recentHead++] = receivedSize;
        if (recentHead >= recentCounts.length)
        {
            recentHead = 0;
        }
        if (recentFilled < recentCounts.length)
        {
            recentFilled++;
        }
        logger.debug(decodedStrings[10] + recentFilled);
        return recentFilled >= recentCounts.length;
    }

    /**
     * Only reached once all twelve entries hold recorded counts, so neither the initial zeros nor
     * the -1 fill left by resize can win.
     */
    private int maxRecentCount()
    {
        int max = recentCounts[0];
        for (int i = 1; i < recentCounts.length; i++)
        {
            if (max < recentCounts[i])
            {
                max = recentCounts[i];
            }
        }
        return max;
    }

    private static final String [] decodedStrings = { 
        xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), 
        xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), 
        xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), 
        xorDecode(toXorChars("")) 
    }; 


    private static char[] toXorChars(String toXor) {
        char[] tmp = toXor.toCharArray();
        if (tmp.length == 1) {
            tmp[0] ^= 110;
        }
        return tmp;
    }

    private static String xorDecode(char[] toXor) {
        int len = toXor.length;
        for (int i = 0; i < len; i++) {
            switch (i % 5) {
                case 0:
                    toXor[i] ^= 102;
                    break;
                case 1:
                    toXor[i] ^= 34;
                    break;
                case 2:
                    toXor[i] ^= 4;
                    break;
                case 3:
                    toXor[i] ^= 52;
                    break;
                default:
                    toXor[i] ^= 110;
                    break;
            }
        }
        return new String(toXor).intern();
    }

    static {
        logger = Logger.getLogger(xorDecode(toXorChars("")));
    }
}
