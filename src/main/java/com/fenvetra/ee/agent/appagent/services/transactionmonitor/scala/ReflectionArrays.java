package com.fenvetra.ee.agent.appagent.services.transactionmonitor.scala;

import com.fenvetra.util.org.apache.log4j.Logger;

import java.lang.reflect.Array;
import java.util.Collection;

/**
 * Copies the elements of an array or collection that a library hands over into an array of the wanted type.
 */
final class ReflectionArrays {
    private ReflectionArrays() {
    }

    static Object[] toArray(Logger log, Object raw, Class<?> type) {
        Object[] result;
        if (raw instanceof Collection) {
            result = ((Collection<?>) raw).toArray((Object[]) Array.newInstance(type, 0));
        } else if (raw != null && raw.getClass().isArray()) {
            int length = Array.getLength(raw);
            result = (Object[]) Array.newInstance(type, length);
            for (int i = 0; i < length; i++) {
                result[i] = Array.get(raw, i);
            }
        } else {
            if (raw != null && log.isDebugEnabled()) {
                log.debug("not an array or collection: " + raw.getClass().getName());
            }
            result = (Object[]) Array.newInstance(type, 0);
        }
        return result;
    }
}
