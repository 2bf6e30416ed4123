package com.fenvetra.ee.agent.appagent.services.transactionmonitor.http;

import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry$Id;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.HttpInterceptor;

/**
 * An HTTP exit call at the method of an HTTP connection that sends a request for a path: the connection, the
 * intercepted object, tells the host the call goes to and takes the transaction's correlation header; the call's
 * first argument is the path, with its query.
 */
public class HttpPathInterceptor extends HttpInterceptor {
    private static final int INTERCEPTOR_ID = FastInterceptorClassRegistry$Id.HttpPathInterceptor.ordinal();

    /**
     * The path is checked before super is asked, so super never sees a call without one. Protocol,
     * host and port come from super's connection; its path and query are replaced.
     */
    @Override
    protected ConnectionInfo createExitCall(Object invocationInfo, String methodSig, String methodName, Object[] args) {
        final ConnectionInfo host = args == null || args.length == 0 || args[0] == null ? null
                : super.createExitCall(invocationInfo, methodSig, methodName, args);
        if (host == null) {
            return null;
        }
        final String path = String.valueOf(args[0]);
        final int queryStart = path.indexOf('?');
        // "/a?x=1" gives uri "/a" and query "x=1". "/a?" gives an empty query, which
        // toDetailString leaves out.
        return new ConnectionInfo(host.getProtocol(), host.getHost(), Integer.parseInt(host.getPort()),
                queryStart < 0 ? path : path.substring(0, queryStart), queryStart < 0 ? null : path.substring(queryStart + 1));
    }

    @Override
    public int getInterceptorId() {
        return INTERCEPTOR_ID;
    }
}
