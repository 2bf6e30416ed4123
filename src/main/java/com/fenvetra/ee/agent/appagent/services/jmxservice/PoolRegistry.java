package com.fenvetra.ee.agent.appagent.services.jmxservice;

import com.fenvetra.ee.agent.appagent.kernel.spi.AgentKernel;

import java.lang.management.MemoryPoolMXBean;
import java.lang.management.MemoryUsage;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The memory pools that hold class data (permanent generation, metaspace): retransforming classes needs room in
 * them.
 */
public class PoolRegistry {
    private static final PoolRegistry instance = new PoolRegistry();
    private static final double fullRatio = 0.9;

    /**
     * Iteration in isPermGenAvailable works on a snapshot, so registering while a check runs does
     * not disturb it.
     */
    private final List<MemoryPoolMXBean> pools = new CopyOnWriteArrayList<MemoryPoolMXBean>();

    public static PoolRegistry getInstance() {
        return instance;
    }

    public void register(MemoryPoolMXBean pool, AgentKernel eventContext) {
        if (!pools.contains(pool)) {
            pools.add(pool);
        }
    }

    /**
     * @return false when a registered pool with a maximum size is at least 90% used
     */
    public boolean isPermGenAvailable() {
        for (MemoryPoolMXBean pool : pools) {
            final MemoryUsage usage = pool.getUsage();
            // getMax() is -1 when a pool has no defined maximum, and such pools never count as
            // full. With a maximum of 100 MB, 90 MB used is already full.
            if (usage != null && usage.getMax() > 0 && usage.getUsed() >= usage.getMax() * fullRatio) {
                return false;
            }
        }
        return true;
    }
}
