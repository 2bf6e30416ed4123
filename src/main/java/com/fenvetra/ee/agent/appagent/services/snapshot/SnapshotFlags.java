package com.fenvetra.ee.agent.appagent.services.snapshot;

/**
 * The loop and branch switches that the snapshot tasks test; they stay off.
 */
public class SnapshotFlags {
    /**
     * Plain static fields, false until something assigns them.
     */
    public static boolean state;
    public static boolean debugOutput;
    public static boolean loopGuard;
}
