package com.fenvetra.ee.agent.crashdetect;

import com.fenvetra.ee.util.logging.AgentLogger;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * What the agent recorded about the JVM process it watched, for each controller port, in a properties file
 * under the agent's home: the process and its working directory and environment (keys prefixed env.), the
 * controller it reported to, and the last message with its time.
 */
public class JVMProcessPersistenceFile {
    private static final String ENV_PREFIX = "env.";

    private final File file;
    private final Properties values;

    private JVMProcessPersistenceFile(File file, Properties values) {
        this.file = file;
        this.values = values;
    }

    /**
     * @return the file recorded for the controller port, or null when there is none or it cannot be read
     */
    public static JVMProcessPersistenceFile load(String agentHome, String controllerPort, AgentLogger logger) {
        // One file per controller port, e.g. port 8090 gives jvm-process-8090.properties under
        // agentHome.
        File file = new File(agentHome, "jvm-process-" + controllerPort + ".properties");
        // A missing file, or a directory, returns null without a warning; only a failed read is
        // logged.
        if (!file.isFile()) {
            return null;
        }
        Properties values = new Properties();
        InputStream in = null;
        try {
            in = new FileInputStream(file);
            // Properties.load reads ISO 8859-1 text with escapes.
            values.load(in);
            return new JVMProcessPersistenceFile(file, values);
        } catch (IOException e) {
            logger.warn(file + ": " + e);
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Returns -1 when the key is missing or not a number; surrounding whitespace is trimmed.
     */
    public long getPid() {
        return toLong(values.getProperty("pid"));
    }

    public long getTimestamp() {
        return toLong(values.getProperty("timestamp"));
    }

    public String getWorkingDir() {
        return values.getProperty("workingDir");
    }

    public String getControllerAddress() {
        return values.getProperty("controllerAddress");
    }

    public String getControllerHost() {
        return values.getProperty("controllerHost");
    }

    public String getControllerPort() {
        return values.getProperty("controllerPort");
    }

    public String getNodeName() {
        return values.getProperty("nodeName");
    }

    public String getAccountName() {
        return values.getProperty("accountName");
    }

    public String getMessage() {
        return values.getProperty("message");
    }

    /**
     * Builds a new map on each call, e.g. env.JAVA_HOME=/opt/jdk gives the key JAVA_HOME.
     */
    public Map<String, String> getEnvironment() {
        Map<String, String> environment = new HashMap<String, String>();
        for (String key : values.stringPropertyNames()) {
            if (key.startsWith(ENV_PREFIX)) {
                environment.put(key.substring(ENV_PREFIX.length()), values.getProperty(key));
            }
        }
        return environment;
    }

    /**
     * Returns false when the file could not be deleted; the loaded values stay usable either way.
     */
    public boolean delete() {
        return file.delete();
    }

    /**
     * -1 stands for both absent and malformed input, so callers cannot tell the two apart.
     */
    private static long toLong(String value) {
        try {
            return value == null ? -1L : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return -1L;
        }
    }

    @Override
    public String toString() {
        return file.getPath();
    }
}
