/*
 * Hook that walks the holder's root probe tree from depth 0 on the invoking thread, reading
 * rootProbe afresh on each run.
 */
package com.fenvetra.ee.agent.appagent.services.snapshot;

import com.fenvetra.ee.util.javaspecific.JavaSpecificHook;

class TaskRunner implements JavaSpecificHook
{
    private ProbeHolder manager;

TaskRunner(final ProbeHolder manager) {
        this.manager = manager;
}

public void run() {
        this.manager.rootProbe.spinAndRun(0);
}
}
