package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition;

import com.fenvetra.ee.controller.api.dto.SingularitySerializable;
import com.fenvetra.ee.controller.api.dto.PercentileConfiguration;
import com.fenvetra.ee.controller.api.dto.StallConfiguration;

public class BTRequestThresholds implements SingularitySerializable {
    private static final long serialVersionUID = 1L;

    private PercentileConfiguration percentileConfig;
    private StallConfiguration stallConfig;
    private long startingNodeExtremelySlowThreshold;
    private long startingNodeSlowThreshold;

    public PercentileConfiguration getPercentileConfig() {
        return percentileConfig;
    }

    public StallConfiguration getStallConfig() {
        return stallConfig;
    }

    public long getStartingNodeExtremelySlowThreshold() {
        return startingNodeExtremelySlowThreshold;
    }

    public long getStartingNodeSlowThreshold() {
        return startingNodeSlowThreshold;
    }

    public void setStallConfig(StallConfiguration stallConfig) {
        this.stallConfig = stallConfig;
    }
}
