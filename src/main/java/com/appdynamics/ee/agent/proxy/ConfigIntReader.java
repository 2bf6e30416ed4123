/*
 * Static helpers that read a named integer setting from a map or a Properties object, returning a
 * default when the setting is absent, and that make sure a directory path exists.
 */
package com.appdynamics.ee.agent.proxy;

import com.fenvetra.ee.util.string.StringUtil;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.Properties;

/**
 * Reads the proxy's numeric settings, and makes its socket directories.
 */
public class ConfigIntReader {
    public static int readInt(final Map<String, String> settings, final String name, final int defaultValue) {
        return StringUtil.toIntOrDefault(settings.get(name), defaultValue);
    }

    public static int getInt(final Properties settings, final String name, final int defaultValue) {
        return StringUtil.toIntOrDefault(settings.getProperty(name), defaultValue);
    }

    public static void createDirectory(final String path) throws IOException {
        final File directory = new File(path);
        // mkdirs returns false when the directory already exists, so the isDirectory check keeps
        // that case from failing. An IOException naming the path is thrown only when neither check
        // succeeds.
        if (!directory.mkdirs() && !directory.isDirectory()) {
            throw new IOException(path);
        }
    }
}
