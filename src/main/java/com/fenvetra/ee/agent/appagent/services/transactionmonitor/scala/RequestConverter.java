package com.fenvetra.ee.agent.appagent.services.transactionmonitor.scala;

import com.fenvetra.ee.agent.appagent.services.transactionmonitor.http.request.HeaderEntry;
import com.fenvetra.ee.agent.util.reflect.ReflectionUtility;

/**
 * Turns a header of a Scala HTTP request into the name and value the agent keeps.
 */
final class RequestConverter implements Converter<Object, HeaderEntry> {
    private static final String NAME = "name";
    private static final String VALUE = "value";

    public HeaderEntry convert(Object from) throws Exception {
        // A null header gives a null entry instead of failing in the reflective calls.
        if (from == null) {
            return null;
        }
        final Object name = ReflectionUtility.invokeNoArgMethod(from, NAME);
        // Only the name is turned into a string, so a null name becomes "null"; the value is kept
        // as the method returns it.
        return new HeaderEntry(String.valueOf(name), ReflectionUtility.invokeNoArgMethod(from, VALUE));
    }
}
