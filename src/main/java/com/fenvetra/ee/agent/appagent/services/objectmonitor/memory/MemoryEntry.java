package com.fenvetra.ee.agent.appagent.services.objectmonitor.memory;

/**
 * The instances of one class that an agent counted: their number and their size, and the id of the tracking
 * request that asked for them.
 */
public class MemoryEntry {
    private final String className;
    /**
     * The id may be null. The count is an int, narrowed from a long in
     * MemoryMonitor.getMemoryEntry, while size stays a long.
     */
    private final Long id;
    private final int count;
    private final long size;

    public MemoryEntry(String className, Long id, int count, long size) {
        this.className = className;
        this.id = id;
        this.count = count;
        this.size = size;
    }

    public String getClassName() {
        return className;
    }

    public Long getId() {
        return id;
    }

    public int getCount() {
        return count;
    }

    public long getSize() {
        return size;
    }
}
