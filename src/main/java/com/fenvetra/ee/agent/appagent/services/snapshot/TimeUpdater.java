/*
 * Scheduled tick that samples the system clock once and publishes that same value to both
 * SnapshotTimer and BootHotspotData, so the two clocks stay in step.
 */
package com.fenvetra.ee.agent.appagent.services.snapshot;

import com.fenvetra.ee.agent.appagent.boot.hotspot.BootHotspotData;
import com.fenvetra.ee.util.javaspecific.JavaSpecificHook;

final class TimeUpdater implements JavaSpecificHook
{

public void run() {
        SnapshotTimer.setCurrentTime(System.currentTimeMillis());
        BootHotspotData.setCurrentTime(SnapshotTimer.readCurrentTime());
}
}
