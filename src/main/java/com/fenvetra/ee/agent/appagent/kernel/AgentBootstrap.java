/*
 * Runs the app agent's startup steps. runBootstrap first sets a unique system property, then runs
 * a ResolverTask to get the agent identity and publishes that identity to the shared agent
 * configuration. It then fills the logs directory and host name into the given BootstrapConfig,
 * preferring values from the identity and falling back to the install directory and the local host
 * name. Log and error texts come from a table of strings decoded once when the class loads, and
 * one eagerly created instance serves the non-static formatting helper.
 */
package com.fenvetra.ee.agent.appagent.kernel;

import com.fenvetra.ee.agent.configuration.AgentConfigFacade;
import com.fenvetra.ee.agent.resolver.AgentIdentity;
import com.fenvetra.ee.agent.resolver.ResolverConfig;
import com.fenvetra.ee.agent.resolver.ResolverTask;
import com.fenvetra.ee.controller.api.constants.AgentType;
import com.fenvetra.ee.events.EventMessage;
import com.fenvetra.ee.util.HostNames;
import com.fenvetra.ee.util.SystemProperties;
import com.fenvetra.ee.util.logging.NamedAgentLogger;
import com.fenvetra.ee.util.string.StringUtil;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.UUID;

public class AgentBootstrap {

    /**
     * Message texts for the static methods, filled by the static block below before any method can
     * run; each call site uses a fixed index.
     */
    private static final String[] strings;
    static {
        String[] allStrings = new String[9];
        allStrings[0] = decode("");
        allStrings[1] = decode("");
        allStrings[2] = decode("");
        allStrings[3] = decode("");
        allStrings[4] = decode("");
        allStrings[5] = decode("");
        allStrings[6] = decode("");
        allStrings[7] = decode("");
        allStrings[8] = decode("");
        strings = allStrings;
    }

    /**
     * Created during class initialization, after the string table is filled, so getInstance never
     * returns null.
     */
    private static final AgentBootstrap instance = new AgentBootstrap();

    public static AgentBootstrap getInstance() {
        return instance;
    }

    /**
     * The summary text of an event message: its words, capitalized.
     */
    public String formatMessage(EventMessage message) {
        StringBuilder text = new StringBuilder();
        // Lowercases the enum constant name and splits it on underscores, so FOO_BAR becomes Foo
        // Bar; a leading or doubled underscore yields an empty word, on which charAt(0) throws
        // StringIndexOutOfBoundsException.
        for (String word : message.name().toLowerCase().split("_")) {
            // A space goes only between words, never before the first.
            if (text.length() > 0) {
                text.append(' ');
            }
            text.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
        }
        return text.toString();
    }

    static NamedAgentLogger createLogger() {
        // Each call builds a new logger rather than reusing one.
        NamedAgentLogger logger = new NamedAgentLogger(strings[0]);
        return logger;
    }

    private static ResolverTask startResolver(BootstrapConfig bootstrapConfig, String installDir, ResolverConfig resolverConfig, String controllerHost) {
        // Both paths end in the same agent and node directory names joined by the platform
        // separator: p1 is rooted at the install directory and p2 at the controller host string,
        // so installDir /opt/x with names a and n gives /opt/x/a/n.
        String p1 = installDir + File.separator + BootstrapConfig.agentDirName + File.separator + BootstrapConfig.nodeDirName;
        String p2 = controllerHost + File.separator + BootstrapConfig.agentDirName + File.separator + BootstrapConfig.nodeDirName;
        ResolverTask resolverTask = new ResolverTask(BootstrapConfig.logger, resolverConfig, p1, p2);
        // Called directly, not on a new thread, so runBootstrap reads the identity and restart
        // flag only after run returns.
        resolverTask.run();
        return resolverTask;
    }


