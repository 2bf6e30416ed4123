/*
 * Groups a business transaction's request thresholds: percentile and stall settings, plus slow and
 * extremely slow thresholds for the starting node. Two helpers turn those thresholds into plain
 * millisecond values for display.
 */
package com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition;

import com.fenvetra.ee.controller.api.dto.SingularitySerializable;
import com.fenvetra.ee.controller.api.dto.PercentileConfiguration;
import com.fenvetra.ee.controller.api.dto.StallConfiguration;

public class BTRequestThresholds implements SingularitySerializable {
    private static final long serialVersionUID = 1L;

    private PercentileConfiguration percentileConfig;
    private StallConfiguration stallConfig;
    private RequestThreshold startingNodeExtremelySlowThreshold;
    private RequestThreshold startingNodeSlowThreshold;

    public PercentileConfiguration getPercentileConfig() {
        return percentileConfig;
    }

    public StallConfiguration getStallConfig() {
        return stallConfig;
    }

    public RequestThreshold getStartingNodeExtremelySlowThreshold() {
        return startingNodeExtremelySlowThreshold;
    }

    public RequestThreshold getStartingNodeSlowThreshold() {
        return startingNodeSlowThreshold;
    }

    /**
     * @return the milliseconds of the slow threshold as shown with a request: its static threshold, 0 when none is set
     */
    public long getSlowThresholdForDisplay() {
        return startingNodeSlowThreshold != null ? startingNodeSlowThreshold.getStaticThresholdInMillis() : 0;
    }

    /**
     * Works like the slow-threshold helper. A null extremely slow threshold yields 0 instead of a
     * NullPointerException; otherwise the result is its static threshold, so a threshold of 5000
     * returns 5000.
     */
    public long getVerySlowThresholdForDisplay() {
        return startingNodeExtremelySlowThreshold != null
                ? startingNodeExtremelySlowThreshold.getStaticThresholdInMillis() : 0;
    }

    /**
     * The stall configuration is the only field with a setter here; the other fields can only be
     * read through this class.
     */
    public void setStallConfig(StallConfiguration stallConfig) {
        this.stallConfig = stallConfig;
    }
}
