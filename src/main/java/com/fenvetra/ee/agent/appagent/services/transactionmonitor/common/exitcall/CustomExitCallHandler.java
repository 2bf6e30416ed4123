/*
 * Names a custom exit call's backend from the name, exit point type and optional properties given
 * to its constructor. ExitCallResult calls createExitPoint once, through getIdentity, and keeps
 * the result.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.MethodExecutionEnvironment;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitCallIdentity;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;

import java.util.Map;

/**
 * Identifies a custom exit call by the properties and the name that its configuration gives.
 */
public class CustomExitCallHandler extends ExitCallResult {
    private final Map<String, String> properties;
    private final String name;
    private final TransactionExitPointType exitPointType;

    public CustomExitCallHandler(MethodExecutionEnvironment environment, Map<String, String> properties, String name,
                                 TransactionExitPointType exitPointType) {
        super(environment);
        this.properties = properties;
        this.name = name;
        this.exitPointType = exitPointType;
    }

    /**
     * Non-empty properties identify the backend as given. Null or empty properties fall back to
     * one entry, keyed by the type's enum name, holding the name. A null name gives null either
     * way.
     */
    @Override
    public ExitCallIdentity createExitPoint() {
        return properties != null && !properties.isEmpty() ? createIdentity(exitPointType, name, properties)
                : createIdentity(exitPointType, name);
    }
}
