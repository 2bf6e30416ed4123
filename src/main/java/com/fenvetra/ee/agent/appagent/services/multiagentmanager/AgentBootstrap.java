/*
 * Starts one extra in-process agent for the multi-agent manager. The constructor gathers per-agent
 * settings from the supplied properties and, when asked, fills gaps from the host agent's
 * configuration channel. start() publishes those settings as JVM system properties, copies a
 * config folder, loads the agent's entry class through a fresh MultiAgentClassLoader and invokes
 * its entry method with the host Instrumentation. It then restores the previous property values in
 * a finally block, so each agent sees its own settings only while it starts. An optional exit-call
 * monitor is then loaded on top of the agent's class loader; shutdown() stops it and calls into a
 * cleanup class.
 */
package com.fenvetra.ee.agent.appagent.services.multiagentmanager;

import com.fenvetra.ee.agent.appagent.kernel.JavaAgent;
import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigurationChannel;
import com.fenvetra.ee.util.string.StringUtil;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.io.File;
import java.io.IOException;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Map;
import java.util.Properties;

import org.apache.commons.io.FileUtils;

public class AgentBootstrap implements AgentLifecycle {

    protected static Logger logger;
    public static int tamperFlag;
    public static boolean debugEnabled;
    public static boolean controlFlowFlag;
    /**
     * Class loaded through the agent's loader and handed MultiAgentClassLoader.sharedState when
     * classes are shared with the host agent.
     */
    protected static final String sharedClassName;
    /**
     * Class loaded from the agent's own loader at shutdown; a no-argument static method on it
     * returns an object, and a second method is called on that object.
     */
    protected static final String cleanupClassName;
    private static final String unusedName;
    // Marker stored in the backup for properties that were not set; compared by reference
    private static final String emptyValue;

    protected final MultiAgentManagerService service;
    private final int agentIndex;
    protected String nodeName;
    private String componentName;
    private String applicationName;
    private String controllerHost;
    private String accountName;
    private String accountKey;
    private String proxyHost;
    private String proxyUser;
    private String proxyPassword;
    private String logDir;
    private boolean sslEnabled;
    /**
     * Stays 0 unless a property or, with fromConfig, the configuration channel supplies it.
     */
    private int controllerPort;
    private int proxyPort;
    protected final String baseDir;
    protected Class<?> agentClass;
    protected URL[] classpathUrls;
    protected String agentClassName;
    /**
     * Null until initAgent creates the monitor; shutdown checks it before stopping.
     */
    protected AbstractExitCallMonitor monitor;
    /**
     * Built on first use by getAgentId from the settings current at that moment and then cached.
     */
    private AgentId agentId;

    /**
     * Keys that backupSystemProperties saves and restoreSystemProperties puts back: the keys
     * applySystemProperties writes, except strings[34] and strings[32].
     */
    private static final String[] propertyKeys;
    private static final String[] strings;

    static {
        // Fills the 37-entry table at class load; the rest of the class reads it by fixed index,
        // so entries must keep their positions.
        String[] array = new String[37];
        unusedName = decodeString(toXorChars(""));
        emptyValue = decodeString(toXorChars(""));
        cleanupClassName = decodeString(toXorChars(""));
        sharedClassName = decodeString(toXorChars(""));
        array[0] = decodeString(toXorChars(""));
        array[1] = decodeString(toXorChars(""));
        array[2] = decodeString(toXorChars(""));
        array[3] = decodeString(toXorChars(""));
        array[4] = decodeString(toXorChars(""));
        array[5] = decodeString(toXorChars(""));
        array[6] = decodeString(toXorChars(""));
        array[7] = decodeString(toXorChars(""));
        array[8] = decodeString(toXorChars(""));
        array[9] = decodeString(toXorChars(""));
        array[10] = decodeString(toXorChars(""));
        array[11] = decodeString(toXorChars(""));
        array[12] = decodeString(toXorChars(""));
        array[13] = decodeString(toXorChars(""));
        array[14] = decodeString(toXorChars(""));
        array[15] = decodeString(toXorChars(""));
        array[16] = decodeString(toXorChars(""));
        array[17] = decodeString(toXorChars(""));
        array[18] = decodeString(toXorChars(""));
        array[19] = decodeString(toXorChars(""));
        array[20] = decodeString(toXorChars(""));
        array[21] = decodeString(toXorChars(""));
        array[22] = decodeString(toXorChars(""));
        array[23] = decodeString(toXorChars(""));
        array[24] = decodeString(toXorChars(""));
        array[25] = decodeString(toXorChars(""));
        array[26] = decodeString(toXorChars(""));
        array[27] = decodeString(toXorChars(""));
        array[28] = decodeString(toXorChars(""));
        array[29] = decodeString(toXorChars(""));
        array[30] = decodeString(toXorChars(""));
        array[31] = decodeString(toXorChars(""));
        array[32] = decodeString(toXorChars(""));
        array[33] = decodeString(toXorChars(""));
        array[34] = decodeString(toXorChars(""));
        array[35] = decodeString(toXorChars(""));
        array[36] = decodeString(toXorChars(""));
        strings = array;
        logger = Logger.getLogger(decodeString(toXorChars("")));
        // Must run after strings is assigned, because it reads entries of that table.
        propertyKeys = new String[]{strings[28], strings[29], strings[22], strings[27], strings[30],
                strings[24], strings[26], strings[23], strings[31], strings[21],
                strings[36], strings[25], strings[33]};
    }


