package com.fenvetra.ee.agent.appagent.services.transactionmonitor.config;

import com.fenvetra.ee.controller.api.dto.transactionmonitor.transactiondefinition.ADataGathererConfig;

import java.util.Collection;
import java.util.Collections;

/**
 * The data gatherer configurations that the controller last sent, as the transaction configuration holds them.
 */
public class ConfigListener {
    private volatile Collection<ADataGathererConfig> dataGathererConfigs = Collections.emptyList();

    public void applyDataGathererConfigs(Collection<ADataGathererConfig> configs) {
        // Null becomes the empty list, so the field is never null. The collection is stored as
        // given, not copied, and volatile makes the new one visible to other threads at once.
        this.dataGathererConfigs = configs == null ? Collections.<ADataGathererConfig>emptyList() : configs;
    }
}
