/*
 * Prefixes the parent serializer's text with the value's simple class name and a colon.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.util.org.apache.log4j.Logger;

import java.util.Map;

/**
 * Names an object by its type and its text.
 */
class NamedTypeSerializer extends DefaultSerializer {

    NamedTypeSerializer(ObjectSerializer next) {
        super(next);
    }

    @Override
    public String populate(Object value, Map<String, String> extra, boolean dumpDepth, Logger logger) {
        // A null value gives null, with no type prefix.
        if (value == null) {
            return null;
        }
        return value.getClass().getSimpleName() + ':' + super.populate(value, extra, dumpDepth, logger);
    }
}
