package com.appdynamics.ee.agent.proxy;

/**
 * One part of the agent configuration, with the snapshot version at which it last changed.
 */
public class VersionedCache<T> {
    private final long version;
    private final T value;

    /**
     * Without a value argument, getValue returns null.
     */
    public VersionedCache(final long version) {
        this(version, null);
    }

    public VersionedCache(final long version, final T value) {
        this.version = version;
        this.value = value;
    }

    public long getVersion() {
        return version;
    }

    public T getValue() {
        return value;
    }
}
