package com.fenvetra.ee.agent.appagent.services.snapshot;

public interface HotspotFilter {
    /**
     * Tests whether the hotspot at the given index is accepted.
     *
     * @param index the index of the hotspot
     * @param reset the reset flag passed by the caller
     * @return <code>true</code> if this hotspot is accepted.
     */
    boolean accepts(int index, boolean reset);
}
