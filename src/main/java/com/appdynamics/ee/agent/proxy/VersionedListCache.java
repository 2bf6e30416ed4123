package com.appdynamics.ee.agent.proxy;

import java.util.List;

/**
 * A list part of the agent configuration, with the snapshot version at which it last changed.
 */
public class VersionedListCache<T> extends VersionedCache<List<T>> {
    /**
     * The list is null here, not empty.
     */
    public VersionedListCache(final long version) {
        super(version);
    }

    public VersionedListCache(final long version, final List<T> value) {
        super(version, value);
    }
}
