package com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.MethodExecutionEnvironment;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.ExitCallIdentity;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall.ExitCallResult;
import com.fenvetra.ee.controller.api.dto.transactionmonitor.TransactionExitPointType;

/**
 * The exit call of a web service call: its backend is the service that the call's state names, else its transport
 * URL.
 */
public class WebServiceExitCall2 extends ExitCallResult {
    public static int flowCounter;

    private final ExecutionState state;

    public WebServiceExitCall2(MethodExecutionEnvironment env, ExecutionState state) {
        super(env);
        this.state = state;
    }

    @Override
    public ExitCallIdentity createExitPoint() {
        // Any non-null service name, even an empty one, wins over the URL; only null falls back,
        // and a null URL then gives a null backend name.
        String name = state.getServiceName();
        return createIdentity(TransactionExitPointType.WEB_SERVICE, name != null ? name : state.getTransportUrl());
    }
}
