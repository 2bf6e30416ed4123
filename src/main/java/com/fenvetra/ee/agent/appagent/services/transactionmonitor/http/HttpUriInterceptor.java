package com.fenvetra.ee.agent.appagent.services.transactionmonitor.http;

import com.fenvetra.ee.agent.appagent.kernel.bootimpl.FastInterceptorClassRegistry$Id;
import com.fenvetra.ee.agent.appagent.services.transactionmonitor.HttpInterceptor;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.net.URL;

/**
 * An HTTP exit call at the method that gives an outgoing request its URI: the call's first argument (a URI or URL)
 * tells where the call goes; the request, the intercepted object, takes the transaction's correlation header.
 */
public class HttpUriInterceptor extends HttpInterceptor {
    private static final Logger LOG = Logger.getLogger(HttpUriInterceptor.class.getName());
    private static final int INTERCEPTOR_ID = FastInterceptorClassRegistry$Id.HttpUriInterceptor.ordinal();

    /**
     * String.valueOf lets a URI and a URL take the same path. A relative URI or an unknown scheme
     * makes the URL constructor throw; that is logged at debug and gives no exit call.
     */
    @Override
    protected ConnectionInfo createExitCall(Object invocationInfo, String methodSig, String methodName, Object[] args) {
        if (args == null || args.length == 0 || args[0] == null) {
            return null;
        }
        try {
            return ConnectionInfoFactory.fromUrl(new URL(String.valueOf(args[0])));
        } catch (Exception e) {
            LOG.debug(String.valueOf(args[0]), e);
            return null;
        }
    }

    @Override
    public int getInterceptorId() {
        return INTERCEPTOR_ID;
    }
}
