package com.fenvetra.ee.agent.appagent.services.transactionmonitor.scala;

import com.fenvetra.ee.agent.util.reflect.ReflectionHelper;
import com.fenvetra.util.org.apache.log4j.Logger;

/**
 * Copies the elements of an array or collection that a library hands over into an array of the wanted type.
 */
final class ReflectionArrays {
    private ReflectionArrays() {
    }

    /**
     * A thin wrapper over ReflectionHelper.toTypedArray; what null or mismatched input gives is
     * decided there.
     */
    static Object[] toArray(Logger log, Object raw, Class<?> type) {
        return ReflectionHelper.toTypedArray(log, raw, type);
    }
}
