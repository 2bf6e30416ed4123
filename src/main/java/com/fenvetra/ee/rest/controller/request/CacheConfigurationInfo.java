/*
 * Carries an array of custom cache configurations and a timestamp as a serializable value. Only
 * getters exist and no constructor assigns the fields, so this class never sets them. The array is
 * returned as stored.
 */
package com.fenvetra.ee.rest.controller.request;

import com.fenvetra.ee.controller.api.dto.SingularitySerializable;
import com.fenvetra.ee.controller.api.dto.memory.CustomCacheConfiguration;

public class CacheConfigurationInfo implements SingularitySerializable {
    private static final long serialVersionUID = 1L;

    private CustomCacheConfiguration[] customCacheConfigs;
    private long timestamp;

    public CustomCacheConfiguration[] getCustomCacheConfigs() {
        return customCacheConfigs;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
