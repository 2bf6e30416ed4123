package com.fenvetra.ee.agent.appagent.services.snapshot;

/**
 * Holds the root of a tree of busy-wait probes that a task runner runs.
 */
class ProbeHolder {
    /**
     * Final, so a holder keeps the same root for its whole life.
     */
    final ProbeConfig rootProbe;

    ProbeHolder(ProbeConfig rootProbe) {
        this.rootProbe = rootProbe;
    }
}
