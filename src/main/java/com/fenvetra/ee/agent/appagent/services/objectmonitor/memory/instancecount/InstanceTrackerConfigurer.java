package com.fenvetra.ee.agent.appagent.services.objectmonitor.memory.instancecount;

import com.fenvetra.ee.controller.api.dto.memory.InstanceTrackerConfiguration;

/**
 * Applies the instance tracker configurations that the controller sends.
 */
public interface InstanceTrackerConfigurer {

    /**
     * In InstanceCountMonitor, each call replaces the tracked classes with those of this array.
     */
    void applyConfigs(InstanceTrackerConfiguration[] configs);
}
