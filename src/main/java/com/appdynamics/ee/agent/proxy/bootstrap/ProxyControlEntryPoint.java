/*
 * Startup entry point for a proxy process. A static initializer decodes its string constants, sets
 * up file logging under a base directory and prepares a multi-node manager. After that, main
 * checks the base-directory system property and starts a socket server. It may then start the
 * proxy with settings copied from system properties, and can keep the main thread waiting. The
 * shared decodedStrings array and logger must be filled by the static block before main or
 * collectProxyProperties reads them.
 */
package com.appdynamics.ee.agent.proxy.bootstrap;

import com.appdynamics.ee.agent.proxy.bootstrap.multiagent.ProxyMultiNodeManager;
import com.appdynamics.ee.agent.proxy.kernel.Proxy;
import com.fenvetra.ee.agent.appagent.kernel.JavaAgent;
import com.fenvetra.ee.agent.appagent.kernel.spi.ServiceConfigurationException;
import com.fenvetra.ee.agent.util.AgentRepositorySelector;
import com.fenvetra.ee.util.HostNames;
import com.fenvetra.ee.util.string.StringUtil;
import com.fenvetra.util.org.apache.log4j.FileAppender;
import com.fenvetra.util.org.apache.log4j.LogManager;
import com.fenvetra.util.org.apache.log4j.Logger;
import com.fenvetra.util.org.apache.log4j.xml.DOMConfigurator;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class ProxyControlEntryPoint
{
    /**
     * Holds 35 decoded constants, addressed only by index. Positions 0 to 25 are read in
     * collectProxyProperties and positions 26 to 34 in main.
     */
    private static final String[] decodedStrings;
    public static final String propertyKey;
    /**
     * Names the system property that main parses to decide whether to start the proxy.
     */
    private static final String proxyEnabledProperty;
    /**
     * File name joined under the base and config directories to form the XML logging configuration
     * path.
     */
    private static final String logConfigFileName;
    /**
     * Assigned last in the static block, only after the repository selector and XML configuration
     * are in place.
     */
    private static final Logger logger;
    
    /**
     * Copies selected system properties into a new Properties object under different keys. A null
     * (absent) property is skipped, so the result holds only what was set and is empty if nothing
     * was.
     */
    private static Properties collectProxyProperties() {
        final Properties props = new Properties();
        final String certTruststoreLocation;
        if ((certTruststoreLocation = System.getProperty(ProxyControlEntryPoint.decodedStrings[21])) != null) {
            props.put(ProxyControlEntryPoint.decodedStrings[18], certTruststoreLocation);
        }
        final String certTruststoreContent;
        if ((certTruststoreContent = System.getProperty(ProxyControlEntryPoint.decodedStrings[14])) != null) {
            props.put(ProxyControlEntryPoint.decodedStrings[15], certTruststoreContent);
        }
        final String certPassword;
        if ((certPassword = System.getProperty(ProxyControlEntryPoint.decodedStrings[0])) != null) {
            props.put(ProxyControlEntryPoint.decodedStrings[8], certPassword);
        }
        final String certificateLocation;
        if ((certificateLocation = System.getProperty(ProxyControlEntryPoint.decodedStrings[10])) != null) {
            props.put(ProxyControlEntryPoint.decodedStrings[1], certificateLocation);
        }
        final String certificateContent;
        if ((certificateContent = System.getProperty(ProxyControlEntryPoint.decodedStrings[19])) != null) {
            props.put(ProxyControlEntryPoint.decodedStrings[25], certificateContent);
        }
        final String ignoreServerCertValidation;
        if ((ignoreServerCertValidation = System.getProperty(ProxyControlEntryPoint.decodedStrings[23])) != null) {
            // The value is normalised through StringUtil.toBoolean with default false and stored
            // as the text "true" or "false", not copied raw.
            props.put(ProxyControlEntryPoint.decodedStrings[5], Boolean.toString(StringUtil.toBoolean(ignoreServerCertValidation, false)));
        }
        final String proxyHost;
        // proxyPort is read only inside this branch, so a port set without proxyHost is dropped.
        if ((proxyHost = System.getProperty(ProxyControlEntryPoint.decodedStrings[20])) != null) {
            props.put(ProxyControlEntryPoint.decodedStrings[4], proxyHost);
            final String proxyPort;
            if ((proxyPort = System.getProperty(ProxyControlEntryPoint.decodedStrings[12])) != null) {
                props.put(ProxyControlEntryPoint.decodedStrings[17], proxyPort);
            }
        }
        final String localHostName;
        // localPort and bindAddress are read only when localHostName is set, and
        // maxParallelConnections only when bindAddress is also set.
        if ((localHostName = System.getProperty(ProxyControlEntryPoint.decodedStrings[13])) != null) {
            props.put(ProxyControlEntryPoint.decodedStrings[6], localHostName);
            final String localPort;
            if ((localPort = System.getProperty(ProxyControlEntryPoint.decodedStrings[24])) != null) {
                props.put(ProxyControlEntryPoint.decodedStrings[22], localPort);
            }
            final String bindAddress;
            if ((bindAddress = System.getProperty(ProxyControlEntryPoint.decodedStrings[3])) != null) {
                props.put(ProxyControlEntryPoint.decodedStrings[16], bindAddress);
                final String maxParallelConnections;
                if ((maxParallelConnections = System.getProperty(ProxyControlEntryPoint.decodedStrings[9])) != null) {
                    props.put(ProxyControlEntryPoint.decodedStrings[11], maxParallelConnections);
                }
            }
        }
        final String proxy;
        if ((proxy = System.getProperty(ProxyControlEntryPoint.decodedStrings[2])) != null) {
            props.put(ProxyControlEntryPoint.decodedStrings[7], proxy);
        }
        return props;
    }
    
    public static void main(final String[] args) {
        try {
            ProxyControlEntryPoint.logger.info(ProxyControlEntryPoint.decodedStrings[33]);
            final String baseDir = System.getProperty(ProxyControlEntryPoint.decodedStrings[34]);
            ProxyControlEntryPoint.logger.info(ProxyControlEntryPoint.decodedStrings[26] + baseDir);
            // A missing base directory throws, and the outer catch logs the error and ends the
            // process.
            if (baseDir == null) {
                throw new ServiceConfigurationException(ProxyControlEntryPoint.decodedStrings[27]);
            }
            // The directory is ensured before its path is handed to ProxyBootstrap and the socket
            // server.
            HostNames.ensureDirectory(new File(baseDir), true, true);
            ProxyBootstrap.setBaseDirectory(baseDir);
            // The socket server receives the complete system property set, not the filtered copy
            // built by collectProxyProperties.
            ProxyBootstrap.startSocketServer(System.getProperties());
            ProxyControlEntryPoint.logger.info(ProxyControlEntryPoint.decodedStrings[31]);
            // Defaults to false, so the proxy starts only when the property parses as true.
            final boolean proxyEnabled = StringUtil.toBoolean(System.getProperty(ProxyControlEntryPoint.proxyEnabledProperty), false);
            ProxyControlEntryPoint.logger.info(ProxyControlEntryPoint.decodedStrings[32] + proxyEnabled);
            if (proxyEnabled) {
                // The inner try keeps a proxy startup failure away from the outer catch. It is
                // logged at fatal level, and the process continues with the socket server running.
                try {
                    final Properties proxyProps = collectProxyProperties();
                    ProxyMultiNodeManager.getInstance().startProxy(proxyProps);
                }
                catch (Exception e) {
                    ProxyControlEntryPoint.logger.fatal(ProxyControlEntryPoint.decodedStrings[30], e);
                }
            }
            // A thread joining itself waits forever, since it cannot end while waiting. This keeps
            // a standalone process alive; when not standalone, or when property entry 28 is set,
            // main simply returns.
            if (JavaAgent.isStandalone() && System.getProperty(ProxyControlEntryPoint.decodedStrings[28]) == null) {
                Thread.currentThread().join();
            }
        }
        catch (Exception ex) {
            ProxyControlEntryPoint.logger.error(ProxyControlEntryPoint.decodedStrings[29], ex);
            // Any exception from the startup steps above ends the JVM with status 0 after being
            // logged.
            System.exit(0);
        }
    }
    
    // Decodes the string constants, then sets up logging and the multi-node environment.
    static {
        // These fields and the array are filled before the try block because the config path below
        // uses logConfigFileName and main uses the rest.
        logConfigFileName = decodeString(toCharArray(""));
        propertyKey = decodeString(toCharArray(""));
        proxyEnabledProperty = decodeString(toCharArray(""));
        final String[] strings = new String[35];
        strings[0] = decodeString(toCharArray(""));
        strings[1] = decodeString(toCharArray(""));
        strings[2] = decodeString(toCharArray(""));
        strings[3] = decodeString(toCharArray(""));
        strings[4] = decodeString(toCharArray(""));
        strings[5] = decodeString(toCharArray(""));
        strings[6] = decodeString(toCharArray(""));
        strings[7] = decodeString(toCharArray(""));
        strings[8] = decodeString(toCharArray(""));
        strings[9] = decodeString(toCharArray(""));
        strings[10] = decodeString(toCharArray(""));
        strings[11] = decodeString(toCharArray(""));
        strings[12] = decodeString(toCharArray(""));
        strings[13] = decodeString(toCharArray(""));
        strings[14] = decodeString(toCharArray(""));
        strings[15] = decodeString(toCharArray(""));
        strings[16] = decodeString(toCharArray(""));
        strings[17] = decodeString(toCharArray(""));
        strings[18] = decodeString(toCharArray(""));
        strings[19] = decodeString(toCharArray(""));
        strings[20] = decodeString(toCharArray(""));
        strings[21] = decodeString(toCharArray(""));
        strings[22] = decodeString(toCharArray(""));
        strings[23] = decodeString(toCharArray(""));
        strings[24] = decodeString(toCharArray(""));
        strings[25] = decodeString(toCharArray(""));
        strings[26] = decodeString(toCharArray(""));
        strings[27] = decodeString(toCharArray(""));
        strings[28] = decodeString(toCharArray(""));
        strings[29] = decodeString(toCharArray(""));
        strings[30] = decodeString(toCharArray(""));
        strings[31] = decodeString(toCharArray(""));
        strings[32] = decodeString(toCharArray(""));
        strings[33] = decodeString(toCharArray(""));
        strings[34] = decodeString(toCharArray(""));
        decodedStrings = strings;
        try {
            final String baseDir = Proxy.getBaseDirectory();
            // Path is baseDir, then JavaAgent.CONFIG_DIR, then logConfigFileName, joined with the
            // platform separator.
            final String proxyConfigFile = baseDir + File.separator + JavaAgent.CONFIG_DIR + File.separator + ProxyControlEntryPoint.logConfigFileName;
            final String baseDirOverrideProp = decodeString(toCharArray(""));
            // A system property can redirect the log root; without it the base directory is used.
            final String proxyLogDir = System.getProperty(baseDirOverrideProp, baseDir);
            final String agentLogDir = Proxy.getLogDirectory(proxyLogDir);
            // The config file is ensured before DOMConfigurator.configure reads it. The log
            // directory and repository selector are also set ahead of that call, which builds the
            // appenders from the XML.
            HostNames.ensureFile(new File(proxyConfigFile), true, false);
            FileAppender.setAgentLogDir(agentLogDir);
            LogManager.setRepositorySelector(new AgentRepositorySelector(), null);
            DOMConfigurator.configure(proxyConfigFile);
            HostNames.ensureDirectoryPath(agentLogDir, true, true);
            // Raw map with a single decoded key/value pair. configure must run before
            // createEnvironment, which receives the base and log directories.
            final Map props = new HashMap();
            final String key = decodeString(toCharArray(""));
            final String value = decodeString(toCharArray(""));
            props.put(key, value);
            final ProxyMultiNodeManager mgr = ProxyMultiNodeManager.getInstance();
            mgr.configure(props);
            mgr.createEnvironment(baseDir, proxyLogDir);
        }
        catch (Exception e) {
            // On failure the message goes to standard output and the stack trace to standard
            // error, because the logger is not yet assigned. The JVM then exits.
            System.out.println(decodeString(toCharArray("")));
            e.printStackTrace();
            System.exit(0);
        }
        logger = Logger.getLogger(decodeString(toCharArray("")));
    }
    
    /**
     * Only a single-character input gets an extra XOR with 6. decodeString then applies 123 at
     * index 0, for a net XOR of 125 (6 ^ 123 = 125). Empty and longer inputs pass through
     * unchanged.
     */
    private static char[] toCharArray(final String s) {
        final char[] charArray = s.toCharArray();
        if (charArray.length == 1) {
            charArray[0] ^= 6;
        }
        return charArray;
    }
    
    // Reverses the XOR encoding of the embedded string constants.
    private static String decodeString(final char[] array) {
        // The array is changed in place, with a key chosen by i % 5 cycling through 123, 37, 56,
        // 25 and 6. For example, i = 7 gives 7 % 5 = 2 and key 56. Because XOR is its own inverse,
        // applying the same keys again restores the input.
        for (int i = 0, length = array.length; i < length; ++i) {
            final char c = array[i];
            int key;
            switch (i % 5) {
                case 0: {
                    key = 123;
                    break;
                }
                case 1: {
                    key = 37;
                    break;
                }
                case 2: {
                    key = 56;
                    break;
                }
                case 3: {
                    key = 25;
                    break;
                }
                default: {
                    key = 6;
                    break;
                }
            }
            array[i] = (char)(c ^ key);
        }
        // Interning makes equal decoded results share one String instance.
        return new String(array).intern();
    }
}
