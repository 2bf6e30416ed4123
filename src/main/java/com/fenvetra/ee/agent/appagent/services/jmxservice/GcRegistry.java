package com.fenvetra.ee.agent.appagent.services.jmxservice;

import com.fenvetra.ee.agent.appagent.kernel.spi.MemoryStatsProvider;

import java.lang.management.GarbageCollectorMXBean;
import java.lang.management.ManagementFactory;
import java.lang.management.MemoryUsage;

/**
 * The young (primary) and old (secondary) generation collectors that the memory metrics found, and the heap:
 * what the memory monitor watches.
 */
public class GcRegistry implements MemoryStatsProvider {
    /**
     * Volatile: set by the memory metrics and read by the monitor on other threads.
     */
    private volatile GarbageCollectorMXBean primaryGcBean;
    private volatile GarbageCollectorMXBean secondaryGcBean;

    public void setPrimaryGcBean(GarbageCollectorMXBean primaryGcBean) {
        this.primaryGcBean = primaryGcBean;
    }

    public void setSecondaryGcBean(GarbageCollectorMXBean secondaryGcBean) {
        this.secondaryGcBean = secondaryGcBean;
    }

    /**
     * @return the collection count of the young generation collector, -1 when there is none
     */
    public long getPrimaryGcStatistic() {
        // Read into a local once, so a concurrent setter cannot swap the bean between the check
        // and the call.
        final GarbageCollectorMXBean bean = primaryGcBean;
        return bean == null ? -1L : bean.getCollectionCount();
    }

    /**
     * @return the collection count of the old generation collector, -1 when there is none
     */
    public long getSecondaryGcStatistic() {
        final GarbageCollectorMXBean bean = secondaryGcBean;
        return bean == null ? -1L : bean.getCollectionCount();
    }

    public MemoryUsage getHeapUsage() {
        // Read from the platform bean on every call; nothing is cached.
        return ManagementFactory.getMemoryMXBean().getHeapMemoryUsage();
    }

    /**
     * The young and old counts are the primary and secondary statistics, -1 included.
     */
    public long getYoungCollectionCount() {
        return getPrimaryGcStatistic();
    }

    public long getOldCollectionCount() {
        return getSecondaryGcStatistic();
    }
}
