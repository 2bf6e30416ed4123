/*
 * Gives each thread its own empty HashMap on first get(), so callers need no null check.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor.scala;

import java.util.HashMap;
import java.util.Map;

final class MapThreadLocal extends ThreadLocal<Map<Object, String>> {
    @Override
    protected Map<Object, String> initialValue() {
        return new HashMap<Object, String>();
    }
}
