package com.fenvetra.ee.agent.appagent;

import java.io.File;
import java.net.URISyntaxException;
import java.security.CodeSource;

/**
 * What the agent knows of the process it was started in: where its own classes were loaded from, their
 * class loader, the main thread, and what the JVM lets the agent do with classes.
 */
public class AgentEntryPoint {

    /**
     * Whether the JVM can retransform loaded classes; set once the agent has its instrumentation.
     */
    public static volatile boolean reTransformSupported;

    /**
     * Whether classes are rewritten with ASM 5 (class files of Java 7 and later) rather than ASM 3.
     */
    public static final boolean useASM501 = !System.getProperty("java.specification.version", "").matches("1\\.[0-6]");

    /**
     * The directory of the jar (or class folder) that the agent's classes were loaded from, or null.
     */
    public static String getAgentInstallDirectory() {
        // Null when the classes have no code source, as boot class path classes may, when the
        // location is not a valid URI, or when a security manager refuses access.
        try {
            CodeSource source = AgentEntryPoint.class.getProtectionDomain().getCodeSource();
            if (source == null || source.getLocation() == null) {
                return null;
            }
            File location = new File(source.getLocation().toURI());
            // A jar gives its parent directory, a class folder gives itself.
            File dir = location.isDirectory() ? location : location.getParentFile();
            return dir == null ? null : dir.getAbsolutePath();
        } catch (URISyntaxException e) {
            return null;
        } catch (SecurityException e) {
            return null;
        }
    }

    /**
     * The agent's installation directory, which holds its configuration.
     */
    public static String getBaseInstallDirectory() {
        return getAgentInstallDirectory();
    }

    public static ClassLoader getClassLoader() {
        return AgentEntryPoint.class.getClassLoader();
    }

    /**
     * The thread that runs the process's main method, or null once it has ended.
     */
    public static Thread getMainThread() {
        // Both the thread's name and its group's name must be main; the first such live thread
        // found is returned.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if ("main".equals(thread.getName()) && thread.getThreadGroup() != null
                    && "main".equals(thread.getThreadGroup().getName())) {
                return thread;
            }
        }
        return null;
    }
}
