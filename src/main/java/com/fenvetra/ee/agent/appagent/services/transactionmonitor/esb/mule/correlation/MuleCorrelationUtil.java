package com.fenvetra.ee.agent.appagent.services.transactionmonitor.esb.mule.correlation;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.HttpCorrelationUtils;
import com.fenvetra.ee.agent.util.reflect.ReflectTypes;
import com.fenvetra.ee.agent.util.reflect.ReflectionException;
import com.fenvetra.ee.agent.util.reflect.ReflectionUtility;
import com.fenvetra.util.org.apache.log4j.Logger;

/**
 * Reads the correlation header that a Mule message carries as a property, by reflection. The name of the
 * message's property reader is a hidden string, left empty.
 */
public final class MuleCorrelationUtil {
    private static final String PROPERTY_READER = "";

    private MuleCorrelationUtil() {
    }

    /**
     * @return the correlation header of the message, or null when it carries none
     */
    public static String readCorrelationHeader(Object message, Logger log) throws ReflectionException {
        // Calls the message's property reader with the correlation header name as its single
        // String argument; reflection failures propagate as ReflectionException.
        Object value = ReflectionUtility.invokeMethod(message, PROPERTY_READER, ReflectTypes.STRING_PARAM_TYPES,
                new Object[]{HttpCorrelationUtils.CORRELATION_HEADER});
        if (value == null) {
            if (log.isDebugEnabled()) {
                log.debug(message.getClass().getName());
            }
            return null;
        }
        // A non-String property value is turned into text with String.valueOf.
        return String.valueOf(value);
    }
}
