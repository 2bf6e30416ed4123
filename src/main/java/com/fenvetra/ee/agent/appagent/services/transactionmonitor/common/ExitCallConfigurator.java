package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngineContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionMonitorService;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;
import com.fenvetra.ee.util.EnumUtils;

import java.util.List;

/**
 * Applies the exit point types that the agent's property lists: the service's exit point type filter marks those
 * types, and the others are left out.
 */
public final class ExitCallConfigurator {

    private ExitCallConfigurator() {
    }

    public static void apply(BciEngineContext bciEngineContext, List<String> exitPoints) {
        final boolean[] filter = new boolean[TransactionMonitorService.exitPointTypeFilter.length];
        for (TransactionExitPointType type : EnumUtils.valuesOf(TransactionExitPointType.class)) {
            filter[EnumUtils.ordinalOf(type)] = exitPoints.contains(type.name());
        }
        TransactionMonitorService.exitPointTypeFilter = filter;
    }
}
