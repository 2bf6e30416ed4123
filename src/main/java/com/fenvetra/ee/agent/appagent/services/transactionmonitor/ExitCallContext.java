package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.AbstractExitCallInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitCallInfo2;

/**
 * An exit call of a configured exit point: the configuration that tells which data the call carries, and its exit
 * type.
 */
public class ExitCallContext extends ExitCallInfo2 {
    /**
     * Config and exit type are fixed at construction and returned as passed, null included.
     */
    private final Object config;
    private final String exitType;
    private boolean namedByDefault;

    public ExitCallContext(AbstractExitCallInterceptor interceptor, Object config, String exitType, int methodId) {
        super(interceptor);
        this.config = config;
        this.exitType = exitType;
    }

    public Object getConfig() {
        return config;
    }

    public String getExitType() {
        return exitType;
    }

    public void setNamedByDefault(boolean namedByDefault) {
        this.namedByDefault = namedByDefault;
    }
}
