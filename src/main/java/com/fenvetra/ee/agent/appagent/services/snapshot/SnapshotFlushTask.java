/*
 * Deferred job, scheduled by ExitPointConfigurator.flushIfNeeded 120 seconds after a connected
 * flush, that logs a batch of pending ids and passes them to the owner's HotspotTable through
 * update. The set it holds is the copy taken before the owner cleared its own pending ids, so ids
 * added later do not appear in it.
 */
package com.fenvetra.ee.agent.appagent.services.snapshot;

import com.fenvetra.ee.util.javaspecific.JavaSpecificHook;

import java.util.Set;

class SnapshotFlushTask implements JavaSpecificHook {

    final Set pending;
    final ExitPointConfigurator owner;
    private static final String label;

    static {
        // label is built once by XORing each char with a key that cycles every five positions.
        char[] chk = "".toCharArray();

        for (int i = 0; i < chk.length; ++i) {
            int key;
            switch (i % 5) {
                case 0: key = 53; break;
                case 1: key = 107; break;
                case 2: key = 3; break;
                case 3: key = 86; break;
                default:
                    key = 93;
            }
            chk[i] = (char) (chk[i] ^ key);
        }

        label = new String(chk).intern();
    }

    SnapshotFlushTask(ExitPointConfigurator owner, Set pending) {
        this.owner = owner;
        this.pending = pending;
    }

    public void run() {
        ExitPointConfigurator.getLogger().info(label + pending);
        ExitPointConfigurator.getSnapshotConfig(owner).update(pending);
    }
}
