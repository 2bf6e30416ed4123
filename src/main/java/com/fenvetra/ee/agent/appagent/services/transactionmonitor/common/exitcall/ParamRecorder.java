package com.fenvetra.ee.agent.appagent.services.transactionmonitor.common.exitcall;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The correlation headers of asynchronous calls, kept with the parameter object that carries the call to the other
 * thread until that thread picks it up.
 */
public final class ParamRecorder {
    /**
     * Weak keys drop an entry once its parameter object is no longer reachable elsewhere. The map
     * is synchronized because many threads record into it.
     */
    private static final Map<Object, String> headers = Collections.synchronizedMap(new WeakHashMap<Object, String>());

    private ParamRecorder() {
    }

    public static void record(Object param, String header) {
        // A null parameter has nothing to carry the header, so nothing is kept.
        if (param != null) {
            headers.put(param, header);
        }
    }
}
