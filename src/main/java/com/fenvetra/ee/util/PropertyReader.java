package com.fenvetra.ee.util;

import com.fenvetra.ee.util.logging.AgentLogger;

import java.util.Map;

/**
 * Reads typed settings from a map of texts. A missing setting gives the default; one that is not
 * of the type is logged as a warning and gives the default too.
 */
public class PropertyReader {

    private final Map<?, ?> properties;

    public PropertyReader(Map<?, ?> properties) {
        this.properties = properties;
    }

    public String getString(String key, String defaultValue, AgentLogger logger) {
        Object value = properties == null ? null : properties.get(key);
        return value == null ? defaultValue : value.toString().trim();
    }

    public boolean getBoolean(String key, boolean defaultValue, AgentLogger logger) {
        String value = getString(key, null, logger);
        if (value == null) {
            return defaultValue;
        }
        if (value.equalsIgnoreCase("true") || value.equalsIgnoreCase("false")) {
            return Boolean.parseBoolean(value);
        }
        warn(logger, key, value);
        return defaultValue;
    }

    public int getInt(String key, int defaultValue, AgentLogger logger) {
        return (int) getLong(key, defaultValue, logger);
    }

    public long getLong(String key, long defaultValue, AgentLogger logger) {
        String value = getString(key, null, logger);
        if (value == null) {
            return defaultValue;
        }
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            warn(logger, key, value);
            return defaultValue;
        }
    }

    private static void warn(AgentLogger logger, String key, String value) {
        if (logger != null) {
            logger.warn(key + "=" + value);
        }
    }
}
