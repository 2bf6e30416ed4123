/*
 * Has each named custom exit point interceptor of the transaction monitor instrument classes
 * through the bytecode engine context, passing the monitor's snapshot context.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.BciEngineContext;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.ExitPointInterceptor;

import java.util.List;
import java.util.Map;

/**
 * Instruments the custom exit points that a property names.
 */
public final class ExitCallConfigurator {
    private ExitCallConfigurator() {
    }

    public static void apply(BciEngineContext bciEngineContext, List exitPointNames) {
        final TransactionMonitor monitor = TransactionMonitor.getInstance();
        // Without a name list or a monitor, nothing is instrumented.
        if (exitPointNames == null || monitor == null) {
            return;
        }
        final Map<String, ExitPointInterceptor> interceptors = monitor.getCustomExitPointInterceptors();
        for (Object name : exitPointNames) {
            final ExitPointInterceptor interceptor = interceptors.get(name);
            // Names with no matching interceptor are skipped silently.
            if (interceptor != null) {
                interceptor.instrument(bciEngineContext, monitor.getSnapshotContext());
            }
        }
    }
}
