package com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.collections;

/**
 * The switch of the collection rule installer's loops: on, each loop handles its first entry only. It starts off.
 */
final class CollectionFlags {
    /**
     * Defaults to false, as any static boolean field in Java does.
     */
    static boolean singlePass;

    private CollectionFlags() {
    }
}
