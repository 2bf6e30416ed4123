package com.fenvetra.ee.agent.appagent.services.snapshot;

import com.fenvetra.ee.util.javaspecific.JavaSpecificHook;

/**
 * The periodic check of the diagnostic sessions: the finished ones end, the cooled-down transactions are released,
 * and the thresholds of the business transactions are evaluated for new sessions.
 */
class SnapshotTimerTask implements JavaSpecificHook {
    private final SnapshotManager owner;

    SnapshotTimerTask(SnapshotManager owner) {
        this.owner = owner;
    }

    public void run() {
        // An exception in one step skips the later steps of this run. It is logged here and not
        // thrown to the scheduler.
        try {
            final SnapshotSessions sessions = SnapshotManager.getSessions(owner);
            sessions.checkSnapshots();
            sessions.releaseCooldowns();
            SnapshotManager.runEvaluation(owner);
        } catch (Throwable t) {
            SnapshotManager.getLogger().error(t.toString(), t);
        }
    }
}
