package com.fenvetra.ee.agent.appagent.services.transactionmonitor.webservices;

import java.util.Map;

/**
 * Puts a value that an outgoing call carries (the correlation header) into the call's data that the exit point's
 * gatherer found: its properties, under the given name.
 */
public class ExitDataRecorder {

    @SuppressWarnings("unchecked")
    public static void record(Object data, String name, String value) {
        // Data of any other type, or null, is left untouched and the value is dropped.
        if (data instanceof Map) {
            ((Map<String, String>) data).put(name, value);
        }
    }
}