    /**
     * The last argument decides whether values missing from props are taken from the host agent's
     * configuration channel.
     */
    protected AgentBootstrap(int index, String baseDir, MultiAgentManagerService service, Properties props, boolean default_) {
        agentIndex = index;
        this.baseDir = baseDir;
        this.service = service;
        configure(props, default_);
    }


    private void configure(Properties props, boolean fromConfig) {
        String c = null;
        String sslEnabledStr = null;
        String proxyPortStr = null;


        // With null props every setting stays null or zero, and only the fromConfig fallbacks
        // below can fill them.
        if (props != null) {
            controllerHost = props.getProperty(strings[1]);
            applicationName = props.getProperty(strings[11]);
            componentName = props.getProperty(strings[3]);
            nodeName = props.getProperty(strings[7]);
            sslEnabledStr = props.getProperty(strings[12]);
            accountName = props.getProperty(strings[10]);
            accountKey = props.getProperty(strings[8]);
            proxyHost = props.getProperty(strings[5]);
            proxyUser = props.getProperty(strings[0]);
            proxyPassword = props.getProperty(strings[9]);
            logDir = props.getProperty(strings[2]);
            proxyPortStr = props.getProperty(strings[6]);
            c = props.getProperty(strings[4]);
        }

        // The port is set only when the property exists; 8090 is the default passed to
        // StringUtil.toIntOrDefault.
        if (c != null)
            controllerPort = StringUtil.toIntOrDefault(c, 8090);

        if (sslEnabledStr != null)
            sslEnabled = StringUtil.toBoolean(sslEnabledStr, false);

        if (proxyPortStr != null)
            proxyPort = StringUtil.toIntOrDefault(proxyPortStr, 0);

        // Fallbacks only fill values that are still null, so anything given in props takes
        // precedence over the host configuration.
        if (fromConfig) {
            IConfigurationChannel configurationChannel =
                    JavaAgent.getInstance().getKernel().getConfigManager().getIConfigChannel();

            if (controllerHost == null)
                controllerHost = configurationChannel.getControllerHost();

            if (applicationName == null)
                applicationName = configurationChannel.getApplicationName();

            if (componentName == null)
                componentName = configurationChannel.getComponentName();

            // The agent index is appended to the host's node name so several agents started from
            // one host get distinct node names; a null node name from the channel becomes the text
            // "null" followed by the index.
            if (nodeName == null) {
                nodeName = configurationChannel.getComponentNodeName();
                nodeName = nodeName + "" + Integer.toString(agentIndex);
            }

            // The port is keyed on the raw property string: if the property was present, even
            // unparsable, the configuration channel port is not used.
            if (c == null)
                controllerPort = configurationChannel.getControllerPort();

            // Comes after the node-name block because createLogDir builds its path from nodeName.
            if (logDir == null) {
                logDir = createLogDir();
            }
        }
    }


