/*
 * Builds a comma-separated list of name=value pairs from the instance fields the object's own
 * class declares. When no field can be read, it falls back to the next serializer in the chain.
 */
package com.fenvetra.ee.agent.appagent.services.transactionmonitor;

import com.fenvetra.util.org.apache.log4j.Logger;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;

/**
 * Names an object by the values of its own fields, which it puts into the map as well when asked for depth.
 */
class AlternateTypeSerializer extends DefaultSerializer {

    AlternateTypeSerializer(ObjectSerializer next) {
        super(next);
    }

    @Override
    public String populate(Object value, Map<String, String> extra, boolean dumpDepth, Logger logger) {
        if (value == null) {
            return null;
        }
        final StringBuilder text = new StringBuilder();
        // getDeclaredFields leaves out inherited fields, so a subclass instance shows only its
        // own; a null value prints as null, e.g. a=1,b=null.
        for (Field field : value.getClass().getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers())) {
                continue;
            }
            try {
                field.setAccessible(true);
                final String fieldValue = String.valueOf(field.get(value));
                if (text.length() > 0) {
                    text.append(',');
                }
                text.append(field.getName()).append('=').append(fieldValue);
                if (dumpDepth && extra != null) {
                    extra.put(field.getName(), fieldValue);
                }
            } catch (Exception e) {
                if (logger.isDebugEnabled()) {
                    logger.debug(field.getName(), e);
                }
            }
        }
        return text.length() > 0 ? text.toString() : super.populate(value, extra, dumpDepth, logger);
    }
}
