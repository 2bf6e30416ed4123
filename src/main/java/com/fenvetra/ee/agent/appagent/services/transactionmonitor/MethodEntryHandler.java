package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ClassFilter;

/**
 * The class selector of the EJB monitor's method rule: every class that the engine may instrument, while the EJB
 * monitor's rules are active; the rule's argument filter narrows it to the configured patterns.
 */
class MethodEntryHandler extends ClassFilter {
    /**
     * The EJB monitor's service that created this selector; it is set once and never changed here.
     */
    final TransactionMonitorService3 owner;

    MethodEntryHandler(TransactionMonitorService3 owner) {
        this.owner = owner;
    }
}
