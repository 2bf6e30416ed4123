package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.services.bciengine.spi.InterceptorBinding;

import java.util.Collections;
import java.util.Set;

/**
 * What the scan for a discovery binding found in a class: the name of a named binding, or the bindings made for
 * the class's matching method.
 */
final class MatchResult {
    private final String name;
    private final Set<InterceptorBinding> bindings;

    /**
     * A named result carries no bindings: its set is empty, not null.
     */
    MatchResult(String name) {
        this.name = name;
        this.bindings = Collections.emptySet();
    }

    /**
     * An unnamed result: isNamed is false, and the bindings are kept as given.
     */
    MatchResult(Set<InterceptorBinding> bindings) {
        this.name = null;
        this.bindings = bindings;
    }

    boolean isNamed() {
        return name != null;
    }

    String getName() {
        return name;
    }

    Set<InterceptorBinding> getBindings() {
        return bindings;
    }
}
