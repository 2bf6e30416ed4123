package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.ClassFilter;

/**
 * The class selector of the bootstrap's primary rule: every class that the engine may instrument; the rule's name
 * filter and method filter narrow it.
 */
class ServiceClassMatcher extends ClassFilter {
    final TransactionMonitorBootstrap owner;

    ServiceClassMatcher(TransactionMonitorBootstrap owner) {
        this.owner = owner;
    }

    @Override
    public boolean equals(Object o) {
        // Equality is by class alone. Any two instances are equal whatever their owner, and a
        // subclass instance is not equal to them.
        return o != null && o.getClass().equals(this.getClass());
    }

    @Override
    public int hashCode() {
        return this.getClass().hashCode();
    }
}
