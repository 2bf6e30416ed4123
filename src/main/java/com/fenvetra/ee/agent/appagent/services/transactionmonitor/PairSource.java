package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.AbstractExitCallInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitCallInfo2;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * A CQL exit call in progress, with the identity of the statement it runs and the name-value pairs that
 * describing it gave, which its snapshot exit call shows.
 */
final class PairSource extends ExitCallInfo2 {
    private volatile String identity;
    /**
     * Empty rather than null before any properties are set, so readers need no null check.
     */
    private volatile Map<String, String> pairs = Collections.emptyMap();

    PairSource(AbstractExitCallInterceptor interceptor) {
        super(interceptor);
    }

    void setIdentity(String identity) {
        this.identity = identity;
    }

    String getIdentity() {
        return identity;
    }

    void setProperties(HashMap properties) {
        // The given map is copied, so later changes to the caller's map do not show here; null
        // gives an empty, unmodifiable map.
        this.pairs = properties == null ? Collections.<String, String>emptyMap() : new HashMap<String, String>(properties);
    }

    Map<String, String> getPairs() {
        return pairs;
    }
}
