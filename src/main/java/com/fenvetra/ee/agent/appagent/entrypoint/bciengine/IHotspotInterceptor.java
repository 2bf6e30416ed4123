/*
 * Receives the start and end of a hotspot method, with its id, transformation id and boot-side
 * data.
 */
package com.fenvetra.ee.agent.appagent.entrypoint.bciengine;

import com.fenvetra.ee.agent.appagent.boot.hotspot.BootHotspotData;

public interface IHotspotInterceptor {
    void methodStart(int id, int transformationId, BootHotspotData data);

    void methodEnd(int id, int transformationId, BootHotspotData data);
}
