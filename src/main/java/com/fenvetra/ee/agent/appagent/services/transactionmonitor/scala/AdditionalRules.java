package com.fenvetra.ee.agent.appagent.services.transactionmonitor.scala;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorBinding;

/**
 * The bindings that the Scala monitor installs in a second session, after its own rules. The interceptors of the
 * Scala monitor are all bound by ScalaSplitMonitor itself, so none is added here.
 */
final class AdditionalRules {
    /**
     * Empty, not null, so callers can iterate it without a check; the second session installs
     * nothing.
     */
    static final InterceptorBinding[] RULES = new InterceptorBinding[0];

    private AdditionalRules() {
    }
}
