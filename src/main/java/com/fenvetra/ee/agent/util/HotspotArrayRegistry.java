package com.fenvetra.ee.agent.util;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The arrays of hotspot data that the snapshot agents fill, for the code that reads them.
 */
public final class HotspotArrayRegistry {
    private static final HotspotArrayRegistry instance = new HotspotArrayRegistry();

    private final List<Object[]> arrays = new CopyOnWriteArrayList<Object[]>();

    private HotspotArrayRegistry() {
    }

    public static HotspotArrayRegistry getInstance() {
        return instance;
    }

    public void register(Object[] array) {
        // Ignores null and arrays already present. Arrays do not override equals, so contains
        // compares them by identity.
        if (array != null && !arrays.contains(array)) {
            arrays.add(array);
        }
    }

    public void unregister(Object[] array) {
        // Removing an array that was never registered does nothing.
        arrays.remove(array);
    }
}
