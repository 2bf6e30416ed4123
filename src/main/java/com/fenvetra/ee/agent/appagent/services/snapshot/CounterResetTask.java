/*
 * Holds a hook whose run method resets the owning scheduler's snapshot counter to zero, reaching
 * it through a static accessor on SnapshotScheduler.
 */
package com.fenvetra.ee.agent.appagent.services.snapshot;

import com.fenvetra.ee.util.javaspecific.JavaSpecificHook;

class CounterResetTask implements JavaSpecificHook {

    private SnapshotScheduler owner;

    CounterResetTask(SnapshotScheduler owner) {
        super();
        this.owner = owner;
    }

    public void run() {
        SnapshotScheduler.getSnapshotCounter(this.owner).set(0);
    }
}
