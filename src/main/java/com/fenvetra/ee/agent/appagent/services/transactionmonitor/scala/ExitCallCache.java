package com.fenvetra.ee.agent.appagent.services.transactionmonitor.scala;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorBinding;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.pojo.PojoEntryPointInterceptor;

/**
 * The bindings of the Scala monitor beside the ones it makes in its rule session. The configurator's (RULES) are
 * none: every Scala interceptor is bound by ScalaSplitMonitor itself, as for AdditionalRules. The registry entry
 * binds the action method of Play's Java actions to the POJO entry point interceptor, which starts the transaction
 * that a match point of the method names (the split rule's, when ScalaSplitMonitor installs it); with none, the
 * interceptor starts nothing.
 */
final class ExitCallCache {
    /**
     * Empty, not null, so it can be iterated without a check.
     */
    static final InterceptorBinding[] RULES = new InterceptorBinding[0];

    /**
     * Created once when the class loads and shared by every session that installs it; index 0 is
     * the first split config.
     */
    static final InterceptorBinding REGISTRY_ENTRY =
            new InterceptorBinding(new SplitMatchRule(0), PojoEntryPointInterceptor.class);

    private ExitCallCache() {
    }
}
