package com.fenvetra.ee.agent.appagent.kernel.config.xml;

import com.fenvetra.ee.agent.appagent.kernel.JavaAgent;

import java.io.File;
import java.util.Map;

/**
 * The configuration locations of an {@link XmlConfigManager}: the configuration directory of its base
 * directory, and that of its secondary directory.
 */
final class ConfigPaths {

    private ConfigPaths() {
    }

    static String getPrimaryConfigLocation(XmlConfigManager manager) {
        return new File(manager.getBaseDir(), JavaAgent.CONFIG_DIR).getAbsolutePath();
    }

    static String getSecondaryConfigLocation(XmlConfigManager manager) {
        String secondaryDir = manager.getSecondaryDir();
        // No secondary directory means no secondary location: null, not an empty path.
        return secondaryDir == null ? null : new File(secondaryDir, JavaAgent.CONFIG_DIR).getAbsolutePath();
    }

    static File getConfigFile(XmlConfigManager manager) {
        return new File(getPrimaryConfigLocation(manager), ConfigFileLocator.CONFIG_FILE);
    }

    /**
     * Starts tracking the file's modification time, for the polling to tell when it changes.
     */
    static void trackFile(Map<String, Long> lastModified, String path) {
        // A missing file records zero, so its later creation reads as a change.
        lastModified.put(path, new File(path).lastModified());
    }
}
