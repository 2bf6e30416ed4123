package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.AbstractExitCallInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitCallInfo2;

/**
 * An Infinispan cache call in progress, with the key it was called with.
 */
final class InfinispanExitCallData extends ExitCallInfo2 {
    private final Object key;

    /**
     * The key is kept as given, null included, and read back through getCacheKey.
     */
    InfinispanExitCallData(AbstractExitCallInterceptor interceptor, Object key) {
        super(interceptor);
        this.key = key;
    }

    Object getCacheKey() {
        return key;
    }
}
