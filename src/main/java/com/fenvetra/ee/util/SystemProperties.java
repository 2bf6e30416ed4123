package com.fenvetra.ee.util;

import com.fenvetra.ee.util.logging.AgentLogger;

import java.util.Properties;

/**
 * Reads the JVM's system properties, the settings that the agent and the proxy start with.
 */
public final class SystemProperties {

    private static final String LAUNCHER_COMMAND = "sun.java.command";

    private SystemProperties() {
    }

    public static String getProperty(String key) {
        // System.getProperty throws on a null or empty key, so both give null here.
        if (key == null || key.length() == 0) {
            return null;
        }
        return System.getProperty(key);
    }

    public static String get(String key) {
        return getProperty(key);
    }

    public static String getPropertyOrDefault(String key, String defaultValue) {
        String value = getProperty(key);
        return value == null ? defaultValue : value;
    }

    public static boolean isPropertySet(String key) {
        return getProperty(key) != null;
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        String value = getProperty(key);
        // Only "true" in any case, after trimming, is true; any other set value gives false, not
        // the default.
        return value == null ? defaultValue : Boolean.parseBoolean(value.trim());
    }

    public static int getInt(String key, int defaultValue) {
        String value = getProperty(key);
        try {
            // " 42 " gives 42; text that is not an int, or overflows, gives the default.
            return value == null ? defaultValue : Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static Properties getProperties() {
        // This is the live object: changing it changes the JVM's properties.
        return System.getProperties();
    }

    /**
     * The node name that a node without one takes: the name of this host.
     */
    public static String resolveNodeName() {
        String host = HostNames.getLocalHostName();
        return host == null ? null : HostNames.normalize(host);
    }

    /**
     * The command line that launched this JVM, as the JVM reports it.
     */
    public static String getLauncherDetails(AgentLogger logger) {
        String command = getProperty(LAUNCHER_COMMAND);
        if (logger != null && logger.isDebugEnabled()) {
            logger.debug(LAUNCHER_COMMAND + "=" + command);
        }
        return command;
    }
}
