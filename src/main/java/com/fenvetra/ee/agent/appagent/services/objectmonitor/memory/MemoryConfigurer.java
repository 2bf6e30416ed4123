package com.fenvetra.ee.agent.appagent.services.objectmonitor.memory;

import com.fenvetra.ee.controller.api.dto.memory.CustomCacheConfiguration;

/**
 * Applies the custom cache (memory structure) configurations that the controller sends.
 */
public interface MemoryConfigurer {

    void applyCacheConfigs(CustomCacheConfiguration[] configs, ConfigContext context);
}
