package com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.MethodExecutionEnvironment;

/**
 * A web service call read from the method that makes it: its service, operation and port. The port identifies the
 * endpoint; the operation is the additional tag.
 */
public abstract class AbstractServiceCall implements ExecutionState {
    protected final MethodExecutionEnvironment env;

    protected AbstractServiceCall(MethodExecutionEnvironment env) {
        this.env = env;
    }

    public abstract String getServiceName();

    public abstract String getOperationName();

    public abstract String getPortName();

    /**
     * Null by default; a subclass that knows the transport overrides it.
     */
    public String getTransportUrl() {
        return null;
    }

    /**
     * Subclasses change both tags by overriding the port and operation getters, not these methods.
     */
    public String getIdentityTagValue() {
        return getPortName();
    }

    public String getAdditionalTagValue() {
        return getOperationName();
    }
}
