/*
 * Copies this JVM's launch arguments, system properties and environment variables into new arrays
 * and maps that the caller may change freely.
 */
package com.fenvetra.ee.agent;

import java.lang.management.ManagementFactory;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * What this JVM process was started with.
 */
public final class ProcessEnvironment {
    private ProcessEnvironment() {
    }

    public static String[] getJvmArguments() {
        List<String> arguments = ManagementFactory.getRuntimeMXBean().getInputArguments();
        return arguments.toArray(new String[arguments.size()]);
    }

    public static Map<String, String> getSystemProperties() {
        Map<String, String> result = new HashMap<String, String>();
        Properties properties = System.getProperties();
        // stringPropertyNames skips entries whose key or value is not a String and includes the
        // defaults' names.
        for (String name : properties.stringPropertyNames()) {
            result.put(name, properties.getProperty(name));
        }
        return result;
    }

    public static Map<String, String> getEnvironment() {
        // getenv gives an unmodifiable view; the HashMap copy is mutable.
        return new HashMap<String, String>(System.getenv());
    }
}
