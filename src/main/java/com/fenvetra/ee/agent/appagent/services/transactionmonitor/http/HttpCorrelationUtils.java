package com.fenvetra.ee.agent.appagent.services.transactionmonitor.http;

import com.fenvetra.util.org.apache.log4j.Logger;

import java.lang.reflect.Method;
import java.net.URL;

/**
 * Reads and writes the requests of an asynchronous HTTP client by reflection: where a request goes, and the
 * correlation header it carries. The header's and the client methods' names are hidden strings, left empty.
 */
public final class HttpCorrelationUtils {
    public static final String CORRELATION_HEADER = "";
    private static final String[] METHODS = {"", "", ""};
    public static int correlationCount;

    private HttpCorrelationUtils() {
    }

    /**
     * The URL goes through its string form, so any object whose toString gives a URL works. Any
     * failure is logged at debug and gives null, so no exit call is made.
     */
    public static ConnectionInfo extractConnectionInfo(Logger log, Object request) {
        try {
            final Object url = invoke(request, METHODS[0]);
            return url == null ? null : ConnectionInfoFactory.fromUrl(new URL(String.valueOf(url)));
        } catch (Exception e) {
            log.debug(request.getClass().getName(), e);
            return null;
        }
    }

    /**
     * A failure is logged at debug and leaves the request unchanged. A null headers object or a
     * null value writes nothing.
     */
    public static void injectCorrelation(Logger log, Object request, String correlationValue) {
        try {
            final Object headers = invoke(request, METHODS[1]);
            if (headers != null && correlationValue != null) {
                headers.getClass().getMethod(METHODS[2], String.class, String.class).invoke(headers, CORRELATION_HEADER, correlationValue);
            }
        } catch (Exception e) {
            log.debug(request.getClass().getName(), e);
        }
    }

    /**
     * getMethod finds public methods only. setAccessible lets the call go through even when the
     * request's class is not public.
     */
    private static Object invoke(Object target, String methodName) throws Exception {
        final Method method = target.getClass().getMethod(methodName);
        method.setAccessible(true);
        return method.invoke(target);
    }
}
