package com.fenvetra.ee.agent.appagent.services.objectmonitor.memory;

import com.fenvetra.ee.controller.api.dto.NameValuePair;
import com.fenvetra.ee.util.collections.ConcurrentClassMap;
import com.fenvetra.ee.util.collections.ConcurrentReferenceHashMap$Option;

import java.util.Map;

/**
 * A class whose instances are tracked: its name, the metadata it is registered with, and the last instance count
 * (primary value) and size (secondary value) seen for it, and the size of each object counted in them.
 */
class RecordTracker {
    /**
     * The name and metadata are fixed at construction. The two values below are each volatile, but
     * they are not updated together atomically.
     */
    final String name;
    final NameValuePair[] metadata;
    volatile long primaryValue;
    volatile long secondaryValue;
    final Map<Object, Integer> sizes =
            new ConcurrentClassMap<Object, Integer>(ConcurrentReferenceHashMap$Option.IDENTITY_COMPARISONS);

    RecordTracker(String name, NameValuePair[] metadata, long primaryValue, long secondaryValue) {
        this.name = name;
        this.metadata = metadata;
        this.primaryValue = primaryValue;
        this.secondaryValue = secondaryValue;
    }
}
