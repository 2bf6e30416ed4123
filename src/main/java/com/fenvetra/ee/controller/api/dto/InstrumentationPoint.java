package com.fenvetra.ee.controller.api.dto;

import com.fenvetra.ee.rest.controller.request.DataGathererConfigs;

/**
 * Where a custom exit point is instrumented, with the data gatherers that it reads there.
 */
public class InstrumentationPoint implements SingularitySerializable {
    private static final long serialVersionUID = 1L;

    private DataGathererConfigs dataGathererConfigurations;

    /**
     * Drops the point's data gatherers.
     */
    public void setDataGathererConfigurations() {
        // Takes no argument: it always sets the field to null and never stores a value.
        dataGathererConfigurations = null;
    }
}
