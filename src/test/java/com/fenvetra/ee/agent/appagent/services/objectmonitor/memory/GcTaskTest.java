/*
 * Runs GcTask with one MemoryService passed as both of its arguments and checks the static
 * CollectionLimits fields. With the static enabled flag off they are left at their defaults; with
 * it on, both limits drop to 2 and no limit status remains.
 */
package com.fenvetra.ee.agent.appagent.services.objectmonitor.memory;

import com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.collections.CollectionLimits;
import org.junit.After;
import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class GcTaskTest {

    /**
     * The flag and the limits are static, so they are reset after each test, or the cut values
     * would carry into other tests.
     */
    @After
    public void restore() {
        MemoryService.enabled = false;
        CollectionLimits.maxElements = CollectionLimits.DEFAULT_ELEMENT_LIMIT;
        CollectionLimits.maxSizeKb = CollectionLimits.DEFAULT_SIZE_LIMIT;
    }

    @Test
    public void garbageCollectionTrimsTheCollectionLimitsOnlyWhileTheServiceIsEnabled() {
        final MemoryService service = new MemoryService();
        new GcTask(service, service).run();
        assertEquals(CollectionLimits.DEFAULT_ELEMENT_LIMIT, CollectionLimits.maxElements);

        MemoryService.enabled = true;
        new GcTask(service, service).run();
        assertEquals(2, CollectionLimits.maxElements);
        assertEquals(2, CollectionLimits.maxSizeKb);
        assertEquals(0, CollectionLimits.getInstance().getLimitStatuses().size());
    }
}
