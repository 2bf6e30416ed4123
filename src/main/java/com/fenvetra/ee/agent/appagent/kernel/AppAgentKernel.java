/*
 * Drives the app agent kernel's startup and shutdown. start initializes the shared agent
 * configuration, builds the ConfigManager, registers scrub rules, prints a banner, and creates the
 * service class loader and an optional debugger. It then starts the enabled services through an
 * AgentKernel lifecycle manager, initializes the config manager against it, and sends the
 * all-started notification. shutdown stops services and then the config manager, relying on start
 * having assigned both. The setters store values that start or later callers read, so setLogsDir
 * must come before start to reach ConfigManager.create.
 */
package com.fenvetra.ee.agent.appagent.kernel;

import com.appdynamics.apm.appagent.api.debug.IAgentCommunicator;
import com.fenvetra.ee.agent.AgentScrubRegistry;
import com.fenvetra.ee.agent.appagent.kernel.config.AgentConfig;
import com.fenvetra.ee.agent.appagent.kernel.config.ConfigManager;
import com.fenvetra.ee.agent.appagent.kernel.spi.IAgentKernel;
import com.fenvetra.ee.agent.appagent.kernel.spi.IConfigManager;
import com.fenvetra.ee.agent.appagent.kernel.spi.KernelStartException;
import com.fenvetra.ee.agent.appagent.kernel.spi.ServiceStartException;
import com.fenvetra.ee.agent.configuration.AgentConfigFacade;
import com.fenvetra.ee.agent.configuration.ConfigException;
import com.fenvetra.ee.agent.debug.AgentDebugEventSender;
import com.fenvetra.ee.agent.debug.AgentDebugLogger;
import com.fenvetra.ee.agent.debug.api.AgentCommunicator;
import com.fenvetra.ee.agent.debug.api.AgentDebugger;
import com.fenvetra.ee.agent.resolver.ResolverConfig;
import com.fenvetra.ee.agent.util.LoggerAdapter;
import com.fenvetra.ee.agent.util.reflect.ReflectionUtility;
import com.fenvetra.ee.agent.util.scrub.ScrubRuleSet;
import com.fenvetra.ee.util.Clock;
import com.fenvetra.ee.util.DurationFormat;
import com.fenvetra.ee.util.ServiceClassLoader;
import com.fenvetra.ee.util.SystemProperties;
import com.fenvetra.ee.util.logging.AgentLogger;
import com.fenvetra.ee.util.reflect.ReflectionUtil;
import com.fenvetra.util.org.apache.log4j.Logger;

import java.io.File;
import java.lang.instrument.Instrumentation;
import java.util.Set;

public class AppAgentKernel implements IAgentKernel {

    private static final Logger log;
    private static final AgentLogger agentLogger;
    /**
     * True only when this class's runtime name equals a fixed decoded name; printBanner uses it to
     * choose which banner to show.
     */
    public static final boolean debugEnabled;
    private static final String[] strings;
    private Instrumentation instrumentation;
    private String installDir;
    private String logsDir;
    /**
     * Directory name appended to installDir to form agentHome.
     */
    public static final String agentDirName;
    private String controllerHost;
    private String agentHome;
    /**
     * Assigned in start; null until then.
     */
    private IConfigManager configManager;
    /**
     * Assigned in start; null until then, so shutdown needs start to have run.
     */
    private AgentKernel lifeCycleManager;
    private ServiceClassLoader utilContext;
    private String agentRuntimeDir;
    private String nodeDirName;
    private AgentDebugger debugger = null;
    /**
     * Created lazily by getInlineAgentCommunicator unless setInlineAgentCommunicator supplies one
     * first.
     */
    private IAgentCommunicator inlineCommunicator = null;
    private final ResolverConfig resolverConfig;
    private String agentRoot;