    private static void resolveLogsDir(BootstrapConfig bootstrapConfig, AgentIdentity agentIdentity, String installDir) {
        // Set the logsDir
        if (agentIdentity.getLogsDir() != null) {
            bootstrapConfig.logsDir = agentIdentity.getLogsDir();
        } else {
            bootstrapConfig.logsDir = installDir;
        }
        // A missing directory is created together with any missing parents; if that fails,
        // bootstrap stops with an IllegalArgumentException naming the path.
        File logsDirFile = new File(bootstrapConfig.logsDir);
        if (!logsDirFile.exists()) {
            boolean ok = logsDirFile.mkdirs();
            if (!ok) {
                throw new IllegalArgumentException(strings[6] + logsDirFile.getPath());
            }
        }
        // The canonical form replaces the raw path when it can be computed; on IOException the raw
        // path is kept and only a warning is logged.
        try {
            bootstrapConfig.logsDir = logsDirFile.getCanonicalPath();
        } catch (final IOException e) {
            BootstrapConfig.logger.warn(strings[7] + logsDirFile);
        }

        BootstrapConfig.logger.info(strings[8] + bootstrapConfig.logsDir + "");
    }

    static void resolveHostName(BootstrapConfig bootstrapConfig, String agentHostName) {
        // When the identity supplies no host name, as StringUtil.isEmpty judges it, the local
        // host's name is looked up instead.
        if (StringUtil.isEmpty(agentHostName)) {
            try {
                bootstrapConfig.hostName = HostNames.normalize(InetAddress.getLocalHost().getHostName());
            } catch (final UnknownHostException e) {
                BootstrapConfig.logger.warn(strings[5] + e.getMessage() + strings[3]);
                // A failed lookup leaves the host name empty rather than unset.
                bootstrapConfig.hostName = "";
                if (FlowControl.mode != 0) {
                    bootstrapConfig.hostName = HostNames.normalize(agentHostName);
                }
            }
        } else {
            bootstrapConfig.hostName = HostNames.normalize(agentHostName);
        }

        // Records whether the identity supplied the name, regardless of whether the local lookup
        // succeeded.
        bootstrapConfig.hostNameProvided = !StringUtil.isEmpty(agentHostName);
        BootstrapConfig.logger.info(strings[4] + bootstrapConfig.hostName + "");
    }

    private static void assignUniqueProperty() {
        // Derives a unique property value from an existing one.
        String agentName = SystemProperties.getProperty(strings[2]);
        if (agentName != null) {
            // A random UUID is appended so each run gets a distinct value; nothing is set when the
            // source property is absent.
            final String uniqueName = agentName + "" + UUID.randomUUID().toString();
            System.setProperty(strings[1], uniqueName);
        }
    }

    static AgentType getAgentType() {
        return AgentType.APP_AGENT;
    }

    /**
     * The unique property is set before the resolver runs, and the logs directory and host name
     * are derived only after the identity has been published to AgentConfigFacade. The method
     * returns the resolver's restart flag and leaves acting on it to the caller.
     */
    static boolean runBootstrap(BootstrapConfig bootstrapConfig, String installDir, ResolverConfig resolverConfig, String controllerHost) {
        assignUniqueProperty();
        final ResolverTask rs = startResolver(bootstrapConfig, installDir, resolverConfig, controllerHost);
        boolean retRestart = rs.needsRestart();
        AgentIdentity agentIdentity = rs.getIdentity();
        AgentConfigFacade.getConfiguration().setAgentIdentity(agentIdentity);

        resolveLogsDir(bootstrapConfig, agentIdentity, installDir);

        resolveHostName(bootstrapConfig, agentIdentity.getHostName());
        return retRestart;
    }

    // Removes the XOR mask from an embedded string.
    private static String decode(String masked) {
        char[] chars = masked.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            // The key repeats every five characters, picked by the index modulo 5; since XOR is
            // its own inverse, applying the same cycle again restores the input.
            switch (i % 5) {
                case 0:
                    key = 32;
                    break;
                case 1:
                    key = 121;
                    break;
                case 2:
                    key = 91;
                    break;
                case 3:
                    key = 98;
                    break;
                default:
                    key = 11;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        // Interning makes equal decoded texts share one String instance.
        return new String(chars).intern();
    }

}
