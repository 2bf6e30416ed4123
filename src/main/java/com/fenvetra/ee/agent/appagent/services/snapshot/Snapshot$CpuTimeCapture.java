package com.fenvetra.ee.agent.appagent.services.snapshot;

/**
 * Which thread times a call stack sample carries: none, the blocked and waited times, or those and the CPU time.
 */
public enum Snapshot$CpuTimeCapture {
    NONE,
    BLOCK_WAIT,
    /**
     * Chosen only when the agent collects CPU time; otherwise snapshots use BLOCK_WAIT.
     */
    BLOCK_WAIT_CPU
}
