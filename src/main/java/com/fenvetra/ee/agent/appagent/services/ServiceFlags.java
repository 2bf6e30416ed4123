package com.fenvetra.ee.agent.appagent.services;

/**
 * The switch of the diagnostic event reporter's branches; it starts at 0.
 */
final class ServiceFlags {
    /**
     * Not volatile: other threads may not see a change at once.
     */
    static int guard;

    private ServiceFlags() {
    }
}
