/*
 * Gates error sampling on a flag that the constructor sets and that each change of the registered
 * service property replaces. resolve asks for an error-sampling snapshot of a transaction with
 * errors only while the flag is on.
 */
package com.fenvetra.ee.agent.appagent.services.snapshot;

import com.fenvetra.ee.agent.appagent.kernel.spi.ServicePropertyListener;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.TransactionContext;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.SnapshotPolicy;
import com.fenvetra.ee.rest.controller.request.BTConfigurations;
import com.fenvetra.ee.util.string.StringUtil;

/**
 * The error sampling policy: while its setting is on, a transaction that failed gets a snapshot.
 */
public class RuleConfigHolder implements SnapshotService, ServicePropertyListener {
    /**
     * Volatile because servicePropertyChanged writes it and resolve reads it, possibly on
     * different threads.
     */
    private volatile boolean enabled;

    public RuleConfigHolder(boolean enabled) {
        this.enabled = enabled;
    }

    public void servicePropertyChanged(String serviceName, String propertyName, String value) {
        // The service and property names are not checked: each call replaces the flag with the
        // value read as a boolean, with false passed as the default.
        enabled = StringUtil.toBoolean(value, false);
    }

    public void applyConfigurations(BTConfigurations configurations) {
    }

    public SnapshotResult resolve(TransactionContext context, long businessTransactionId) {
        if (enabled && context.hasErrors()) {
            return new SnapshotResult(true, SnapshotTrigger.of(SnapshotPolicy.ERROR_SAMPLING));
        }
        return SnapshotResult.NONE;
    }

    public SnapshotPolicy getName() {
        return SnapshotPolicy.ERROR_SAMPLING;
    }
}
