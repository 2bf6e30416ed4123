/*
 * Reads a Java properties file into a string map and hands it to the AgentConfig singleton. A
 * missing path or a read failure leaves the configuration untouched.
 */
package com.fenvetra.ee.agent.appagent.kernel.config.xml;

import com.fenvetra.ee.agent.appagent.kernel.config.AgentConfig;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Loads the agent settings that a properties file gives at startup, before the configuration file is read.
 */
class StartupConfigLoader {

    private static final Logger logger = Logger.getLogger(StartupConfigLoader.class.getName());

    void load(String path) {
        // A null path, a directory or a nonexistent file skips loading without logging anything.
        if (path == null || !new File(path).isFile()) {
            return;
        }
        Properties properties = new Properties();
        InputStream in = null;
        try {
            in = new FileInputStream(path);
            properties.load(in);
        } catch (IOException e) {
            // On a read error only a warning is logged and nothing is applied, even if some
            // entries were already loaded.
            logger.warn(path, e);
            return;
        } finally {
            // in stays null when the FileInputStream constructor throws, so close is skipped.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
        Map<String, String> settings = new HashMap<String, String>();
        // stringPropertyNames keeps only entries whose key and value are both Strings.
        for (String name : properties.stringPropertyNames()) {
            settings.put(name, properties.getProperty(name));
        }
        // An empty file still reaches updateConfig, with an empty map.
        AgentConfig.getInstance().updateConfig(settings);
    }
}
