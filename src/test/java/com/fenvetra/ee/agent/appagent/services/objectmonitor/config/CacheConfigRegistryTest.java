package com.fenvetra.ee.agent.appagent.services.objectmonitor.config;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class CacheConfigRegistryTest {

    /**
     * A config registered by its type and key is found by that key and type.
     */
    @Test
    public void aConfigRegisteredByKeyIsFoundByThatKey() {
        CacheConfigRegistry.registerByKey(new CacheEntryConfig(31L, true, false, ConfigurationInfo.Type.CUSTOM_CACHE),
                "cache", "orders");

        assertEquals(Long.valueOf(31L), CacheConfigRegistry.findIdByKey("orders", "cache"));
    }
}
