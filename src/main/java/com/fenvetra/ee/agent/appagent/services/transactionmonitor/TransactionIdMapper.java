package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.ee.util.SizeLimitedMap;

import java.util.Collections;
import java.util.Map;

/**
 * The correlation ids that transactions began under, with the names they were given later; the oldest are
 * dropped past the limit.
 */
public class TransactionIdMapper {
    /**
     * Capped at 2000 entries, and every access goes through the synchronized wrapper.
     */
    private final Map<String, String> names = Collections.synchronizedMap(new SizeLimitedMap<String, String>(2000));

    public void remap(String correlationId, String transactionName) {
        // A correlation id that is mapped again gets the new name in place of the old one.
        names.put(correlationId, transactionName);
    }
}
