package com.fenvetra.ee.rest.controller.request;

import com.fenvetra.ee.controller.api.dto.SingularitySerializable;
import com.fenvetra.ee.controller.api.dto.memory.InstanceTrackerConfiguration;
import com.fenvetra.ee.controller.api.dto.memory.MemoryConfiguration;

public class MemoryConfigurationInfo implements SingularitySerializable {
    private static final long serialVersionUID = 1L;

    private InstanceTrackerConfiguration[] instanceTrackerConfigs;
    private MemoryConfiguration memoryConfiguration;
    private long timestamp;

    public InstanceTrackerConfiguration[] getInstanceTrackerConfigs() {
        return instanceTrackerConfigs;
    }

    public MemoryConfiguration getMemoryConfiguration() {
        return memoryConfiguration;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