    /**
     * System.setProperty rejects null values with NullPointerException, so componentName,
     * nodeName, applicationName and controllerHost must be non-null by this point; optional
     * settings are guarded below.
     */
    protected void applySystemProperties() {
        System.setProperty(strings[28], componentName);
        System.setProperty(strings[29], nodeName);
        System.setProperty(strings[22], applicationName);
        System.setProperty(strings[27], controllerHost);
        System.setProperty(strings[30], Integer.toString(controllerPort));
        System.setProperty(strings[24], baseDir);
        System.setProperty(strings[26], Boolean.toString(sslEnabled));
        // The account key property is written only together with an account name; with a name but
        // no key it is overwritten, so the host's own key is not inherited.
        if (accountName != null) {
            System.setProperty(strings[23], accountName);
            if (accountKey != null) {
                System.setProperty(strings[31], accountKey);
                if (MultiAgentManagerService.loopFlag != 0)
                    System.setProperty(strings[31], "");
            } else
                System.setProperty(strings[31], "");
        }
        // The proxy port is published only with a proxy host, and as "0" when no port was
        // configured.
        if (proxyHost != null) {
            System.setProperty(strings[21], proxyHost);
            System.setProperty(strings[36], Integer.toString(proxyPort));
            if (proxyUser != null) {
                System.setProperty(strings[34], proxyUser);
                if (proxyPassword != null)
                    System.setProperty(strings[32], proxyPassword);
            }
        }
        if (logDir != null) {
            System.setProperty(strings[25], logDir);
        }
        // strings[33] gets strings[35] followed by the agent index, giving each agent a distinct
        // value.
        System.setProperty(strings[33], strings[35] + Integer.toString(agentIndex));
    }

    /**
     * Saves the current value of every propertyKeys entry and stores the emptyValue marker for
     * absent keys, because Properties cannot hold a null value.
     */
    protected static Properties backupSystemProperties() {

        int i = MultiAgentManagerService.loopFlag;
        Properties props = new Properties();
        for (String key : propertyKeys) {
            String value = System.getProperty(key);
            if (value != null) {
                props.setProperty(key, value);
                if (i != 0)
                    props.setProperty(key, emptyValue);
            } else
                props.setProperty(key, emptyValue);
            if (i != 0) break;
        }
        return props;
    }

    /**
     * Entries holding the marker, matched by reference, are removed so properties that did not
     * exist before start are deleted again; all other entries are written back.
     */
    protected static void restoreSystemProperties(Properties props) {
        int i = MultiAgentManagerService.loopFlag;

        for (Map.Entry<Object, Object> entry : props.entrySet()) {
            String key = (String) entry.getKey();
            String value = (String) entry.getValue();
            if (value != emptyValue) {
                System.setProperty(key, value);
                if (i != 0) System.getProperties().remove(key);
            } else
                System.getProperties().remove(key);
            if (i != 0) break;
        }
    }

    /**
     * The base path comes from system property strings[17]; if that property is unset, new
     * StringBuilder(null) throws NullPointerException.
     */
    private String createLogDir() {
        String logDir = System.getProperty(strings[17]);
        StringBuilder sb = new StringBuilder(logDir);
        // For example, a base of /opt/logs yields /opt/logs, then strings[18], then the node name,
        // joined with the platform separator.
        sb.append(File.separator).append(strings[18]).append(File.separator).append(nodeName);
        // The result of mkdirs is not checked; the path is returned either way.
        new File(sb.toString()).mkdirs();
        return sb.toString();
    }

    /**
     * Creates baseDir/strings[13]/nodeName and copies folder/strings[13]/nodeNamePrefix into it
     * when that source exists as a directory; no file filter is passed, so everything in it is
     * copied.
     */
    protected void copyConfigDirs(String folder, String nodeNamePrefix) throws IOException {
        File baseFolder = new File(baseDir);
        File configDir = new File(baseFolder, strings[13]);
        File agentConfigDir = new File(configDir, nodeName);
        agentConfigDir.mkdirs();
        File configSourceDir = new File(new File(new File(folder), strings[13]),
                nodeNamePrefix);
        if (configSourceDir.isDirectory())
            FileUtils.copyDirectory(configSourceDir, agentConfigDir, null);
    }

    public void start(Instrumentation inst, URL[] urls, String configSourceFolder,
                      String nodeNamePrefix) throws Exception {
        // The backup is taken before any property changes, so the finally block can put every
        // covered key back.
        Properties settings = backupSystemProperties();
        try {
            applySystemProperties();
            copyConfigDirs(configSourceFolder, nodeNamePrefix);

            Method m = loadAgentMethod(urls);
            // The entry method is static, so it is invoked with a null target and receives the
            // host Instrumentation.
            m.invoke((Object) null, "", inst);


            // A monitor is started only if both setClasspathUrls and setAgentClassName were called
            // before start.
            if (this.classpathUrls != null && this.agentClassName != null)
                initAgent();
        } finally {
            // Runs on success and on failure, so an exception from any step still propagates but
            // leaves the properties restored.
            restoreSystemProperties(settings);
        }
    }

