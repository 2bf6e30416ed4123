/*
 * Turns a call of a JAX-RS client into a web service exit call. createContext reads the request
 * through a JaxRsRequestContext into a ClientCall, which holds host:port and the HTTP method.
 * createExitCall wraps that state in a WebServiceExitCall2, and with no service name given its
 * backend comes from the transport URL.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices.jaxrs;

import com.fenvetra.ee.agent.appagent.entrypoint.bciengine.MethodExecutionEnvironment;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall.ExitCallResult;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices.AbstractTransactionInterceptor;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices.ExecutionState;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices.WebServiceExitCall2;

/**
 * A call of a JAX-RS client: an exit call to the host and port of the request's URI, read through a
 * {@link JaxRsRequestContext} (the request is the call's second argument); its HTTP method is the additional tag.
 */
public class ClientInterceptor extends AbstractTransactionInterceptor {

    @Override
    protected ExecutionState createContext(MethodExecutionEnvironment env) {
        final Object[] params = env.getParamValues();
        // A call with fewer than two arguments, or a null second one, has no request to read, so
        // no state is made.
        if (params == null || params.length < 2 || params[1] == null) {
            return null;
        }
        final JaxRsRequestContext request = new JaxRsRequestContext();
        request.setup(null, env.getInvokedObject(), null, null, params);
        return new ClientCall(request);
    }

    @Override
    protected ExitCallResult createExitCall(MethodExecutionEnvironment env, ExecutionState state) {
        return new WebServiceExitCall2(env, state);
    }

    private static final class ClientCall implements ExecutionState {
        private final String transportUrl;
        private final String httpMethod;

        ClientCall(JaxRsRequestContext request) {
            final String host = request.getHost();
            // A null host leaves the URL null. Host svc with port 8080 gives svc:8080, which
            // serves as both the transport URL and the identity tag.
            transportUrl = host == null ? null : host + ':' + request.getPort();
            httpMethod = request.getHttpMethod();
        }

        public String getTransportUrl() {
            return transportUrl;
        }

        /**
         * Always null, so WebServiceExitCall2 names the backend by the transport URL.
         */
        public String getServiceName() {
            return null;
        }

        public String getIdentityTagValue() {
            return transportUrl;
        }

        public String getAdditionalTagValue() {
            return httpMethod;
        }
    }
}
