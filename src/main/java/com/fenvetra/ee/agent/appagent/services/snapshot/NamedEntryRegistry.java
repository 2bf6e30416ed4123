/*
 * Concurrent table of per-key CallSiteStats that share one registry name and HotspotTable context;
 * entries are created lazily on first request.
 */
package com.fenvetra.ee.agent.appagent.services.snapshot;

import com.fenvetra.ee.util.javaspecific.SafeMap;

import java.util.Collection;
import java.util.concurrent.ConcurrentMap;

class NamedEntryRegistry
{
    private final String name;
    private final ConcurrentMap<String, CallSiteStats> entries;
    private final HotspotTable context;

NamedEntryRegistry(final String name, final HotspotTable context) {
        this.entries = new SafeMap<String, CallSiteStats>(32);
        this.name = name;
        this.context = context;
}

CallSiteStats getEntry(final String key) {
        return this.entries.get(key);
}

/**
 * A fresh CallSiteStats is built on every call but kept only if the key was absent, so racing
 * callers all receive the one instance that won putIfAbsent.
 */
CallSiteStats getOrCreateEntry(final String key) {
        this.entries.putIfAbsent(key, new CallSiteStats(this.name, key, this.context));
        return this.entries.get(key);
}

public Collection<CallSiteStats> getEntries() {
        return this.entries.values();
}
}
