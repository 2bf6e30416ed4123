package com.fenvetra.ee.rest.controller.request;

import com.fenvetra.ee.controller.api.dto.SingularitySerializable;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.ADataGathererConfig;
import java.util.Collection;

public class DataGathererConfigs implements SingularitySerializable {
    private static final long serialVersionUID = 1L;

    private Collection<ADataGathererConfig> dataGathererConfigs;
    private long timestamp;

    public Collection<ADataGathererConfig> getDataGathererConfigs() {
        return dataGathererConfigs;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setDataGathererConfigs(Collection<ADataGathererConfig> dataGathererConfigs) {
        this.dataGathererConfigs = dataGathererConfigs;
    }
}
