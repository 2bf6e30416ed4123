/*
 * Reports heap usage as a MemoryUsage, plus two collection counts as longs.
 */
package com.fenvetra.ee.agent.appagent.kernel.spi;

import java.lang.management.MemoryUsage;

public interface MemoryStatsProvider {

    public MemoryUsage getHeapUsage();

    public long getYoungCollectionCount();

    public long getOldCollectionCount();
}
