package com.appdynamics.ee.agent.proxy;

/**
 * The command that the next config response hands to the agent, with the version at which it was queued.
 */
public class CommandQueue<T> extends VersionedCache<T> {
    /**
     * Takes no command, only the version.
     */
    public CommandQueue(final long version) {
        super(version);
    }

    public CommandQueue(final long version, final T command) {
        super(version, command);
    }
}