    static {
        String[] allStrings = new String[15];
        // agentDirName is decoded first, and log is created before agentLogger, which wraps it.
        agentDirName = decode(unmask(""));
        allStrings[0] = decode(unmask(""));
        allStrings[1] = decode(unmask(""));
        allStrings[2] = decode(unmask(""));
        allStrings[3] = decode(unmask(""));
        allStrings[4] = decode(unmask(""));
        allStrings[5] = decode(unmask(""));
        allStrings[6] = decode(unmask(""));
        allStrings[7] = decode(unmask(""));
        allStrings[8] = decode(unmask(""));
        allStrings[9] = decode(unmask(""));
        allStrings[10] = decode(unmask(""));
        allStrings[11] = decode(unmask(""));
        allStrings[12] = decode(unmask(""));
        allStrings[13] = decode(unmask(""));
        allStrings[14] = decode(unmask(""));
        strings = allStrings;
        log = Logger.getLogger(decode(unmask("")));
        agentLogger = new LoggerAdapter(log);
        debugEnabled = ReflectionUtil.getClassName(AppAgentKernel.class).equals(decode(unmask("")));
    }

    public AppAgentKernel(String installDir, String agentRuntimeDir, String nodeDirName, String controllerHost, ResolverConfig resolverConfig, String agentRoot) {
        this.installDir = installDir;
        this.agentRuntimeDir = agentRuntimeDir;
        this.nodeDirName = nodeDirName;
        this.controllerHost = controllerHost;
        // agentHome is fixed here from installDir and agentDirName; later changes to other fields
        // don't alter it.
        this.agentHome = installDir + File.separator + agentDirName;
        this.resolverConfig = resolverConfig;
        this.agentRoot = agentRoot;
    }

    public void start() throws KernelStartException {
        // Reads the install directory through AgentKernelLoader's kernel, not this instance's
        // field.
        log.info(strings[7] + AgentKernelLoader.getKernel().getInstallDir()
                + strings[14] + DurationFormat.format(Clock.now()) + strings[13]);
        // AgentConfigFacade is initialized first because ConfigManager.create takes its executor.
        AgentConfigFacade.init(agentLogger);
        try {
            // logsDir is whatever setLogsDir stored before start, or null if it was never set.
            this.configManager = ConfigManager.create(installDir, agentRuntimeDir, logsDir, controllerHost, AgentConfigFacade.getExecutor(), resolverConfig, agentRoot);
        } catch (ConfigException e) {
            throw new KernelStartException(strings[9], e);
        }
        // Scrub rules from the AgentConfig singleton are registered before the banner prints and
        // before any service starts.
        Set rs = AgentConfig.getInstance().getScrubRules();
        ScrubRuleSet scrubRuleSet = new ScrubRuleSet(rs, agentLogger);
        AgentScrubRegistry.register(agentLogger, scrubRuleSet);
        printBanner();
        initUtilContext();
        initDebugger();
        // The lifecycle manager receives the util class loader and agentHome, so initUtilContext
        // must already have run or it would get null.
        lifeCycleManager = new AgentKernel(this, utilContext, agentHome, this.configManager.getServiceBootstapInfo());
        if (log.isDebugEnabled()) {
            log.debug(strings[10]);
        }
        try {
            if (log.isDebugEnabled()) {
                log.debug(strings[11] + configManager.getServiceBootstapInfo().getEnabledServices() + "");
            }
            // Services start first, then the config manager is initialized with the running
            // lifecycle manager, and only then are services told that all have started; a
            // ServiceStartException anywhere in this block becomes a KernelStartException.
            lifeCycleManager.startServices(configManager.getServiceBootstapInfo().getEnabledServices());
            configManager.initialize(lifeCycleManager);
            lifeCycleManager.notifyAllServicesStarted();
        } catch (ServiceStartException e) {
            throw new KernelStartException(strings[8], e);
        }
        if (log.isDebugEnabled()) {
            log.debug(strings[12]);
        }
    }

    private void initDebugger() {
        try {
            // No debugger is created unless the property names a class; a named class is loaded,
            // instantiated and given this kernel through init. Any Throwable on this path is
            // logged, not rethrown, so a broken debugger never stops startup.
            String debuggerName = SystemProperties.getProperty(strings[4]);
            if (debuggerName != null) {
                AgentDebugEventSender.initLogger(new AgentDebugLogger());
                debugger = (AgentDebugger) ReflectionUtility.instantiate(ReflectionUtility.loadClass(debuggerName));

                debugger.init(this);
                log.info(strings[1]);
                // With FlowControl.mode 0, a successful setup returns here and skips the second
                // info message.
                if (FlowControl.mode == 0) {
                    return;
                }
            }
            log.info(strings[3]);
        } catch (final Throwable t) {
            log.error(strings[2], t);
        }
    }

