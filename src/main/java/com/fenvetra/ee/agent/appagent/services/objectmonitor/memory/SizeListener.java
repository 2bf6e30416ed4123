package com.fenvetra.ee.agent.appagent.services.objectmonitor.memory;

/**
 * Told the sizes that the memory monitor measures for one monitored entry, once the controller gave it an id.
 */
public interface SizeListener {
    /**
     * The id the controller gave the entry; sizes are reported only after it is set.
     */
    void setId(long id);

    long getId();

    void onSize(long size);
}
