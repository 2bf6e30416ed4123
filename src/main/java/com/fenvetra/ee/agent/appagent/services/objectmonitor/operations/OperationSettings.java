package com.fenvetra.ee.agent.appagent.services.objectmonitor.operations;

/**
 * The limit of the operations that the object monitor runs; the service sets it from its properties.
 */
public final class OperationSettings {
    /**
     * Volatile so a value the service sets is seen by every thread without locking.
     */
    public static volatile int maxOperations;

    private OperationSettings() {
    }
}
