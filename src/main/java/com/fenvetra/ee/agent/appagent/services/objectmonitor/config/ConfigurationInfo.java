package com.fenvetra.ee.agent.appagent.services.objectmonitor.config;

/**
 * The kinds of object monitor configuration that the controller sends.
 */
public class ConfigurationInfo {

    /**
     * A memory structure (a collection or map that is watched for leaks), or a custom cache.
     */
    public enum Type {
        /**
         * Ordinals follow the order of declaration: MEMORY_STRUCTURE is 0 and CUSTOM_CACHE is 1.
         */
        MEMORY_STRUCTURE,
        CUSTOM_CACHE
    }
}
