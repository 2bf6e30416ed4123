/*
 * Keeps one thread's hotspot recording in fixed-size arrays, beside static settings shared by
 * every thread. Each instance is bound to an INonBootHotspotData owner that supplies its trim
 * threshold and does its logging. A thread's recorder is found by indexing the static hotspots
 * array with the thread id, falling back to hotspotThreadLocal for ids past its end, as
 * gotException does. The static setters replace settings wholesale, and resetData readies an
 * instance for reuse without reallocating its arrays.
 */
package com.fenvetra.ee.agent.appagent.boot.hotspot;

import com.fenvetra.ee.agent.util.ThreadLocalHolder;

/**
 * One thread's hotspot recording, written by the instrumented methods: per hotspot an (id, start, end) triple
 * in {@link #runData}, and the stack of the open hotspots' data offsets in {@link #stack} (a negative entry
 * marks an exit point).
 */
public class BootHotspotData {

    /**
     * Indexed by thread id; replaced as a whole through setHotspotArray and never grown here.
     */
    public static volatile BootHotspotData[] hotspots = new BootHotspotData[0];
    public static volatile ThreadLocal<BootHotspotData> hotspotThreadLocal = new ThreadLocal<BootHotspotData>();
    public static volatile int maxDepth;
    public static volatile long currentTime;
    public static volatile INonBootThreadCPUGetter threadCPUGetter;
    private static volatile boolean globalCollectCPU;
    private static volatile boolean hotspotEnabled = true;

    public final int HOTSPOT_TRIM_THRESHOLD_MS;
    private final INonBootHotspotData owner;
    public final int[] runData;
    public final short[] stack;
    public final boolean[] isExitPoint;
    /**
     * A short, so the data offset cannot exceed 32767.
     */
    public short dataPtr;
    public int stackPtr;
    public int callCount;
    public long btId = -1;
    public boolean corrupted;
    public boolean collectCPU;
    public long txnStartTime;
    public long mostRecentTime;
    private String txnName;
    private boolean tolerateStackCorruption;

    /**
     * runData, stack and isExitPoint all get length dataLength; the trim threshold is read from
     * the owner once and stays fixed.
     */
    public BootHotspotData(INonBootHotspotData owner, int dataLength) {
        this.owner = owner;
        this.HOTSPOT_TRIM_THRESHOLD_MS = owner.getTrimThreshold();
        this.runData = new int[dataLength];
        this.stack = new short[dataLength];
        this.isExitPoint = new boolean[dataLength];
    }

    public static void setHotspotArray(BootHotspotData[] array) {
        hotspots = array;
    }

    public static void setHotspotThreadLocal(final ThreadLocalHolder<BootHotspotData> holder) {
        // The replacement's get and set go straight to the holder, so the holder's storage is what
        // gotException reads for threads past the array.
        hotspotThreadLocal = new ThreadLocal<BootHotspotData>() {
            @Override
            public BootHotspotData get() {
                return holder.get();
            }

            @Override
            public void set(BootHotspotData value) {
                holder.set(value);
            }
        };
    }

    public static void setThreadCPUGetter(INonBootThreadCPUGetter getter) {
        threadCPUGetter = getter;
    }

    public static void setMaxDepth(int depth) {
        maxDepth = depth;
    }

    public static void setCurrentTime(long time) {
        currentTime = time;
    }

    public static void setGlobalCollectCPU(boolean collect) {
        globalCollectCPU = collect;
    }

    public static boolean isGlobalCollectCPU() {
        return globalCollectCPU;
    }

    public static void setHotspotEnabled(boolean enabled) {
        hotspotEnabled = enabled;
    }

    /**
     * Hands an error of the instrumented code to the current thread's recorder to log.
     */
    public static void gotException(Throwable e, String where) {
        long threadId = Thread.currentThread().getId();
        BootHotspotData[] array = hotspots;
        // With a 64-slot array, thread 12 uses array[12] and thread 70 uses the thread local; if
        // either gives null, the error is dropped.
        BootHotspotData data = threadId < array.length ? array[(int) threadId] : hotspotThreadLocal.get();
        if (data != null) {
            // The location string is logged only at debug level; the error itself goes to logError
            // whenever a recorder is found.
            if (data.owner.isDebugEnabled()) {
                data.owner.info(where);
            }
            data.owner.logError(e);
        }
    }

    public INonBootHotspotData getNonBootHotspotData() {
        return owner;
    }

    /**
     * Only pointers, counters and transaction fields are reset; the arrays keep old contents,
     * which later writes overwrite from index 0.
     */
    public void resetData() {
        dataPtr = 0;
        stackPtr = 0;
        callCount = 0;
        btId = -1;
        corrupted = false;
        collectCPU = false;
        txnStartTime = 0;
        mostRecentTime = 0;
        txnName = null;
        tolerateStackCorruption = false;
    }

    public boolean isInitialized() {
        // False while btId is still -1 (after construction or resetData) or while hotspots are
        // disabled for all threads.
        return hotspotEnabled && btId != -1;
    }

    public boolean isCorrupted() {
        return corrupted && !tolerateStackCorruption;
    }

    public boolean isLastHotspotAnExitPoint() {
        // Checks that stackPtr lies in 1 to the array length before reading the top flag; this
        // reads isExitPoint, not the top bit of the stack entry.
        return stackPtr > 0 && stackPtr <= isExitPoint.length && isExitPoint[stackPtr - 1];
    }

    /**
     * Marks the innermost open hotspot as the one that made an exit call.
     */
    public void markStackPointerAsExit() {
        // Sets bit 15 of the top entry: an entry 5 becomes 0x8005, which as a short is -32763; a
        // second call leaves it unchanged.
        if (stackPtr > 0 && stackPtr <= stack.length) {
            stack[stackPtr - 1] = (short) (stack[stackPtr - 1] | 0x8000);
        }
    }

    public int size() {
        return dataPtr;
    }

    public int getDataPtr() {
        return dataPtr;
    }

    public int[] getRunData() {
        return runData;
    }

    public int getStackPtr() {
        return stackPtr;
    }

    public int getCallCount() {
        return callCount;
    }

    public long getBtId() {
        return btId;
    }

    public void setBTid(long btId) {
        this.btId = btId;
    }

    public String getTxnName() {
        return txnName;
    }

    public void setTxnName(String txnName) {
        this.txnName = txnName;
    }

    public long getTxnStartTime() {
        return txnStartTime;
    }

    public void setCollectCPU(boolean collectCPU) {
        this.collectCPU = collectCPU;
    }

    public void setTolerateStackCorruption(boolean tolerate) {
        this.tolerateStackCorruption = tolerate;
    }

    @Override
    public String toString() {
        // Joins the values without separators: name "pay", btId 7, dataPtr 3, stackPtr 0 and
        // callCount 2 give "pay7302"; a null name shows as "null".
        return txnName + "" + btId + "" + dataPtr + "" + stackPtr + "" + callCount;
    }
}
