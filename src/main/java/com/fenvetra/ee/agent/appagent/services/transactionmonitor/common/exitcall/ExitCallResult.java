package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.MethodExecutionEnvironment;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitCallIdentity;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitCallInfo;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;

import java.util.Collections;
import java.util.Map;

/**
 * Identifies the backend of one exit call from the method execution that made it. The identity is worked out once,
 * on first request; a call whose backend cannot be named is not resolved.
 */
public abstract class ExitCallResult {
    protected final MethodExecutionEnvironment environment;
    private ExitCallIdentity identity;
    /**
     * A separate flag, so a null identity is remembered too and createExitPoint runs only once.
     */
    private boolean identified;

    protected ExitCallResult() {
        this(null);
    }

    protected ExitCallResult(MethodExecutionEnvironment environment) {
        this.environment = environment;
    }

    /**
     * @return the identity of the call's backend, or null when it cannot be named
     */
    public abstract ExitCallIdentity createExitPoint();

    public ExitCallIdentity getIdentity() {
        if (!identified) {
            identity = createExitPoint();
            identified = true;
        }
        return identity;
    }

    public boolean isResolved() {
        return getIdentity() != null;
    }

    /**
     * @return the identity of a backend known by its name alone
     */
    protected static ExitCallIdentity createIdentity(TransactionExitPointType type, String name) {
        // With no properties the backend is keyed by one property, the type's name mapped to the
        // name, e.g. CUSTOM -> "orders".
        return createIdentity(type, name, Collections.singletonMap(type.name(), name));
    }

    protected static ExitCallIdentity createIdentity(TransactionExitPointType type, String name,
                                                     Map<String, String> properties) {
        // A null name makes the whole identity null, so isResolved gives false.
        if (name == null) {
            return null;
        }
        final ExitCallInfo info = new ExitCallInfo(type, properties);
        // The name is both the identity's name and the display name of its call info.
        info.setDisplayName(name);
        return new ExitCallIdentity(name, info);
    }
}
