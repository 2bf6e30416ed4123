package com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.collections;

/**
 * The context of the collection monitor: enabled, it keeps a size or depth given while the size calculator stands
 * for its next start too, and takes only the top frame of a stack trace.
 */
public final class CollectionsContext {
    /**
     * Volatile, so a change is seen by other threads without locking. Defaults to false.
     */
    public static volatile boolean enabled;

    private CollectionsContext() {
    }
}