    private Method loadAgentMethod(URL[] urls) throws NoSuchMethodException,
            MalformedURLException, ClassNotFoundException {

        // Each call creates a new loader whose parent is this class's loader, so each started
        // agent gets its own class space.
        MultiAgentClassLoader agentClassLoader = new MultiAgentClassLoader(urls,
                AgentBootstrap.class.getClassLoader());

        agentClass = agentClassLoader.loadClass(strings[14]);


        // Failures while passing the shared state are logged, and startup continues without it.
        if (service.isShouldShareClassesWithHostAgent())
            try {
                Class<?> sharedStateAwareClass = agentClassLoader.loadClass(sharedClassName);
                Method m =
                        sharedStateAwareClass.getMethod(strings[15],
                                (Class[]) new Class<?>[]{MultiAgentClassLoader.sharedState.getClass()});
                m.setAccessible(true);
                m.invoke((Object) null, new Object[]{MultiAgentClassLoader.sharedState});
            } catch (Exception e) {
                logger.error(e.toString(), e);
            }
        // The entry point must be a public method taking a String and an Instrumentation.
        return agentClass.getMethod(strings[16], String.class, Instrumentation.class);
    }

    /**
     * Calls a public no-argument static method on agentClass that returns the agent's class
     * loader; agentClass is set only once loadAgentMethod has run.
     */
    private ClassLoader getAgentClassLoader()
            throws NoSuchMethodException, IllegalAccessException, InvocationTargetException {
        Method m = agentClass.getMethod(strings[20]);
        return (ClassLoader) m.invoke((Object) null);
    }

    public String getNodeName() {
        return nodeName;
    }

    public String getComponentName() {
        return componentName;
    }

    public String getApplicationName() {
        return applicationName;
    }

    public void setClasspathUrls(URL[] classpathUrls) {
        this.classpathUrls = classpathUrls;
    }

    public void setAgentClassName(String agentClassName) {
        this.agentClassName = agentClassName;
    }

    protected void initAgent() throws NoSuchMethodException, IllegalAccessException,
            InvocationTargetException, ClassNotFoundException, InstantiationException {

        // The monitor's loader uses the agent's loader as parent, so the monitor class can see the
        // agent's classes.
        ClassLoader parentLoader = getAgentClassLoader();
        if (parentLoader != null) {
            URLClassLoader classLoader = new URLClassLoader(classpathUrls, parentLoader);
            Class<?> klass = classLoader.loadClass(agentClassName);
            // newInstance needs an accessible no-argument constructor, and the class must extend
            // AbstractExitCallMonitor or the cast fails.
            monitor = (AbstractExitCallMonitor) klass.newInstance();
            monitor.start(nodeName, getAgentId(), baseDir);
            if (MultiAgentManagerService.loopFlag == 0)
                return;
        }

        // Logged when the agent reports no class loader and no monitor was created.
        logger.warn(strings[19]);
    }

    /**
     * The monitor is stopped before the cleanup calls; any failure in the cleanup, including
     * agentClass not yet being loaded, is only logged.
     */
    void shutdown() {

        if (monitor != null)
            monitor.stop();
        try {
            Class<?> c = getAgentClassLoader().loadClass(cleanupClassName);
            Object o = c.getMethod("").invoke((Object) null);
            c.getMethod("").invoke(o);
        } catch (Exception e) {
            logger.error(e.toString(), e);
        }
    }

    /**
     * Not synchronized: concurrent first calls may each build an AgentId, and one of them is kept.
     */
    public AgentId getAgentId() {
        if (this.agentId == null)
            this.agentId =
                    new AgentId(applicationName, componentName, nodeName, controllerHost,
                            controllerPort, accountName, accountKey);
        return this.agentId;
    }

    /**
     * A one-character input gets its single char XORed with 0x79 before decoding; longer inputs
     * pass through unchanged.
     */
    private static char[] toXorChars(String input) {
        char[] chars = input.toCharArray();
        if (chars.length == 1) {
            chars[0] = (char) (chars[0] ^ 0x79);
        }
        return chars;
    }

    /**
     * XORs each char in place with a key chosen by position modulo 5, then interns the resulting
     * String.
     */
    private static String decodeString(char[] input) {
        int len = input.length;
        for (int i = 0; i < len; i++) {
            char c = input[i];
            int xorKey;
            switch (i % 5) {
                case 0:
                    xorKey = 0x53;
                    break;
                case 1:
                    xorKey = 0x10;
                    break;
                case 2:
                    xorKey = 0xb;
                    break;
                case 3:
                    xorKey = 0x4b;
                    break;
                default:
                    xorKey = 0x79;
                    break;
            }
            input[i] = (char) (c ^ xorKey);
        }
        return new String(input).intern();
    }
}
