package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.Map;

/**
 * Names an object by its own text; an object without text goes to the next serializer, if there is one.
 */
class DefaultSerializer implements ObjectSerializer {
    private final ObjectSerializer next;

    DefaultSerializer(ObjectSerializer next) {
        this.next = next;
    }

    public String populate(Object value, Map<String, String> extra, boolean dumpDepth, Logger logger) {
        final String text = value == null ? null : value.toString();
        // Null and empty text both go to the next serializer. Without one, null stays null and
        // empty text stays empty.
        if ((text == null || text.length() == 0) && next != null) {
            return next.serialize(value, extra, dumpDepth, logger);
        }
        return text;
    }
}