    @Override
    public void setInlineAgentCommunicator(IAgentCommunicator communicator) {
        this.inlineCommunicator = communicator;
    }

    private void printBanner() {
        // Each chosen banner goes to both the log and standard output. When debugEnabled is false
        // only strings[6] appears; when it is true, strings[5] appears, followed by strings[6] too
        // unless FlowControl.mode is 0.
        if (debugEnabled) {
            log.info(strings[5]);
            System.out.println(strings[5]);
            if (FlowControl.mode == 0) {
                return;
            }
        }
        log.info(strings[6]);
        System.out.println(strings[6]);
    }

    @Override
    public void setInstrumentation(Instrumentation instrumentation) {
        this.instrumentation = instrumentation;
    }

    public Instrumentation getInstrumentation() {
        return instrumentation;
    }

    public /**
     * Gets the lifeCycle manager.
     *
     * @return the lifeCycle manager.
     */
    AgentKernel getLifeCycleManager() {
        return lifeCycleManager;
    }

    public /**
     * Gets the configuration manager.
     *
     * @return the configuration manager.
     */
    IConfigManager getConfigManager() {
        return configManager;
    }

    public /**
     * Gets the install dir.
     *
     * @return the install dir.
     */
    String getInstallDir() {
        return installDir;
    }

    public /**
     * Gets the logs dir.
     *
     * @return the logs dir.
     */
    String getLogsDir() {
        return logsDir;
    }

    public /**
     * Sets the logs dir.
     *
     * @param logsDir the logs dir
     */
    void setLogsDir(final String logsDir) {
        // Affects configuration only if called before start, which passes logsDir to
        // ConfigManager.create.
        this.logsDir = logsDir;
    }

    public /**
     * Gets the agent runtime dir.
     *
     * @return the agent runtime dir.
     */
    String getAgentRuntimeDir() {
        return agentRuntimeDir;
    }

    public /**
     * Gets the node dir name.
     *
     * @return the node dir name.
     */
    String getNodeDirName() {
        return nodeDirName;
    }

    public /**
     * Sets the node dir name.
     *
     * @param dirName the node dir name
     */
    void setNodeDirName(final String dirName) {
        this.nodeDirName = dirName;
    }

    /**
     * Services stop before the config manager; called before start, either null field throws
     * NullPointerException.
     */
    public void shutdown() {
        lifeCycleManager.stopServices();
        configManager.shutdown();
    }

    @Override
    public IAgentCommunicator getInlineAgentCommunicator() {
        // The first call with no communicator set creates an AgentCommunicator through the class
        // loader of AppAgentKernel, and later calls return that cached instance.
        if (inlineCommunicator == null) {
            log.info(strings[0]);
            inlineCommunicator = (IAgentCommunicator) ReflectionUtil.newInstance(ReflectionUtil.getClassLoader((Object) AppAgentKernel.class),
                    AgentCommunicator.class);
        }
        return inlineCommunicator;
    }

    public /**
     * Gets the controller host.
     *
     * @return the controller host.
     */
    String getControllerHost() {
        return controllerHost;
    }

    /**
     * The agent arguments are accepted and ignored.
     */
    @Override
    public void setAgentArgs(String agentArgs) {
    }

    /**
     * Creates the shared utility context.
     */
    private void initUtilContext() {
        // The new loader's parent is the class loader that loaded this kernel.
        utilContext = new ServiceClassLoader(ReflectionUtil.getClassLoader(this), agentLogger);
    }

    // First step of unmasking an embedded string.
    private static char[] unmask(String masked) {
        char[] chars = masked.toCharArray();
        // Only a one-character input is XORed here; longer inputs pass through unchanged and are
        // handled by decode alone.
        if (chars.length == 1) {
            chars[0] ^= 0x37;
        }
        return chars;
    }

    // Removes the XOR mask from an embedded string.
    private static String decode(char[] chars) {
        for (int i = 0; i < chars.length; i++) {
            int key;
            // The key repeats every five characters, picked by the index modulo 5, and each char
            // is XORed with it in place.
            switch (i % 5) {
                case 0:
                    key = 69;
                    break;
                case 1:
                    key = 7;
                    break;
                case 2:
                    key = 23;
                    break;
                case 3:
                    key = 87;
                    break;
                default:
                    key = 55;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
}
